package com.orange.blues.games.slots777.gold.jackpot.purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that the store says this device owns, by SKU.
 */
public class Inventory {

	private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	/**
	 * One purchase per SKU: a later purchase with the same SKU replaces the earlier one.
	 */
	void addPurchase(Purchase purchase) {
		mPurchaseMap.put(purchase.getSku(), purchase);
	}
}
