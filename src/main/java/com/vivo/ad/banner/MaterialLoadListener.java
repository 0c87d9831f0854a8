/*
 * Receives the outcome of loading one ad's material and turns it into a shown banner or a failure.
 * On success, it makes the captured ad the current one, reports the load, and decodes the first
 * image. It then binds the app or quick-app layout or shows the image alone, adds the ad tag, and
 * schedules the next refresh. Failures, including missing material or a missing image, go through
 * fetchADFailure.
 */
package com.vivo.ad.banner;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewUtils;

final class MaterialLoadListener implements RequestTaskUtil.ADMaterialsLoadListener {

    private BannerAdImpl adImpl;
    private ADItemData adItem;

    MaterialLoadListener(BannerAdImpl adImpl, ADItemData adItem) {
        this.adImpl = adImpl;
        this.adItem = adItem;
    }

    @Override
    public final void onSuccess(ADItemData adData) {
        if (!adImpl.isClosed) {
            // The captured adItem is adopted, not the adData argument, and only on this path, so a
            // failed load leaves adItemData unchanged.
            adImpl.adItemData = adItem;
            AdConfig adConfig = adImpl.adItemData.getAdConfig();
            if (adConfig != null) {
                adImpl.bannerStyle = adConfig.getBannerStyle();
            }
            //上报广告素材加载成功的事件
            adImpl.reportAdThirdPartyEvent(adImpl.adItemData, Constants.AdEventType.LOADED);
            //上报请求成功
            adImpl.reportAdRequestSuccess(adData);
            //根据广告类型显示不同的界面
            AdMaterial adMaterial = adData.getAdMaterial();
            if (adMaterial == null) {
                // Both failure paths here also fall through to the scheduleRefresh below, after
                // fetchADFailure has already scheduled. The removeCallbacks in scheduleRefresh
                // keeps that to a single pending pass.
                adImpl.fetchADFailure(new AdError
                        (105,
                                "the ad material is null",
                                adData.getRequestID()));
            } else {
                //取第一张图片作为广告图
                Bitmap bitmap = MaterialHelper
                        .from()
                        .getBitmap(adMaterial.getImageUrls().get(0));
                VADLog.d("BannerAdImp", "decode file url: " + adMaterial.getImageUrls().get(0));
                if (bitmap == null) {
                    adImpl.fetchADFailure(new AdError
                            (105, "the ad picture is null",
                                    adData.getRequestID()));
                } else {
                    adImpl.notifyAdReady();
                    String title = adMaterial.getTitle();
                    String desc = adMaterial.getDesc();

                    if (adData.isAppAd()) {
                        adImpl.bindAd(bitmap, title, desc);
                    } else if (adData.isRpkAd()) {
                        adImpl.bindAd(bitmap, title, desc);
                    } else {
                        // Ads that are neither app nor quick-app ads show only the image, with the
                        // action button, icon and texts hidden.
                        adImpl.materialImage.setImageBitmap(bitmap);
                        //刷新横幅广告UI
                        adImpl.rootLayout.setVisibility(View.VISIBLE);
                        adImpl.materialImage.setVisibility(View.VISIBLE);
                        if (adImpl.showCloseButton) {
                            adImpl.closeImage.setVisibility(View.VISIBLE);
                        } else {
                            adImpl.closeImage.setVisibility(View.GONE);
                        }
                        adImpl.actionButton.setVisibility(View.GONE);
                        adImpl.iconImage.setVisibility(View.GONE);
                        adImpl.titleText.setVisibility(View.GONE);
                        adImpl.descText.setVisibility(View.GONE);
                    }
                    //根据广告标识符配置判断是否显示广告标识符
                    ADItemData adItemData = adImpl.adItemData;
                    if (adItemData != null) {
                        // The tag container is removed before being added, because adding a view
                        // that already has a parent throws. Re-adding also puts it last, so it
                        // draws above the material.
                        if (ViewUtils.isAddTagToContainer(adImpl.mContext,
                                adItemData.getAdLogo(),
                                adItemData.getAdText(),
                                adItemData.getTag(),
                                adImpl.tagContainer)) {
                            if (adImpl.tagContainer != null) {
                                // 移除已添加的广告标识区，防止重复添加
                                adImpl.rootLayout.removeView(adImpl.tagContainer);
                            }
                            // 添加广告标识区
                            adImpl.rootLayout.addView(adImpl.tagContainer);
                        }
                    }
                }
            }
            //执行loop任务
            adImpl.scheduleRefresh();
        }
    }

    @Override
    public final void onFail(AdError adError, long requestId) {
        // Load errors are translated using the captured ad and then take the common failure path,
        // which reports them and, unless the ad is closed, notifies and reschedules.
        adImpl.fetchADFailure(adImpl.translateMDLoadAdError(adItem, adError));
    }
}
