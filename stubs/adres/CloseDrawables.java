package adres;

/**
 * Stand-in for the ad SDK's close-button drawable ids; platform icons take their place.
 */
public final class CloseDrawables {
    public static final int white = android.R.drawable.ic_menu_close_clear_cancel;
    public static final int black = android.R.drawable.ic_delete;

    private CloseDrawables() {
    }
}
