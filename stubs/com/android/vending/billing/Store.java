/*
 * Stand-in for the store's in-app billing service, which can't be had here. It completes no
 * purchase: only a test's own call to setCompletesPurchases(true) makes it complete one.
 */
package com.android.vending.billing;

public final class Store {
	private static boolean completesPurchases;

	private Store() {
	}

	public static void setCompletesPurchases(boolean completes) {
		completesPurchases = completes;
	}

	/**
	 * Whether the purchase of productId completed.
	 */
	public static boolean purchase(String productId) {
		return completesPurchases;
	}
}
