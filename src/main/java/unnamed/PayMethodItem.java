/*
 * One payment option: the label shown in the row and the payType code that picks its logo and
 * payment flow.
 */
package unnamed;

import cn.zhui.client3016606.WeShopPayActivity;

public final class PayMethodItem {
	String label;
	int payType;

	public PayMethodItem(WeShopPayActivity activity, String label, int payType) {
		this.label = label;
		this.payType = payType;
	}
}
