/*
 * Builds the share screen from the launching intent, then fetches the server's share platforms on
 * a worker thread and fills the list on the main thread. onCreate reads the ActionItem, Title and
 * ImageURL extras and starts run(). run posts either showTargets or an error dialog through the
 * main-looper handler. The static accessors give the click listener and other helpers the shared
 * state: the loaded items, the loading dialog, the sharing flag and a share's result. resultPage
 * builds the follow-up view from a ShareFormResult, with one button per next action.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;
import unnamed.ShareFormResult;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;
import unnamed.ShareListAdapter;
import unnamed.ShareMessageOkListener;

/** Share screen: title, editable text, picture and the server's share platforms. */
public class ShareActivity extends Activity implements Runnable {
    /**
     * Bound to the main looper explicitly, so runnables posted from the worker thread in run()
     * touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled only by showTargets, in the order of the server's Targets array; the list adapter is
     * given this same list instance.
     */
    private final List shareItems = new ArrayList();
    private ActionItem shareAction;
    private String shareTitle;
    private String imageUrl;
    private EditText descriptionView;
    private ListView listView;
    private LoadingDialog loadingDialog;
    private ShareFormResult shareResult;
    /**
     * Read and written only through isSharing and setSharing; nothing in this class sets it
     * itself.
     */
    private boolean sharing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        // The shared wxApi is created and registered once with the app id from resources; later
        // screens find it already set and reuse it.
        if (MyApplication.wxApi == null) {
            MyApplication.wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), getString(R.string.g_wx_app_id));
            MyApplication.wxApi.registerApp(getString(R.string.g_wx_app_id));
        }
        setContentView(R.layout.share);
        this.shareAction = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // An explicit Title extra wins; otherwise the title of the ActionItem extra is used, which
        // needs that extra to be present.
        this.shareTitle = getIntent().getStringExtra("Title") != null ? getIntent().getStringExtra("Title") : this.shareAction.title;
        // A missing ImageURL extra becomes an empty string, so getImageUrl never returns null.
        this.imageUrl = getIntent().getStringExtra("ImageURL") != null ? getIntent().getStringExtra("ImageURL") : "";
        ((TextView) findViewById(R.id.share_title)).setText(this.shareTitle);
        this.descriptionView = (EditText) findViewById(R.id.share_description);
        // The editable description starts as the title; getDescription later returns whatever the
        // user has typed over it.
        this.descriptionView.setText(this.shareTitle);
        this.listView = (ListView) findViewById(R.id.share_list);
        this.listView.setOnItemClickListener(new ShareItemClickListener(this));
        // The network request runs in run() off the UI thread; the item-click listener is already
        // set when the adapter arrives.
        new Thread(this).start();
    }

    public void run() {
        try {
            // The literal ?x=1 opens the query string, and the common parameters are appended
            // directly after it.
            JSONObject answer = HttpClient.requestNode(this, ServerConfig.getBaseUrl(this, "/content/sharetargets." + ServerConfig.pageSuffix)
                    + "?x=1" + ServerConfig.getCommonParams(this), 0, true, false);
            // Both values are read here on the worker thread and captured as finals for the posted
            // runnable; optJSONArray gives null when the answer has no Targets.
            final LoadResult status = LoadResult.of(answer);
            final JSONArray targets = answer.optJSONArray("Targets");
            this.handler.post(new Runnable() {
                public void run() {
                    showTargets(status, targets);
                }
            });
        } catch (final Exception e) {
            this.handler.post(new Runnable() {
                public void run() {
                    showMessage(ShareActivity.this, ShareActivity.this, String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * Runs on the UI thread. A failed status shows the server's message and adds nothing;
     * otherwise each target becomes a ShareItem whose icon is looked up by drawable name.
     */
    void showTargets(LoadResult status, JSONArray targets) {
        if (!status.success) {
            showMessage(this, this, status.message);
            return;
        }
        for (int i = 0; i < targets.length(); i++) {
            JSONObject t = targets.optJSONObject(i);
            // getIdentifier returns 0 when no drawable has the name in Icon, so an unknown name
            // gives an item with icon id 0.
            int icon = getResources().getIdentifier(t.optString("Icon"), "drawable", getPackageName());
            this.shareItems.add(new ShareItem(this, icon, t.optString("Title"), t.optInt("Type")));
        }
        // The adapter is set once all items are added, so the list shows the full set at once.
        this.listView.setAdapter(new ShareListAdapter(this, this, this.shareItems));
    }

    /** The page BaseActivity shows after a share: the server's word and what to do next. */
    public static View resultPage(Activity activity, ShareFormResult result) {
        // The title falls back to the load result's message when the server title is empty; each
        // next-step ActionItem becomes a button appended below the text, in list order.
        LinearLayout page = (LinearLayout) View.inflate(activity, R.layout.share_result, null);
        ((TextView) page.findViewById(R.id.share_result_title)).setText(result.title.length() > 0 ? result.title : result.loadResult.message);
        ((TextView) page.findViewById(R.id.share_result_text)).setText(result.text);
        for (int i = 0; i < result.items.size(); i++) {
            final ActionItem item = (ActionItem) result.items.get(i);
            Button button = new Button(activity);
            button.setText(item.title);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActionHandler.handle(activity, item, null);
                }
            });
            page.addView(button);
        }
        return page;
    }

    /**
     * Callers pass the share screen twice in effect: once as the dialog context and once for the
     * OK listener, which gets the activity itself.
     */
    public static void showMessage(ShareActivity activity, Context context, String message) {
        new AlertDialog.Builder(context).setTitle(R.string.info).setMessage(message)
                .setPositiveButton(R.string.ok, new ShareMessageOkListener(activity)).show();
    }

    public static List getShareItems(ShareActivity activity) {
        return activity.shareItems;
    }

    public static LoadingDialog getLoadingDialog(ShareActivity activity) {
        return activity.loadingDialog;
    }

    public static void setLoadingDialog(ShareActivity activity, LoadingDialog dialog) {
        activity.loadingDialog = dialog;
    }

    public static boolean isSharing(ShareActivity activity) {
        return activity.sharing;
    }

    public static void setSharing(ShareActivity activity, boolean sharing) {
        activity.sharing = sharing;
    }

    public static ActionItem getShareAction(ShareActivity activity) {
        return activity.shareAction;
    }

    public static String getShareTitle(ShareActivity activity) {
        return activity.shareTitle;
    }

    public static String getImageUrl(ShareActivity activity) {
        return activity.imageUrl;
    }

    public static String getDescription(ShareActivity activity) {
        // Reads the live text of the edit box, so it reflects the user's edits rather than the
        // initial title.
        return activity.descriptionView.getText().toString();
    }

    public static ShareFormResult getShareResult(ShareActivity activity) {
        return activity.shareResult;
    }

    public static void setShareResult(ShareActivity activity, ShareFormResult result) {
        activity.shareResult = result;
    }

    public static Handler getHandler(ShareActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the app's current context each time it comes to the front.
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        // Removes the screen from the app's activity manager before the platform teardown,
        // balancing the add in onCreate.
        MyApplication.manager.remove(this);
        super.onDestroy();
    }
}
