/*
 * Turns a raw IBinder into an AdvertisingIdService. A null binder gives null. A same-process
 * object that implements the interface is returned as is. Any other binder is wrapped in an
 * AdvertisingIdServiceProxy, which talks to it through transactions.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderBase implements AdvertisingIdService{
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface queryService = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            return queryService instanceof AdvertisingIdService ?
                    (AdvertisingIdService) queryService : new AdvertisingIdServiceProxy(binder);
        }
    }
}
