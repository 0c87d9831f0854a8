package com.vivo.mobilead.banner;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): the ad's position id.
 */
public class BannerAdParams {
    private final String posId;

    private BannerAdParams(String posId) {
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

        public BannerAdParams build() {
            return new BannerAdParams(posId);
        }
    }
}
