/*
 * Calls offered by the advertising ID service: read the ID, read the limit-tracking flag, and set
 * that flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface{
    boolean setAdTrackingLimit(boolean limit) throws RemoteException;
    String getAdvertisingId()throws RemoteException;
    boolean isAdTrackingLimited() throws RemoteException;
}
