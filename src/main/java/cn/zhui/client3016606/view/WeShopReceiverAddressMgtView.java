/*
 * Manages receiver addresses in two modes on one activity. setReceiverInfo lists the addresses
 * with an add button. setEditInfo builds the form for adding or changing one address, with a city
 * picker. Both modes replace activity.resultListener. Saving sends the form as a query on a new
 * thread, then on the main thread finishes the activity with 10002 for an added address or 10003
 * for a changed one, carrying the server's receiver as "ReceiverInfo". The list mode forwards
 * those two codes from a child form unchanged to its own caller, so both paths answer the caller
 * the same way.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.HttpClient;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressHost;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoResult;
import unnamed.ServerConfig;

/** The receiver addresses (list and form); the chosen or saved one goes back as "ReceiverInfo". */
public final class WeShopReceiverAddressMgtView extends LinearLayout {
    private BaseActivity activity;
    private ReceiverInfoResult receiverInfo;
    private LoadingDialog progressDialog;
    /**
     * Set only by the picker's answer or by the receiver being edited; when it is empty, saving is
     * refused.
     */
    private String city = "";

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The list of addresses; a row opens its form, whose answer goes back to the caller. */
    public void setReceiverInfo(final BaseActivity activity, ReceiverInfoResult info) {
        this.activity = activity;
        this.receiverInfo = info;
        // A fresh dialog per call, shared with the save flow and getProgressDialog.
        this.progressDialog = LoadingDialog.create(activity);
        // ReceiverAddressHost builds one row per address, given the address and its index.
        ReceiverAddressHost host = new ReceiverAddressHost(this, activity);
        for (int i = 0; i < info.addresses.size(); i++) {
            addView(host.row((ReceiverInfo) info.addresses.get(i), i));
        }
        Button add = new Button(activity);
        add.setId(R.id.address_add);
        add.setText(R.string.address_add);
        add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens this same activity class with an item of type 211 and IsFirst false, under
                // request code 60234.
                Intent intent = new Intent(activity, BaseActivity.class);
                ActionItem item = new ActionItem();
                item.type = 211;
                intent.putExtra("IsFirst", false);
                intent.putExtra("ActionItem", item);
                activity.startActivityForResult(intent, 60234);
            }
        });
        addView(add);
        // Replaces any listener the activity had, so only the last mode set up on this activity
        // handles results.
        activity.resultListener = new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Other request or result codes, such as a cancelled form, are ignored and the
                // list stays open.
                if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
                    activity.setResult(resultCode, data);
                    activity.finish();
                }
            }
        };
    }

    /** The form of one address; receiver null adds a new one. */
    public void setEditInfo(final BaseActivity activity, final ReceiverInfo receiver) {
        this.activity = activity;
        this.progressDialog = LoadingDialog.create(activity);
        // With receiver null, every field starts empty; otherwise each is prefilled from the
        // receiver being changed.
        final EditText name = input(R.id.address_name, R.string.address_name, receiver == null ? "" : receiver.name);
        final EditText mobile = input(R.id.address_mobile, R.string.address_mobile, receiver == null ? "" : receiver.mobile);
        final EditText address = input(R.id.address_street, R.string.address_street, receiver == null ? "" : receiver.address);
        final EditText zip = input(R.id.address_zip, R.string.address_zip, receiver == null ? "" : receiver.zip);
        // The city is not a text field, so only the picker's answer can change it.
        this.city = receiver == null ? "" : receiver.city;
        final Button cityButton = new Button(activity);
        cityButton.setId(R.id.address_city);
        cityButton.setText(this.city.length() > 0 ? this.city : activity.getString(R.string.address_city));
        cityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, BaseActivity.class);
                ActionItem item = new ActionItem();
                // The picker starts at parent "0" under the same request code 60234;
                // WeShopSelectCityView answers with 10000 and a "City" extra.
                item.type = 2502;
                intent.putExtra("CityParent", "0");
                intent.putExtra("ActionItem", item);
                activity.startActivityForResult(intent, 60234);
            }
        });
        addView(cityButton);
        activity.resultListener = new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only a picker answer with data updates the city; anything else keeps the current
                // value.
                if (requestCode == 60234 && resultCode == 10000 && data != null) {
                    city = data.getStringExtra("City");
                    cityButton.setText(city);
                }
            }
        };
        Button save = new Button(activity);
        save.setId(R.id.address_save);
        save.setText(R.string.address_save);
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Zip may be empty; name, mobile, street and city are required, and a missing one
                // shows a toast without sending anything.
                if (name.getText().length() == 0 || mobile.getText().length() == 0 || address.getText().length() == 0 || city.length() == 0) {
                    Toast.makeText(activity, R.string.address_incomplete, Toast.LENGTH_SHORT).show();
                    return;
                }
                progressDialog.show();
                // Adding calls WsReceiverAdd with ReceiverId=0; changing calls WsReceiverChange
                // with the receiver's id, so editing id 7 sends
                // "...WsReceiverChange.<suffix>?ReceiverId=7&Name=...". Each value is URL-encoded
                // so spaces or "&" cannot break the query.
                final String query = (receiver == null ? "/weshop/order/WsReceiverAdd." : "/weshop/order/WsReceiverChange.") + ServerConfig.pageSuffix
                        + "?ReceiverId=" + (receiver == null ? 0 : receiver.id) + "&Name=" + URLEncoder.encode(name.getText().toString())
                        + "&Mobile=" + URLEncoder.encode(mobile.getText().toString()) + "&Address=" + URLEncoder.encode(address.getText().toString())
                        + "&Zip=" + URLEncoder.encode(zip.getText().toString()) + "&City=" + URLEncoder.encode(city);
                // The request runs on its own thread, and saved posts the UI part back to the main
                // looper.
                new Thread(new Runnable() {
                    public void run() {
                        // The result code is chosen here: 10002 for add and 10003 for change, the
                        // two codes the list mode forwards.
                        saved(receiver == null ? 10002 : 10003, query);
                    }
                }).start();
            }
        });
        addView(save);
    }

    private void saved(final int resultCode, String query) {
        String text = null;
        try {
            // On any exception text stays null; parsing it below then fails and the catch shows
            // view_data_error.
            text = HttpClient.request(this.activity, ServerConfig.getBaseUrl(this.activity, query) + ServerConfig.getCommonParams(this.activity), 0, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String answer = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Dismissed first, so the dialog closes on success, on a server error and on a
                // parse error alike.
                progressDialog.dismiss();
                try {
                    JSONObject o = new JSONObject(answer);
                    LoadResult status = LoadResult.of(o);
                    // A server failure shows the server's message and leaves the form open for
                    // another try.
                    if (!status.success) {
                        Toast.makeText(activity, status.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent data = new Intent();
                    // The answer carries the receiver the server returned under "Receiver", not
                    // the form's values.
                    data.putExtra("ReceiverInfo", new ReceiverInfo(o.getJSONObject("Receiver")));
                    activity.setResult(resultCode, data);
                    activity.finish();
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.view_data_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each call appends its field at once, so the form's order follows the call order: name,
     * mobile, street, zip, then the city and save buttons.
     */
    private EditText input(int id, int hint, String text) {
        EditText input = new EditText(this.activity);
        input.setId(id);
        input.setHint(hint);
        input.setText(text);
        addView(input);
        return input;
    }

    public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view) {
        return view.progressDialog;
    }

    public static ReceiverInfoResult getReceiverInfo(WeShopReceiverAddressMgtView view) {
        return view.receiverInfo;
    }
}
