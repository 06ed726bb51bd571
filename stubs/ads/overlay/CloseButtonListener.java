package ads.overlay;

/**
 * Stand-in for the ad SDK's close-button click listener.
 */
public interface CloseButtonListener {
    void onCloseClicked();
}
