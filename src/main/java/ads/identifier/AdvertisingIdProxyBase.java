/*
 * Base for client-side binder proxies to the advertising ID service. Subclasses call
 * newRequestParcel to get a parcel stamped with the service's interface token, write their
 * arguments into it, and then pass it to transactAndReadReply. They own the returned reply and
 * must recycle it after reading.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 代理接口
 */
public class AdvertisingIdProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    /**
     * The request parcel is recycled in every case. On success the caller owns the reply. Flag 0
     * makes the call synchronous, so the reply is filled before readException checks it for an
     * exception thrown by the remote side.
     */
    protected final Parcel transactAndReadReply(int method, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(method, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The reply is recycled when the call fails, such as by an exception rethrown by
            // readException.
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }

        return reply;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected AdvertisingIdProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        // 描述符固定为广告ID服务，传入的值不使用
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
