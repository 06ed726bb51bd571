package status;

/**
 * Stand-in for the Play billing wrapper's purchase status.
 */
public enum PurchaseStatus {
    YES,
    NO
}
