package ads.overlay;

/**
 * Stand-in for the ad SDK's close-button settings, in dp.
 */
public final class CloseButtonConfig {
    public int size;
    public int leftPadding;
    public int rightPadding;
    public int bottomPadding;
}
