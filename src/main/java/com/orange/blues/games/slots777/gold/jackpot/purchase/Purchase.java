/*
 * Parses one purchase's JSON from the store and keeps the raw text for toString. productId and
 * purchaseToken are required, so if either is missing the constructor throws JSONException, while
 * a missing developerPayload becomes an empty string. IabHelper turns that exception into its
 * bad-response result.
 */
package com.orange.blues.games.slots777.gold.jackpot.purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, read from the purchase data that the store answers with.
 */
public class Purchase {

	private final String mOriginalJson;
	private final String mSku;
	private final String mDeveloperPayload;
	private final String mToken;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		mSku = json.getString("productId");
		mDeveloperPayload = json.optString("developerPayload");
		mToken = json.getString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getToken() {
		return mToken;
	}

	@Override
	public String toString() {
		return "PurchaseInfo: " + mOriginalJson;
	}
}
