package billingdata;

/**
 * Stand-in for the Play billing wrapper's purchase record.
 */
public class Purchase {
    private final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
