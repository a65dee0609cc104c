// Stand-in for Google Play billing, which is not rebuilt here. The store is there and owns
// nothing for this device; every purchase is answered unpaid (cancelled by the user), except the
// next purchase of a SKU that a test's own call to completeNextPurchase lets through.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Purchases are answered at once with unsigned purchase data and no buy intent to launch, whereas
 * Google Play billing hands back a buy intent and signs the data it returns; billing is reported
 * supported for any package, and owned purchases live only in static memory.
 */
public class InAppBillingService {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";

    private static final Set<String> completing = new HashSet<>();
    /** Owned purchases: purchase token to purchase data. */
    private static final Map<String, String> owned = new LinkedHashMap<>();

    public static synchronized void completeNextPurchase(String sku) {
        completing.add(sku);
    }

    public static int isBillingSupported(String packageName) {
        return BILLING_RESPONSE_RESULT_OK;
    }

    public static synchronized Bundle getPurchases(String packageName) {
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        answer.putStringArrayList(INAPP_PURCHASE_DATA_LIST, new ArrayList<>(owned.values()));
        return answer;
    }

    public static synchronized Bundle purchase(String packageName, String sku, String developerPayload) {
        Bundle answer = new Bundle();
        if (!completing.remove(sku)) {
            answer.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_USER_CANCELED);
            return answer;
        }
        String token = UUID.randomUUID().toString();
        try {
            String data = new JSONObject().put("packageName", packageName).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", token).toString();
            owned.put(token, data);
            answer.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            answer.putString(INAPP_PURCHASE_DATA, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    public static synchronized int consumePurchase(String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
    }
}
