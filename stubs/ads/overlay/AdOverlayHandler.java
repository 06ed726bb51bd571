package ads.overlay;

import com.google.android.gms.internal.ads.o03;

/**
 * Stand-in for the ad SDK's overlay event handler.
 */
public interface AdOverlayHandler {
    void onEvent(o03 event);
}
