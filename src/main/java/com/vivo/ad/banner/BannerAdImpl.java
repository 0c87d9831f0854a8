/*
 * Builds and drives one banner ad view. The constructor lays out a fixed-ratio root layout that
 * holds a full-size material image, a close button, an icon, a title, a description and an action
 * button, and all of it stays hidden until an ad is bound. The attach, click and pre-draw
 * listeners and the BannerLoopTask runnable call back into this object through its package fields,
 * so isClosed, adItemData, loopDelaySeconds and the view references are shared state. A fetch
 * result flows from fetchADSuccess to MaterialLoadListener, which calls bindAd and
 * scheduleRefresh; failures go through fetchADFailure, which also reschedules. release sets
 * isClosed and cancels the pending loop, and the loop task, fetchADFailure and
 * MaterialLoadListener all check that flag.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.Deeplink;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.view.BannerActionButton;
import com.vivo.ad.view.BannerAdHost;
import com.vivo.ad.view.BannerMaterialView;
import com.vivo.ad.view.BannerRootLayout;
import com.vivo.ad.view.RoundImageView;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.manager.FPSetting;
import com.vivo.mobilead.util.AssetsTool;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewIdGenerator;

import java.util.List;

public final class BannerAdImpl extends BaseBannerAd implements BannerAdHost {

    private static final String TAG = "BannerAdImp";
    //广告数据
    ADItemData adItemData;

    boolean showCloseButton = true;
    /**
     * Auto-refresh period in seconds. It starts at the FPSetting value, and the constructor and
     * setRefreshSeconds only ever raise it.
     */
    int bannerRefreshSeconds = FPSetting.getInstance().getBannerRefreshSeconds();
    /**
     * Set by the close button and by release. Once it is true, BannerLoopTask stops looping,
     * fetchADFailure stops notifying and rescheduling, and MaterialLoadListener ignores loaded
     * material.
     */
    boolean isClosed = false;
    /**
     * Delay in seconds used by scheduleRefresh. BannerLoopTask sets it to bannerRefreshSeconds
     * before a real fetch and to 5 when the banner is hidden or unfocused, so the pass after a
     * fetch waits the full period.
     */
    int loopDelaySeconds = FPSetting.getInstance().getBannerRefreshSeconds();
    private int minScreenSide = 0;
    private int bannerHeight = 0;
    //标记是否已上报曝光
    private boolean exposed = false;

    /**
     * Every child view is created and styled here, but the root stays GONE until bindAd or
     * MaterialLoadListener makes it visible. The listeners registered at the end are what start
     * fetching and refreshing.
     */
    public BannerAdImpl(Activity context, BannerAdParams bannerAdParams, AdCallback callback) {
        super(context, bannerAdParams, callback);
        // Using the shorter screen side gives the same banner width in portrait and landscape.
        minScreenSide = Math.min(DeviceInfo.getDeviceWidth(), DeviceInfo.getDeviceHeight());
        // Height keeps a 108:17 width-to-height ratio: a 1080-pixel side gives 1080 * 17 / 108 =
        // 170 pixels, truncated by the int cast.
        bannerHeight = (int) (minScreenSide * 17.0f / 108);
        rootLayout = new BannerRootLayout(mContext);
        rootLayout.setAdHost(this);
        closeImage = new ImageView(mContext);
        iconImage = new RoundImageView(mContext, DensityUtils.dp2px(mContext, 7.67f));
        titleText = new TextView(mContext);
        descText = new TextView(mContext);
        actionButton = new BannerActionButton(mContext);
        actionButton.setAdHost(this);
        materialImage = new BannerMaterialView(mContext);
        materialImage.setAdHost(this);
        // The root is given exactly the shorter side by the computed height and centered
        // horizontally. expandRootLayout later swaps these params for MATCH_PARENT when the host's
        // size is off.
        RelativeLayout.LayoutParams mRootLayoutParams = new RelativeLayout.LayoutParams(minScreenSide,
                bannerHeight);
        mRootLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.setLayoutParams(mRootLayoutParams);
        rootLayout.setBackgroundColor(Color.WHITE);

        materialImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams mMaterialImageParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        materialImage.setLayoutParams(mMaterialImageParams);

        closeImage.setImageBitmap(AssetsTool.getBitmap(mContext,
                "vivo_module_biz_ui_banner_close_bg_normal.png"));
        int closeButtonWH = DensityUtils.dp2px(mContext, 17.33f);
        RelativeLayout.LayoutParams mCloseImageParams = new RelativeLayout.LayoutParams(closeButtonWH, closeButtonWH);
        closeImage.setPadding(0,
                0,
                DensityUtils.dp2px(mContext, 2f),
                DensityUtils.dp2px(mContext, 2f));
        closeImage.setLayoutParams(mCloseImageParams);

        // The 26 dp container around the 17.33 dp close icon gives a larger touch target. The
        // click listener goes on the container, not on the image.
        closeContainer = new LinearLayout(mContext);
        int closeContainerSize = DensityUtils.dp2px(mContext, 25.995f);
        closeLayoutParams = new RelativeLayout
                .LayoutParams(closeContainerSize, closeContainerSize);
        // Top-left placement here matches layoutTopPosition; layoutBottomPosition moves the close
        // button to the bottom-left.
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeContainer.setLayoutParams(closeLayoutParams);
        closeContainer.setGravity(Gravity.TOP);
        closeContainer.addView(closeImage);

        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int mImageIconWh = DensityUtils.dp2px(mContext, 42.67f);
        RelativeLayout.LayoutParams mIconImageParams = new RelativeLayout.LayoutParams(mImageIconWh, mImageIconWh);
        mIconImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mIconImageParams.leftMargin = DensityUtils.dp2px(mContext, 20f);
        iconImage.setLayoutParams(mIconImageParams);
        // The icon and the button get ids so the title and description can be placed between them
        // with RIGHT_OF and LEFT_OF rules.
        iconImage.setId(imageViewId);

        // The pressed state is added before the empty state set because a StateListDrawable picks
        // the first matching entry, and an empty set matches every state.
        StateListDrawable mButtonBackground = new StateListDrawable();
        mButtonBackground.addState(new int[]{android.R.attr.state_pressed},
                AssetsTool.getDrawable(
                        mContext,
                        "vivo_module_biz_ui_banner_click_bg_pressed.png"
                ));
        mButtonBackground.addState(new int[]{},
                AssetsTool.getDrawable(
                        mContext,
                        "vivo_module_biz_ui_banner_click_bg_normal.png"
                ));
        actionButton.setBackgroundDrawable(mButtonBackground);

        RelativeLayout.LayoutParams mButtonParams = new RelativeLayout
                .LayoutParams(DensityUtils.dp2px
                (mContext, 83.33f), DensityUtils.dp2px
                (mContext, 26.67f));
        mButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mButtonParams.rightMargin = DensityUtils.dp2px(mContext, 23.33f);
        actionButton.setLayoutParams(mButtonParams);
        actionButton.setId(actionButtonId);

        tagContainer = new LinearLayout(mContext);
        tagLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagContainer.setLayoutParams(tagLayoutParams);
        tagContainer.setPadding(0, 5, 0, 5);
        tagContainer.setGravity(Gravity.CENTER_VERTICAL);
        tagContainer.setOrientation(LinearLayout.HORIZONTAL);
        tagContainer.setBackgroundColor(Color.parseColor("#26000000"));

        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title spans the gap between the icon and the action button. With one line and END
        // ellipsizing, overlong text is cut with an ellipsis instead of running under the button.
        titleTextParams.addRule(RelativeLayout.RIGHT_OF, imageViewId);
        titleTextParams.addRule(RelativeLayout.LEFT_OF, actionButtonId);
        titleTextParams.leftMargin = DensityUtils.dp2px(mContext, 6.67f);
        titleTextParams.topMargin = DensityUtils.dp2px(mContext, 11.67f);
        titleText.setLayoutParams(titleTextParams);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        descText.setIncludeFontPadding(false);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
        descText.setTextColor(Color.parseColor("#666666"));
        RelativeLayout.LayoutParams adDescTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adDescTextParams.addRule(RelativeLayout.RIGHT_OF, imageViewId);
        adDescTextParams.addRule(RelativeLayout.LEFT_OF, actionButtonId);
        adDescTextParams.leftMargin = DensityUtils.dp2px(mContext, 6.67f);
        // The description shares the title's horizontal span and sits lower only through its
        // larger top margin, not through a BELOW rule.
        adDescTextParams.topMargin = DensityUtils.dp2px(mContext, 34.33f);
        descText.setLayoutParams(adDescTextParams);
        descText.setMaxLines(1);
        descText.setEllipsize(TextUtils.TruncateAt.END);

        // Add order is draw order. The material image goes first so it sits behind everything, and
        // MaterialLoadListener appends the tag container last so it draws on top.
        rootLayout.addView(materialImage);
        rootLayout.addView(closeContainer);
        rootLayout.addView(iconImage);
        rootLayout.addView(actionButton);
        rootLayout.addView(titleText);
        rootLayout.addView(descText);

        rootLayout.setVisibility(View.GONE);

        // Attaching the root to a window is what triggers the first fetch and starts the loop,
        // through BannerAttachListener.
        rootLayout.addOnAttachStateChangeListener(new BannerAttachListener(BannerAdImpl.this));
        closeContainer.setOnClickListener(new BannerClickListener(BannerAdImpl.this));

        // Exposure is checked on every pre-draw pass. A registration failure is only logged, so
        // construction still completes without exposure reporting.
        try {
            rootLayout.getViewTreeObserver().addOnPreDrawListener(new BannerPreDrawListener(BannerAdImpl.this));
        } catch (Exception e) {
            VADLog.e(TAG, "observer ad onDraw exception", e);
        }

        // The requested interval wins only when it is longer than the configured one. For example,
        // a configured 30 and a requested 20 keeps 30, while a requested 60 gives 60.
        int refreshIntervalSeconds = bannerAdParams.getRefreshIntervalSeconds();
        if (refreshIntervalSeconds > bannerRefreshSeconds) {
            bannerRefreshSeconds = refreshIntervalSeconds;
        }
    }

    /**
     * 设置支持的刷新频率
     *
     * @param refreshSeconds 自刷新的频率，单位为s。仅当大于当前刷新频率时生效。
     */
    @Override
    public final void setRefreshSeconds(int refreshSeconds) {
        // Values at or below the current period are ignored, so calls can lengthen the refresh but
        // never shorten it.
        if (refreshSeconds > bannerRefreshSeconds) {
            bannerRefreshSeconds = refreshSeconds;
        }
    }

    /**
     * Removing first means repeated calls replace the pending run instead of stacking a second
     * one. The delay is in milliseconds, so a loopDelaySeconds of 30 posts with 30000 ms.
     */
    final void scheduleRefresh() {
        HandlerManager.getInstance().getHandler().removeCallbacks(loopTask);
        HandlerManager.getInstance().getHandler().postDelayed(loopTask, loopDelaySeconds * 1000);
    }

    /**
     * 是否已上报曝光
     */
    public final boolean isExposed() {
        // BannerViewPreDrawListener reads this so its layout and size checks run once per shown
        // ad; resetExposureState clears it on each loop pass.
        return exposed;
    }

    /**
     * 标记已上报曝光
     */
    public final void markExposed() {
        this.exposed = true;
    }

    /**
     * 广告曝光
     */
    public final void reportExposure() {
        // Reports the root layout's screen rectangle as left, top, right, bottom. The report is
        // skipped when either corner lookup yields null or fewer than two coordinates.
        int[] leftTop = DeviceInfo.getLeftTop(rootLayout);
        int[] rightBottom = DeviceInfo.getRightBottom(rootLayout);
        if (leftTop != null && leftTop.length > 1 && rightBottom != null && rightBottom.length > 1) {
            reportAdShow(adItemData, leftTop[0], leftTop[1], rightBottom[0], rightBottom[1]);
        }
    }

    public final void reportError() {
        // BannerViewPreDrawListener calls this when the host container's proportions or size are
        // too far from the standard banner.
        reportBannerError(adItemData, 1);
    }

    /**
     * 展开rootLayout的大小，以填满父容器
     */
    public final void expandRootLayout() {
        // Replaces the fixed pixel size set in the constructor, so the root fills a host whose
        // size is close to the standard banner but not exact.
        RelativeLayout.LayoutParams mRootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(mRootLayoutParams);
    }

    /**
     * 获取banner的样式
     */
    public final int getBannerStyle() {
        return bannerStyle;
    }

    /**
     * 广告位于屏幕下半部分时使用此布局参数
     */
    public final void layoutTopPosition() {
        // Builds fresh params instead of editing the old ones, so rules from the bottom variant do
        // not linger. Close goes top-left and the tag top-right, and the icon is padded on its
        // right and bottom so it hugs the top-left corner.
        tagLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int closeContainerSize = DensityUtils.dp2px(mContext, 25.995f);
        closeLayoutParams = new RelativeLayout.LayoutParams(closeContainerSize, closeContainerSize);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeContainer.setGravity(Gravity.TOP);
        closeImage.setPadding(0,
                0,
                DensityUtils.dp2px(mContext, 2f),
                DensityUtils.dp2px(mContext, 2f));
        tagContainer.setLayoutParams(tagLayoutParams);
        closeContainer.setLayoutParams(closeLayoutParams);
    }

    /**
     * 广告位于屏幕上半部分时使用此布局参数
     */
    public final void layoutBottomPosition() {
        // Mirrors layoutTopPosition: close goes bottom-left and the tag bottom-right, the
        // container gravity becomes BOTTOM, and the icon is padded on top and right so it hugs the
        // bottom-left corner.
        tagLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int closeContainerSize = DensityUtils.dp2px(mContext, 25.995f);
        closeLayoutParams = new RelativeLayout.LayoutParams(closeContainerSize, closeContainerSize);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        closeContainer.setGravity(Gravity.BOTTOM);
        closeImage.setPadding(0,
                DensityUtils.dp2px(mContext, 2f),
                DensityUtils.dp2px(mContext, 2f),
                0);
        tagContainer.setLayoutParams(tagLayoutParams);
        closeContainer.setLayoutParams(closeLayoutParams);
    }

    /**
     * 获取广告视图
     *
     * @return 返回横幅广告容器视图View
     */
    @Override
    public final View getView() {
        VADLog.i(TAG, "getView, prepare add mRootLayout to banner view");
        return rootLayout;
    }

    @Override
    protected final int getAdType() {
        return 3;
    }

    @Override
    protected final void fetchADSuccess(List<ADItemData> list) {
        VADLog.i(TAG, "===fetchADSuccess===");
        // A null or empty list is treated as an ordinary failure with code 108, which reports it
        // and schedules the next refresh.
        if (list == null || list.size() == 0) {
            fetchADFailure(new AdError(108, "result ad list is null"));
        } else {
            // Only the first ad is used, and the listener captures it. adItemData is replaced only
            // when the material loads successfully, so a failed load leaves the previous value.
            ADItemData adItemData = list.get(0);
            MaterialLoadListener loadListener = new MaterialLoadListener(BannerAdImpl
                    .this, adItemData);
            //准备加载广告图片物料
            fetchADMaterial(adItemData, loadListener);
            VADLog.i(TAG, "is need fetch ad mark logo " + !TextUtils.isEmpty(adItemData
                    .getAdLogo()));
            // The ad mark logo is fetched alongside the material only when the ad names one.
            if (!TextUtils.isEmpty(adItemData.getAdLogo())) {
                fetchADMarkLogo(adItemData, new AdMarkLogoListener());
            }
        }
    }

    /**
     * Expects adItemData to already hold the ad being bound; MaterialLoadListener sets it before
     * calling. Material type 20 gets the icon, title and description layout, and any other type
     * gets the single full-size image.
     */
    final void bindAd(Bitmap bitmap, String title, String desc) {
        if (adItemData.getMaterialType() == 20) {
            iconImage.setImageBitmap(bitmap);
            // Title and description go through getFitString with limits 8 and 15 before display.
            titleText.setText(getFitString(title, 8));
            descText.setText(getFitString(desc, 15));
        } else {
            materialImage.setImageBitmap(bitmap);
        }
        rootLayout.setVisibility(View.VISIBLE);

        if (adItemData.getMaterialType() == 20) {
            iconImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            materialImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            materialImage.setVisibility(View.VISIBLE);
        }

        //样式6content广告没有点击按钮
        if (6 == adItemData.getAdStyle()) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }

        if (showCloseButton) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
        int materialType = adItemData.getMaterialType();
        //根据应用安装状态设置不同的按钮背景
        NormalAppInfo normalAppInfo = adItemData.getNormalAppInfo();
        // For an installed app, a deeplink with status 1 gives the detail image and anything else
        // gives the open image. An app that is not installed gets the click or download image.
        // With no NormalAppInfo, the earlier background stays.
        if (normalAppInfo != null) {
            if (CommonHelper.isAppInstalled(mContext, normalAppInfo.getAppPackage())) {
                Deeplink normalDeeplink = adItemData.getNormalDeeplink();
                if (normalDeeplink != null && 1 == normalDeeplink.getStatus()) {
                    setDetailBackground(materialType);
                } else {
                    actionButton.setBackgroundDrawable(materialType == 20 ? AssetsTool.getStateListDrawable(mContext, AssetsTool
                            .getDrawable(mContext, "vivo_module_biz_ui_banner_open_bg_normal.png"), AssetsTool
                            .getDrawable(mContext, "vivo_module_biz_ui_banner_open_bg_pressed.png")) : AssetsTool
                            .getDrawable(mContext, "vivo_module_biz_ui_banner_open_bg.png"));
                }
            } else {
                actionButton.setBackgroundDrawable(materialType == 20 ?
                        AssetsTool.getStateListDrawable(mContext,
                                AssetsTool.getDrawable(mContext,
                                        "vivo_module_biz_ui_banner_click_bg_normal.png"),
                                AssetsTool.getDrawable(mContext,
                                        "vivo_module_biz_ui_banner_click_bg_pressed.png"))
                        :
                        AssetsTool.getDrawable(mContext,
                                "vivo_module_biz_ui_banner_download_bg.png"));
            }
        }

        Deeplink rpkDeeplink = adItemData.getRpkDeeplink();
        // A quick-app ad whose rpk deeplink has status 1 gets the detail background. This runs
        // last, so it overrides whatever the app-install branch chose.
        boolean throughCardInstalled = rpkDeeplink != null && 1 == rpkDeeplink.getStatus();

        if (adItemData.isRpkAd() && throughCardInstalled) {
            setDetailBackground(materialType);
        }
    }

    /**
     * Type 20 gets a pressed and normal state list; other types get one fixed drawable.
     */
    private void setDetailBackground(int materialType) {
        // “查看详情”交互图
        actionButton.setBackgroundDrawable(materialType == 20 ? AssetsTool
                .getStateListDrawable(mContext,
                        AssetsTool.getDrawable(mContext,
                                "vivo_module_biz_ui_banner_detail_bg_normal.png"),
                        AssetsTool.getDrawable(mContext,
                                "vivo_module_biz_ui_banner_detail_bg_pressed.png"))
                :
                AssetsTool.getDrawable(mContext,
                        "vivo_module_biz_ui_banner_detail_bg.png"));
    }

    @Override
    protected final void fetchADFailure(AdError adError) {
        VADLog.i(TAG, "===fetchADFailure===");
        //上报错误事件
        reportAdRequestFailed(adError);
        // The failure is always reported. After a close or release, though, the callback is not
        // notified and the loop is not restarted, which ends refreshing.
        if (!isClosed) {
            // adItemData here is the last successfully loaded ad, or null before any has loaded.
            notifyAdFailed(carryADInfoToADError(adItemData, adError));
            scheduleRefresh();
        }
    }

    @Override
    public final void release() {
        // Clearing the callback and setting isClosed first means a material result or loop pass
        // still in flight no longer shows or notifies anything.
        adCallback = null;
        isClosed = true;
        ViewParent parent = rootLayout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootLayout);
        }
        // Cancels a pending loop pass; a pass that is already queued to run still sees isClosed
        // and stops.
        HandlerManager.getInstance().getHandler().removeCallbacks(loopTask);
    }

    @Override
    public final void onAdClick(View view, int downX, int downY,
                                int upX, int upY) {
        VADLog.d(TAG, "ad click:" + upX + " " + upY + " " +
                downX + " " + downY);
        // The last argument tells the report whether the click came from the action button rather
        // than another part of the banner.
        reportAdClick(adItemData, downX, downY, upX, upY, view instanceof
                BannerActionButton);
    }

    /**
     * 重置曝光状态
     */
    @Override
    protected final void resetExposureState() {
        // Clearing the local flag lets BannerViewPreDrawListener rerun its checks for the
        // refreshed ad. BannerLoopTask calls this on every pass that is not closed.
        super.resetExposureState();
        this.exposed = false;
    }

    //控件id
    private static final int imageViewId = ViewIdGenerator.generateViewId();
    /**
     * Both ids are assigned once at class initialization, before any constructor runs, and are
     * shared by every instance.
     */
    private static final int actionButtonId = ViewIdGenerator.generateViewId();

    //广告图片物料区
    BannerMaterialView materialImage;
    //广告标识区
    LinearLayout tagContainer;
    //顶级容器
    BannerRootLayout rootLayout;
    //关闭图片按钮
    ImageView closeImage;
    //广告图标
    RoundImageView iconImage;
    //广告标题
    TextView titleText;
    //广告描述
    TextView descText;
    //操作按钮
    BannerActionButton actionButton;
    //关闭容器
    private LinearLayout closeContainer;
    //布局参数
    private RelativeLayout.LayoutParams closeLayoutParams;
    private RelativeLayout.LayoutParams tagLayoutParams;
    //布局样式
    int bannerStyle = 0;
    /**
     * Field initializers run after super() but before the constructor body, so loopTask already
     * exists when the attach listener that posts it is registered.
     */
    Runnable loopTask = new BannerLoopTask(BannerAdImpl.this);
}
