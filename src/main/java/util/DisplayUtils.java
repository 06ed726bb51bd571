package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.InputStream;
import java.util.Locale;

/**
 * Shared display texts and helpers: the splash tips and home subtitles, title formatting, dp
 * conversion, the question-image shape check, and the ad-free state read by the ad managers.
 */
public class DisplayUtils {

    /**
     * Ads may be requested at all. The ad managers also check the ad-free state.
     */
    public static boolean adsEnabled = true;

    public static String[] tips = {
            "Tip: Baca setiap soalan dengan teliti sebelum memilih jawapan.",
            "Tip: Ulang kaji tanda isyarat jalan raya setiap hari.",
            "Tip: Anda perlu 42 jawapan betul daripada 50 untuk lulus ujian.",
            "Tip: Tandakan soalan yang sukar dan ulang kaji kemudian.",
            "Tip: Cuba ujian percubaan sehingga anda yakin."
    };

    public static String[] subTitles = {
            "Sedia untuk ujian KPP hari ini?",
            "Belajar sedikit setiap hari",
            "Pandu dengan selamat, patuhi undang-undang",
            "Latihan menjadikan sempurna"
    };

    /**
     * The name with its first letter in upper case, e.g. "ujian 1" becomes "Ujian 1". Null and
     * empty names are returned as given.
     */
    public static String formatName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    /**
     * A screen title in the same form as formatName.
     */
    public static String formatTitle(String title) {
        return formatName(title);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * True once the user has rated the app ("is_rated" set).
     */
    public static boolean isRated(Context context) {
        return PreferenceStore.getFlag("is_rated");
    }

    /**
     * True when the question image in assets img/question/ is taller than wide. Such images are
     * shown narrower. An image that cannot be read counts as not portrait.
     */
    public static boolean isPortraitImage(Context context, String imageName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            InputStream inputStream = context.getAssets().open("img/question/" + imageName);
            try {
                BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            return false;
        }
        return options.outHeight > options.outWidth;
    }

    /**
     * Ads are hidden once "kpp_pro" is owned: setFullscreen stores "ShowAds" false. Every screen
     * writes "ShowAds" true when it is created, before billing answers.
     */
    public static boolean isAdFree(Context context) {
        return !PreferenceStore.getBoolean("ShowAds", true);
    }

    /**
     * Called by BaseActivity.hideAds once "kpp_pro" is owned: screens then run without ads.
     */
    public static void setFullscreen(Activity activity) {
        PreferenceStore.putBoolean("ShowAds", false);
    }

    /**
     * Shows the loaded ad's card. The stand-in ad SDK's NativeAd carries no texts or images to
     * bind, so the card is only made visible.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setNativeAd(nativeAd);
        adView.setVisibility(View.VISIBLE);
    }
}
