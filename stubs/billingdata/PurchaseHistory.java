package billingdata;

/**
 * Stand-in for the Play billing wrapper's purchase-history record.
 */
public class PurchaseHistory {
    private final String productId;

    public PurchaseHistory(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
