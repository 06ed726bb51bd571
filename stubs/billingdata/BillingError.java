package billingdata;

/**
 * Stand-in for the Play billing wrapper's error: a billing response code and a message.
 */
public class BillingError {
    /** BillingResponseCode.USER_CANCELED of the Play billing library. */
    public static final int USER_CANCELED = 1;

    private final int code;
    private final String message;

    public BillingError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
