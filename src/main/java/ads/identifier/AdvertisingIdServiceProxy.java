/*
 * Client-side AdvertisingIdService that turns each call into a binder transaction with a fixed
 * code: 1 reads the ID, 2 sets the limit flag and 6 reads it. Each method builds a token-stamped
 * request, transacts, reads one value from the reply and recycles it. A RemoteException, or an
 * exception rethrown by readException, reaches the caller, and the reply is already recycled.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends AdvertisingIdProxyBase implements AdvertisingIdService{
    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean setAdTrackingLimit(boolean limit) throws RemoteException {
        Parcel sendParcel = this.newRequestParcel();
        ParcelHelper.writeBoolean(sendParcel, limit);
        // The result is whatever boolean the service writes back, read with the same ParcelHelper
        // encoding used for the argument.
        Parcel reply = this.transactAndReadReply(2, sendParcel);
        boolean isLimit = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return isLimit;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel requestParcel = this.newRequestParcel();
        Parcel reply = this.transactAndReadReply(1, requestParcel);
        String adId = reply.readString();
        reply.recycle();
        return adId;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel requestParcel = this.newRequestParcel();
        Parcel reply = this.transactAndReadReply(6, requestParcel);
        boolean isLimited = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return isLimited;
    }


}
