package com.vivo.mobilead.interstitial;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): the ad's position id.
 */
public class InterstitialAdParams {
    private final String posId;

    private InterstitialAdParams(String posId) {
        this.posId = posId;
    }

    public String getPositionId() {
        return posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(posId);
        }
    }
}
