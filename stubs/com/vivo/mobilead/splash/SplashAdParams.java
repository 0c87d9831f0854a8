package com.vivo.mobilead.splash;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): the splash ad's position id and texts; the
 * fetch timeout and orientation do not change the plain splash it shows.
 */
public class SplashAdParams {
    private final String posId;
    private final String appTitle;
    private final String appDesc;

    private SplashAdParams(Builder builder) {
        posId = builder.posId;
        appTitle = builder.appTitle;
        appDesc = builder.appDesc;
    }

    public String getPositionId() {
        return posId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public static class Builder {
        private final String posId;
        private String appTitle = "";
        private String appDesc = "";

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            this.appTitle = appTitle;
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            this.appDesc = appDesc;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
