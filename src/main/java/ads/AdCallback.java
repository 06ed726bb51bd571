package ads;

/**
 * What an ad-gated caller hands to AdsManager / AdManager: the step to run once the interstitial
 * is closed or skipped. AdsManager calls onAdFinished(), AdManager calls onComplete(); callers
 * override either onAdClosed() or onFinished(), so both calls run both of those (the one not
 * overridden does nothing).
 */
public interface AdCallback {

    default void onAdClosed() {
    }

    default void onFinished() {
    }

    default void onAdFinished() {
        onAdClosed();
        onFinished();
    }

    default void onComplete() {
        onAdFinished();
    }
}
