/*
 * Holds the name, phone, address, zip and default text views of one receiver address row; the
 * constructor sets none of them.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3016606.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder {
	 TextView nameView;
     TextView phoneView;
     TextView addressView;
     TextView zipView;
     TextView defaultView;


     ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view) {
     	
     }
}
