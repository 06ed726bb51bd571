package ads.identifier;

import android.os.Parcel;

/**
 * Stand-in for the ad SDK's parcel helper: a boolean travels as an int, 1 or 0.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
