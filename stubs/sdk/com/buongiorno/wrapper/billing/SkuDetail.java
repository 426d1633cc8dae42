/*
 * Stand-in for the publisher's billing SDK: one product the store offers.
 */
package com.buongiorno.wrapper.billing;

public class SkuDetail {
	public String productId;
	public String type;
	public String title;

	public SkuDetail(String productId, String type, String title) {
		this.productId = productId;
		this.type = type;
		this.title = title;
	}

	public String toString() {
		return title;
	}
}
