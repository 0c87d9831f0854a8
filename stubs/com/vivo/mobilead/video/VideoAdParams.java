package com.vivo.mobilead.video;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): the ad's position id.
 */
public class VideoAdParams {
    private final String posId;

    private VideoAdParams(String posId) {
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

        public VideoAdParams build() {
            return new VideoAdParams(posId);
        }
    }
}
