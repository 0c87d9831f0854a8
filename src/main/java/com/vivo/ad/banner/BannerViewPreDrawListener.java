/*
 * Runs once per shown ad, on the first pre-draw after the banner becomes visible with its exposed
 * flag clear, and adapts the ad to its host container. For banner style 1, it picks top or bottom
 * placement of the close button and tag from where the container sits on screen. It then grades
 * the container against the standard banner size: a close fit does nothing, a small mismatch
 * expands the root in portrait for style 1, and a large one reports an error.
 */
package com.vivo.ad.banner;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.VOpenLog;

final class BannerViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private BannerView bannerView;

    BannerViewPreDrawListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final boolean onPreDraw() {
        if (bannerView.bannerAd instanceof BannerAdImpl) {
            boolean exposed = ((BannerAdImpl) bannerView.bannerAd).isExposed();
            // Marking exposed right away keeps later pre-draw passes from repeating these checks
            // until the loop resets the flag.
            if (bannerView.isShown() && !exposed) {
                ((BannerAdImpl) bannerView.bannerAd).markExposed();
                if (bannerView.bannerAd instanceof BannerAdImpl) {
                    bannerView.layoutState = ((BannerAdImpl) bannerView.bannerAd).getBannerStyle();
                }
                //布局样式为1时，根据广告的位置设置相应的布局参数
                ViewGroup adParent = (ViewGroup) bannerView.getParent();
                if (bannerView.layoutState == 1 && adParent != null) {
                    int[] adTopLocation = DeviceInfo.getLeftTop(adParent);
                    int height = Math.min(DeviceInfo.getDeviceHeight(),
                            DeviceInfo.getDeviceWidth());
                    if (adTopLocation != null && adTopLocation.length > 1 && height > 0) {
                        // Doubling the top y compares it with half the shorter screen side. A top
                        // of 300 with a 1080 side gives 600 < 1080, so the container counts as
                        // being in the upper half and takes the bottom placement.
                        if ((adTopLocation[1] << 1) < height) {
                            if (bannerView.bannerAd instanceof BannerAdImpl) {
                                ((BannerAdImpl) bannerView.bannerAd).layoutBottomPosition();
                            }
                        } else {
                            if (bannerView.bannerAd instanceof BannerAdImpl) {
                                ((BannerAdImpl) bannerView.bannerAd).layoutTopPosition();
                            }
                        }
                    }
                }
                if (bannerView.bannerAd instanceof BannerAdImpl) {
                    BannerAdImpl banner = (BannerAdImpl) bannerView.bannerAd;
                    // 0 means acceptable, 1 a small size mismatch, and 2 a container too far from
                    // the standard ratio or size. Missing coordinates count as 1, and a zero width
                    // or height counts as 0.
                    int frameStatus = 0;
                    int[] bottomRight = DeviceInfo.getRightBottom(adParent);
                    int[] topLeft = DeviceInfo.getLeftTop(adParent);
                    final float errorLimit = 0.5f;
                    if (topLeft == null || topLeft.length <= 1 || bottomRight == null
                            || bottomRight.length <= 1) {
                        frameStatus = 1;
                    } else {
                        int width = Math.abs(topLeft[0] - bottomRight[0]);
                        int height = Math.abs(topLeft[1] - bottomRight[1]);
                        if (height == 0 || width == 0) {
                            frameStatus = 0;
                        } else {
                            float wh = (float) height / width;
                            // The ratio test comes first: 1080x200 gives 0.185 against about
                            // 0.157, a relative gap near 0.15, which is above 0.07, so status 2.
                            // Next, each side may differ by at most half its own length. Any
                            // remaining inexact fit, such as 1000x157, is status 1.
                            if (wh != 0
                                    && Math.abs(wh - bannerView.aspectRatio) / wh > 0.07) {
                                frameStatus = 2;
                            } else if ((float) Math.abs(width - bannerView.bannerWidth)
                                    / width > errorLimit
                                    || (float) Math.abs(height - bannerView.bannerHeight)
                                    / height > errorLimit) {
                                frameStatus = 2;
                            } else if (bannerView.bannerWidth != width
                                    || bannerView.bannerHeight != height) {
                                frameStatus = 1;
                            }
                        }
                    }
                    if (frameStatus == 1) {
                        // Expansion happens only for style 1 in portrait; every other case keeps
                        // the fixed-size root as built.
                        if (bannerView.layoutState == 1) {
                            boolean isPortrait = bannerView.getContext().getResources()
                                    .getConfiguration().orientation == Configuration
                                    .ORIENTATION_PORTRAIT;
                            if (isPortrait) {
                                banner.expandRootLayout();
                            }
                        }
                    } else if (frameStatus == 2) {
                        if (bannerView.layoutState == 1) {
                            VOpenLog.e("BannerView", "banner\u5bb9\u5668\u4e0d\u7b26\u5408\u89c4\u8303\uff01");
                        }
                        banner.reportError();
                    }
                }
            }
        }
        return true;
    }
}
