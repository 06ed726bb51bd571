package billing;

import java.util.List;

import billingdata.BillingError;
import billingdata.Purchase;
import billingdata.PurchaseHistory;

/**
 * Stand-in for the Play billing wrapper's listener (billing library, not served here).
 */
public interface BillingListener {
    void onPurchased(Purchase purchase);

    void onPurchaseHistoryRestored(List<PurchaseHistory> history);

    void onPurchaseConsumed(Purchase purchase);

    void onPurchasesRestored(List<Purchase> purchases);

    void onPurchasesLoaded(List<Purchase> purchases);

    void onBillingError(BillingManager billingManager, BillingError error);
}
