/*
 * Shows a card for the MapLocation passed as the serializable "mapitem" extra. The title is taken
 * from the location before MapCardHeaderLayout is installed. loadCard shows a wait indicator and
 * runs this activity on a background thread that fetches the card. The result is posted to a
 * main-looper handler: on success it is stored and MapCardRunnable fills the views registered
 * through the static setters, otherwise a message is shown. The static getters and setters let the
 * layout and the runnable reach private fields.
 */
package cn.zhui.client3016606;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionHandler;
import unnamed.ServerApi;
import unnamed.LoadResult;
import unnamed.MapCardHeaderLayout;
import unnamed.MapCardResult;
import unnamed.MapCardRunnable;
import unnamed.MapLocation;

/** A place's card (extra "mapitem"): picture, name, subtitle, detail and a phone row that dials. */
public class MapCardActivity extends BaseActivity implements Runnable {
    /**
     * Bound to the main looper explicitly, so run, which executes on a worker thread, still posts
     * its result to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapLocation location;
    private MapCardResult card;
    private ImageView imageView;
    private TextView nameView;
    private TextView subtitleView;
    private TextView detailView;
    private TextView phoneView;
    private RelativeLayout phoneLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra makes the next line throw on null, and an extra of another type fails
        // the cast.
        this.location = (MapLocation) getIntent().getSerializableExtra("mapitem");
        updateTitle(this.location.title, null);
        setPage(new MapCardHeaderLayout(this, this));
    }

    public static void loadCard(MapCardActivity activity) {
        activity.showLoading(true, activity.getString(R.string.cart_wait));
        new Thread(activity).start();
    }

    /**
     * Runs off the UI thread. Any exception from the fetch is logged and leaves result null, which
     * the posted block reports as a connection failure.
     */
    public void run() {
        MapCardResult result = null;
        try {
            result = ServerApi.loadMapCard(this, this.location);
        } catch (Exception e) {
            ServerApi.logError("MapCardActivity", "load", e);
        }
        // A final copy, so the anonymous runnable can capture the result.
        final MapCardResult loaded = result;
        this.handler.post(new Runnable() {
            public void run() {
                // The wait indicator is hidden on both outcomes before anything else happens.
                showLoading(false, "");
                if (loaded != null && loaded.result.success) {
                    // card is written only here on the UI thread, just before MapCardRunnable runs
                    // and reads it through getCard.
                    card = loaded;
                    new MapCardRunnable(MapCardActivity.this).run();
                } else {
                    // With no result, a new LoadResult goes to showMessage together with the
                    // connection-failed string. Otherwise the server's own message and result are
                    // used.
                    LoadResult status = loaded == null ? new LoadResult() : loaded.result;
                    ActionHandler.showMessage(MapCardActivity.this,
                            loaded == null ? getString(R.string.connectfailed) : status.message, status);
                }
            }
        });
    }

    public static MapCardResult getCard(MapCardActivity activity) {
        return activity.card;
    }

    /**
     * The picture is full screen width and half as tall, so a 1080-pixel-wide screen asks for 1080
     * by 540.
     */
    public static int getImageWidth(MapCardActivity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getImageHeight(MapCardActivity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public static ImageView getImageView(MapCardActivity activity) {
        return activity.imageView;
    }

    public static void setImageView(MapCardActivity activity, ImageView view) {
        activity.imageView = view;
    }

    public static TextView getNameView(MapCardActivity activity) {
        return activity.nameView;
    }

    public static void setNameView(MapCardActivity activity, TextView view) {
        activity.nameView = view;
    }

    public static TextView getSubtitleView(MapCardActivity activity) {
        return activity.subtitleView;
    }

    public static void setSubtitleView(MapCardActivity activity, TextView view) {
        activity.subtitleView = view;
    }

    public static TextView getDetailView(MapCardActivity activity) {
        return activity.detailView;
    }

    public static void setDetailView(MapCardActivity activity, TextView view) {
        activity.detailView = view;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    public static void setPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
        return activity.phoneLayout;
    }

    public static void setPhoneLayout(MapCardActivity activity, RelativeLayout layout) {
        activity.phoneLayout = layout;
    }
}
