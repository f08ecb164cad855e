/*
 * Copies each seller's trimmed comment from its input field into the matching SellerComment, then
 * starts an OrderSubmitTask on a new thread.
 */
package unnamed;

import android.widget.EditText;

import cn.zhui.client3016606.view.WeShopOrderCartView;

/** Takes the sellers' comments, then sends the order off the UI thread. */
final class CartPostRunnable implements Runnable {
    final SubmitOrderClickListener listener;

    CartPostRunnable(SubmitOrderClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        WeShopOrderCartView view = this.listener.cartView;
        WeShopOrderCartView.resetCommentQuery(view);
        // Inputs and comments are matched by index, so commentInputs needs at least as many
        // entries as sellerComments or get throws.
        for (int i = 0; i < view.sellerComments.size(); i++) {
            EditText input = (EditText) view.commentInputs.get(i);
            ((SellerComment) view.sellerComments.get(i)).comment = input.getText().toString().trim();
        }
        // The inputs are read before the thread starts, so the views are touched only on this
        // thread.
        new Thread(new OrderSubmitTask(this)).start();
    }
}
