/*
 * Stand-in for the publisher's billing SDK helper: the store the billing test panel asks. It
 * offers a fixed catalogue and answers as a store where nothing has been paid for: authorisation
 * grants nothing, the owned list starts empty, and consuming or managing what is not owned does
 * nothing. It serves this one app, so the package names are not looked at.
 */
package com.buongiorno.wrapper.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class dvwaa_2 {
	/** What the store offers. */
	private static final SkuDetail[] CATALOGUE = {
		new SkuDetail("gas", "inapp", "Gas"),
		new SkuDetail("premium", "inapp", "Premium upgrade"),
		new SkuDetail("infinite_gas_monthly", "subs", "Infinite gas (monthly)"),
	};
	private static final ArrayList<SkuDetail> owned = new ArrayList<SkuDetail>();

	/** The product and type of the last purchase request (setInfo). */
	public static String m_szProductId;
	public static String m_szType;

	public static void doAuthActions(Activity activity) {
	}

	public static void setInfo(int nMode, String szPackage, String szProductId, String szType, String szPayload) {
		m_szProductId = szProductId;
		m_szType = szType;
	}

	public static ArrayList<SkuDetail> getSkuDetails(String szPackage) {
		ArrayList<SkuDetail> list = new ArrayList<SkuDetail>();
		for (SkuDetail sku : CATALOGUE)
			list.add(sku);
		return list;
	}

	public static synchronized ArrayList<SkuDetail> getPurchases(String szPackage) {
		return new ArrayList<SkuDetail>(owned);
	}

	/** Uses up an owned one-off product; false if none is owned. */
	public static synchronized boolean consume(String szPackage, String szProductId) {
		for (SkuDetail sku : owned) {
			if (sku.productId.equals(szProductId) && sku.type.equals("inapp"))
				return owned.remove(sku);
		}
		return false;
	}

	/** Opens the store's purchase screen to manage the owned subscriptions, if there are any. */
	public static synchronized void manageSubs(Activity activity) {
		for (SkuDetail sku : owned) {
			if (sku.type.equals("subs")) {
				activity.startActivity(new Intent(activity, BillingActivity_.class));
				return;
			}
		}
	}

	/** Records a product of the catalogue as bought. No payment can be made here: only tests call it. */
	public static synchronized void recordPurchase(String szProductId) {
		for (SkuDetail sku : CATALOGUE) {
			if (sku.productId.equals(szProductId))
				owned.add(sku);
		}
	}
}
