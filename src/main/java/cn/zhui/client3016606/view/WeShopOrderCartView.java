/*
 * Builds the checkout screen for a cart in code: a tappable receiver box, an address-management
 * link, one line per item, one comment input per seller, the total and a submit button. setData
 * fills the receiver box from the cart's receiver when there is one. It also installs a
 * ReceiverInfoResultListener on the activity, so a receiver chosen elsewhere can come back to this
 * view. The receiver and address ids, the comment query and the comment inputs are kept here and
 * reached through static accessors.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.CartClickListener;
import unnamed.CartListResult;
import unnamed.CheckoutClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderGoods;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoHolder;
import unnamed.ReceiverInfoResultListener;
import unnamed.SellerComment;
import unnamed.SubmitOrderClickListener;

/** Checkout of the cart: the receiver (chosen or changed), a comment to each seller and submit. */
public final class WeShopOrderCartView extends LinearLayout {
    /**
     * Replaced by the cart's seller list in setData; its order matches commentInputs one to one.
     */
    public ArrayList sellerComments = new ArrayList();
    /**
     * One EditText per seller, added in the same order as sellerComments, so index i in both lists
     * refers to the same seller.
     */
    public ArrayList commentInputs = new ArrayList();
    private BaseActivity activity;
    private CartListResult cartInfo;
    private LoadingDialog progressDialog;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private TextView receiverText;
    private TextView addressText;
    private TextView addressHint;
    private long receiverId;
    private int addressId;
    /**
     * Starts empty; appendCommentParam concatenates onto it and resetCommentQuery empties it, so
     * each rebuild must reset before appending.
     */
    private String commentQuery = "";
    private String extraQuery = "";

    public WeShopOrderCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Call once: it appends every view, and assigning activity.resultListener replaces any
     * listener set before.
     */
    public void setData(BaseActivity activity, CartListResult cart) {
        this.activity = activity;
        this.cartInfo = cart;
        this.progressDialog = LoadingDialog.create(activity);
        this.sellerComments = cart.sellers;
        LinearLayout receiver = new LinearLayout(activity);
        receiver.setOrientation(VERTICAL);
        receiver.setId(R.id.cart_receiver_box);
        this.receiverText = new TextView(activity);
        this.addressText = new TextView(activity);
        this.addressHint = new TextView(activity);
        this.addressHint.setText(R.string.cart_address_hint);
        receiver.addView(this.receiverText);
        receiver.addView(this.addressText);
        receiver.addView(this.addressHint);
        receiver.setOnClickListener(new CheckoutClickListener(this));
        addView(receiver);
        // Without a receiver only the hint stays visible, and both ids stay 0.
        if (cart.receiver != null) {
            showReceiver(cart.receiver);
        } else {
            this.receiverText.setVisibility(View.GONE);
            this.addressText.setVisibility(View.GONE);
        }
        TextView manage = new TextView(activity);
        manage.setText(R.string.cart_manage_address);
        manage.setOnClickListener(new CartClickListener(this));
        addView(manage);
        for (int i = 0; i < cart.goods.size(); i++) {
            OrderGoods goods = (OrderGoods) cart.goods.get(i);
            TextView row = new TextView(activity);
            // Each line is the name, ' x', the count, two spaces and the price; for example, Tea,
            // 2 and 9.5 give 'Tea x2  9.5'.
            row.setText(goods.name + " x" + goods.count + "  " + goods.price);
            addView(row);
        }
        for (int i = 0; i < this.sellerComments.size(); i++) {
            SellerComment seller = (SellerComment) this.sellerComments.get(i);
            EditText input = new EditText(activity);
            // The hint is the comment prompt, a space and the seller's name.
            input.setHint(activity.getString(R.string.cart_comment_hint) + " " + seller.sellerName);
            this.commentInputs.add(input);
            addView(input);
        }
        TextView total = new TextView(activity);
        total.setText(activity.getString(R.string.cart_total) + " " + cart.total);
        addView(total);
        Button submit = new Button(activity);
        submit.setId(R.id.cart_submit);
        submit.setText(R.string.cart_submit);
        submit.setOnClickListener(new SubmitOrderClickListener(this));
        addView(submit);
        // Set last, once every widget reachable through the accessors exists.
        activity.resultListener = new ReceiverInfoResultListener(this, new ReceiverInfoHolder(this));
    }

    private void showReceiver(ReceiverInfo receiver) {
        // Shows the mobile number and falls back to phone when mobile is empty; for example, an
        // empty mobile and phone 123 show the receiver prompt, the name and 123.
        this.receiverText.setText(this.activity.getString(R.string.cart_receiver) + " " + receiver.name + "  " + (receiver.mobile.length() > 0 ? receiver.mobile : receiver.phone));
        this.addressText.setText(receiver.address);
        this.addressHint.setVisibility(View.GONE);
        // Both ids take receiver.id, so they hold the same value until one of the setters changes
        // it.
        this.receiverId = receiver.id;
        this.addressId = receiver.id;
    }

    public static BaseActivity getHostActivity(WeShopOrderCartView view) {
        return view.activity;
    }

    public static CartListResult getCartInfo(WeShopOrderCartView view) {
        return view.cartInfo;
    }

    public static LoadingDialog getProgressDialog(WeShopOrderCartView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(WeShopOrderCartView view) {
        return view.uiHandler;
    }

    public static void showMessage(WeShopOrderCartView view, Activity activity, String message) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(activity).setIcon(R.drawable.info_icon).setTitle(R.string.info).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Concatenates the text exactly as given, so the caller must supply any separators.
     */
    public static void appendCommentParam(WeShopOrderCartView view, String param) {
        view.commentQuery += param;
    }

    public static void resetCommentQuery(WeShopOrderCartView view) {
        view.commentQuery = "";
    }

    public static String getCommentQuery(WeShopOrderCartView view) {
        return view.commentQuery;
    }

    public static String getExtraQuery(WeShopOrderCartView view) {
        return view.extraQuery;
    }

    public static String getCartId(WeShopOrderCartView view) {
        return view.cartInfo.cartId;
    }

    public static long getReceiverId(WeShopOrderCartView view) {
        return view.receiverId;
    }

    public static void setReceiverId(WeShopOrderCartView view, long id) {
        view.receiverId = id;
    }

    public static int getAddressId(WeShopOrderCartView view) {
        return view.addressId;
    }

    public static void setAddressId(WeShopOrderCartView view, int id) {
        view.addressId = id;
    }

    public static TextView getReceiverText(WeShopOrderCartView view) {
        return view.receiverText;
    }

    public static TextView getAddressText(WeShopOrderCartView view) {
        return view.addressText;
    }

    public static View getAddressHint(WeShopOrderCartView view) {
        return view.addressHint;
    }
}
