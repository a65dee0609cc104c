/*
 * Turns calls to the billing service into IabResults, an Inventory and Purchases. Setup reports to
 * its listener at once, while the inventory, purchase and consume calls ask the service on the
 * calling thread and then post their report to the main looper. mAsyncOperation is shared by these
 * three: flagStartAsync sets it and throws if it is already set, and the posted runnable clears it
 * just before the listener runs. A second operation started before that post has run throws
 * IllegalStateException.
 */
package com.orange.blues.games.slots777.gold.jackpot.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

/**
 * Talks to Google Play's in-app billing: asks whether billing is there, what this device owns,
 * to buy and to consume, and turns the store's answers into IabResults, an Inventory and
 * Purchases. The answers of the async operations reach their listeners on the main thread, and
 * only one async operation may be under way at a time.
 */
public class IabHelper {

	/**
	 * This helper's own response code, used when the store answered OK but a purchase's data would
	 * not parse as JSON.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	private static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final String mPackageName;
	/**
	 * Bound to the main looper, so reports reach listeners on the UI thread whatever thread
	 * started the operation.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDebugLog;
	/**
	 * Name of the operation in progress, or null when none is.
	 */
	private String mAsyncOperation;

	/**
	 * @param base64PublicKey the store's public key for this app
	 */
	public IabHelper(Context context, String base64PublicKey) {
		mPackageName = context.getPackageName();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		int response = InAppBillingService.isBillingSupported(mPackageName);
		logDebug("Billing support: " + response);
		// Any response other than the OK code counts as unavailable.
		listener.onIabSetupFinished(new IabResult(response, response == InAppBillingService.BILLING_RESPONSE_RESULT_OK
				? "Setup successful." : "Billing is not available."));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		flagStartAsync("refresh inventory");
		Bundle owned = InAppBillingService.getPurchases(mPackageName);
		final Inventory inventory = new Inventory();
		IabResult result = new IabResult(owned.getInt(InAppBillingService.RESPONSE_CODE), "Inventory refresh.");
		try {
			// Purchases are read only on an OK code; on failure the listener still gets an empty
			// Inventory.
			if (result.isSuccess()) {
				for (String data : owned.getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST)) {
					inventory.addPurchase(new Purchase(data));
				}
			}
		} catch (JSONException e) {
			// One unparsable entry turns the whole result into a failure, but purchases parsed
			// before it stay in the inventory.
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data: " + e.getMessage());
		}
		final IabResult inventoryResult = result;
		finishAsync(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(inventoryResult, inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		flagStartAsync("launchPurchaseFlow");
		logDebug("Buying " + sku + ", request code " + requestCode);
		Bundle answer = InAppBillingService.purchase(mPackageName, sku, extraData);
		int response = answer.getInt(InAppBillingService.RESPONSE_CODE);
		Purchase purchase = null;
		IabResult result = new IabResult(response, "Purchase of " + sku + ".");
		try {
			if (result.isSuccess()) {
				purchase = new Purchase(answer.getString(InAppBillingService.INAPP_PURCHASE_DATA));
			}
		} catch (JSONException e) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data: " + e.getMessage());
		}
		final IabResult purchaseResult = result;
		// Stays null unless the purchase succeeded and its data parsed.
		final Purchase bought = purchase;
		finishAsync(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(purchaseResult, bought);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		flagStartAsync("consume");
		// Consumes by the purchase's token; the listener gets back the same Purchase along with
		// the result.
		int response = InAppBillingService.consumePurchase(mPackageName, purchase.getToken());
		final IabResult result = new IabResult(response, "Consume of " + purchase.getSku() + ".");
		finishAsync(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	public void flagEndAsync() {
		logDebug("Ending async operation: " + mAsyncOperation);
		mAsyncOperation = null;
	}

	private void flagStartAsync(String operation) {
		if (mAsyncOperation != null) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation (" + mAsyncOperation + ") is in progress.");
		}
		mAsyncOperation = operation;
	}

	private void finishAsync(final Runnable report) {
		mHandler.post(new Runnable() {
			public void run() {
				// Cleared before the report, so a listener can start the next operation from
				// inside its callback without the guard throwing.
				flagEndAsync();
				report.run();
			}
		});
	}

	private void logDebug(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}
