/*
 * Callback adapter that passes each event received through a() on to the owning AdOverlayHandler's
 * onEvent.
 */
package ads.overlay;

import com.google.android.gms.internal.ads.o03;
import com.google.android.gms.internal.ads.p03;

final class AdEventForwarder implements p03{

    final AdOverlayHandler owner;

    AdEventForwarder(AdOverlayHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void a(o03 event) {
        owner.onEvent(event);
    }
}
