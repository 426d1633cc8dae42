/*
 * Stand-in for the publisher's billing SDK helper. It answers as a store where nothing has been
 * bought: authorisation grants nothing and purchases stay empty.
 */
package com.buongiorno.wrapper.billing;

public class dvwaa_2 {
	/** The product and type of the last purchase request (setInfo). */
	public static String m_szProductId;
	public static String m_szType;

	public static void doAuthActions(Object o) {
	}

	public static void setInfo(int nMode, String szPackage, String szProductId, String szType, String szPayload) {
		m_szProductId = szProductId;
		m_szType = szType;
	}
}
