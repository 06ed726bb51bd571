package c2;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for AdMob's NativeAdOptions under the obfuscated name the app uses (c2.b_2, builder
 * a_2; d(int) / c(int) are its ad-choices placement and media aspect ratio setters).
 */
public class b_2 {

    b_2() {
    }

    public static class a_2 {
        public a_2 setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public a_2 d(int value) {
            return this;
        }

        public a_2 c(int value) {
            return this;
        }

        public b_2 build() {
            return new b_2();
        }
    }
}
