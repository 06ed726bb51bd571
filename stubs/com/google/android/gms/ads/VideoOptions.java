package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's VideoOptions; the app calls Builder.setStartMuted(boolean).
 */
public class VideoOptions {
    /**
     * Never read here; real AdMob exposes it through getStartMuted().
     */
    private final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
