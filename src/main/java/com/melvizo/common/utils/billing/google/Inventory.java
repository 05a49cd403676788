/*
 * Keeps the user's purchases keyed by sku and hands them out as a new list in the order they were
 * first added.
 */
package com.melvizo.common.utils.billing.google;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The items the user owns, by sku.
 */
public class Inventory {

	private final Map<String, Purchase> purchases = new LinkedHashMap<String, Purchase>();

	void addPurchase(Purchase purchase) {
		// A purchase with an sku already held replaces the old one but keeps its place in the
		// order.
		purchases.put(purchase.getSku(), purchase);
	}

	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(purchases.values());
	}
}
