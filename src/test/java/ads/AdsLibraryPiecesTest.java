/*
 * Exercises three ad library parts directly. The advertising-id binder proxy runs against a fake
 * Binder that records transaction codes. The close-button layout runs with a counting listener,
 * and the overlay activity runs against a Robolectric host activity.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.identifier.AdvertisingIdService;
import ads.identifier.AdvertisingIdServiceStub;
import ads.overlay.AdOverlayActivity;
import ads.overlay.CloseButtonConfig;
import ads.overlay.CloseButtonLayout;
import ads.overlay.CloseButtonListener;

/** Library pieces with no caller in the app, each from its public entry. */
@RunWith(RobolectricTestRunner.class)
public class AdsLibraryPiecesTest {

    /**
     * The interface descriptor the fake binder enforces. enforceInterface throws if the proxy
     * writes any other token.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    public void advertisingIdProxyTalksToBinderWithCodes1And2And6() throws RemoteException {
        final List<Integer> codes = new ArrayList<>();
        final List<Integer> sentFlags = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                codes.add(code);
                reply.writeNoException();
                // Code 1 answers the id, code 2 records the flag the proxy wrote and answers 1
                // (true), and any other code answers 0.
                if (code == 1) {
                    reply.writeString("iklan-123");
                } else if (code == 2) {
                    sentFlags.add(data.readInt());
                    reply.writeInt(1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
        };

        AdvertisingIdService service = AdvertisingIdServiceStub.asInterface(remote);

        assertEquals("iklan-123", service.getAdvertisingId());
        assertTrue(service.setAdTrackingLimit(true));
        assertTrue(service.setAdTrackingLimit(false));
        assertFalse(service.isAdTrackingLimited());
        // The two limit calls each send code 2, with flags 1 and 0 for true and false.
        // isAdTrackingLimited uses code 6 and reads the 0 reply as false.
        assertEquals(List.of(1, 2, 2, 6), codes);
        assertEquals(List.of(1, 0), sentFlags);
        assertEquals(remote, service.asBinder());
    }

    @Test
    public void closeButtonClickReachesListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = {0};
        CloseButtonConfig config = new CloseButtonConfig();
        config.size = 32;
        CloseButtonLayout layout = new CloseButtonLayout(host, config, new CloseButtonListener() {
            @Override
            public void onCloseClicked() {
                clicks[0]++;
            }
        });

        // Both the layout's first child and the layout itself forward clicks to the listener, so
        // the two clicks count 2.
        layout.getChildAt(0).performClick();
        layout.performClick();

        assertEquals(2, clicks[0]);
    }

    @Test
    public void overlayFinishesItsHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The overlay wraps an existing activity and finishes it during onCreate, even when there
        // is no saved state.
        new AdOverlayActivity(host).onCreate(null);

        assertTrue(host.isFinishing());
    }
}
