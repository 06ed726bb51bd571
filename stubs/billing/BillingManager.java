package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import billingdata.BillingError;
import billingdata.Purchase;
import billingdata.PurchaseHistory;
import status.PurchaseStatus;

/**
 * Stand-in for the Play billing wrapper (billing library and Play Store, not served here). The
 * app stays unpaid: connect() connects and, with auto-restore, restores the owned products
 * (none); purchase() never buys, it answers onBillingError. All answers come later on the main
 * looper through the listener's own callbacks, as the Play Store's would. Only a test may make
 * a product owned, with setOwnedForTest; owned products are then restored on connect.
 */
public class BillingManager {
    private static final String TAG = "BillingManager";
    private static final Set<String> ownedForTest = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> productIds = new ArrayList<>();
    private boolean logging;
    private boolean autoRestore;
    private BillingListener listener;

    public BillingManager(Context context, String licenseKey) {
    }

    /** For tests only: marks productId owned (or not) for the BillingManagers connected next. */
    public static void setOwnedForTest(String productId, boolean owned) {
        if (owned) {
            ownedForTest.add(productId);
        } else {
            ownedForTest.remove(productId);
        }
    }

    public BillingManager setProductIds(List<String> productIds) {
        this.productIds = productIds;
        return this;
    }

    public BillingManager enableLogging() {
        logging = true;
        return this;
    }

    public BillingManager enableAutoRestore() {
        autoRestore = true;
        return this;
    }

    public BillingManager enableAutoConnect() {
        return this;
    }

    public BillingManager connect() {
        log("connected");
        if (autoRestore) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<Purchase> restored = new ArrayList<>();
                    for (String productId : productIds) {
                        if (ownedForTest.contains(productId)) {
                            restored.add(new Purchase(productId));
                        }
                    }
                    log("restored " + restored.size() + " purchase(s)");
                    if (listener != null) {
                        listener.onPurchasesRestored(restored);
                    }
                }
            });
        }
        return this;
    }

    public void setBillingListener(BillingListener listener) {
        this.listener = listener;
    }

    public void purchase(Activity activity, final String productId) {
        log("purchase " + productId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                log("purchase " + productId + ": not bought");
                if (listener != null) {
                    listener.onBillingError(BillingManager.this,
                            new BillingError(BillingError.USER_CANCELED, productId + " not bought"));
                }
            }
        });
    }

    public PurchaseStatus getPurchaseStatus(PurchaseHistory purchaseHistory) {
        return ownedForTest.contains(purchaseHistory.getProductId()) ? PurchaseStatus.YES : PurchaseStatus.NO;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
