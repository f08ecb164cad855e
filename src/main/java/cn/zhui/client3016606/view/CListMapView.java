/*
 * Shows a server list on a Baidu map embedded in a BaseActivity. The constructor creates the
 * shared map manager once, inflates the layout, adds a new MapView, sets up the location client
 * and its overlay, and installs itself and helper objects as the activity's load, resume,
 * save-state and destroy callbacks. reload shows a wait message and runs run on a new thread; run
 * fetches the list and posts it to show. show reports failures, or stores the data, sets the title
 * and runs MapInitTask. mapView and popupView are static, and helper classes reach the per-view
 * state through the static accessors.
 */
package cn.zhui.client3016606.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.LoadCallback;
import unnamed.LoadResult;
import unnamed.MapDestroyCallback;
import unnamed.MapInitTask;
import unnamed.MapItemOverlay;
import unnamed.MapListResult;
import unnamed.MapLocateClickListener;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MapStateRestorer;
import unnamed.MapViewPauser;
import unnamed.MyGeneralListener;

/** A server list as markers on the Baidu-style map: a tap shows the popup, a second tap opens the item. */
public final class CListMapView extends FrameLayout implements LoadCallback, Runnable {
    /** The one map view of the app (the map SDK keeps one). */
    private static MapView mapView;
    /**
     * Static like mapView, so it is shared by every instance; it changes only through
     * setPopupView.
     */
    private static View popupView;
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
    private final LocationClient locationClient;
    private final MyLocationOverlay locationOverlay;
    private final LocationData locationData = new LocationData();
    private final View locateButton;
    private MapListResult data;
    private MapItemOverlay overlay;
    /**
     * -1 means that no marker is selected.
     */
    private int selectedIndex = -1;
    /**
     * Starts false and changes only through setLocating.
     */
    private boolean locating;

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setId(R.id.ml_root);
        // The manager is created only when none exists, so later instances reuse it, and it is
        // initialised before any MapView is created below.
        if (MyApplication.mapManager == null) {
            // The map service checks the app's key here; a refused key is reported to the listener.
            MyApplication.mapManager = new BMapManager(activity.getApplicationContext());
            MyApplication.mapManager.init(activity.getString(R.string.g_map_key), new MyGeneralListener());
        }
        inflate(activity, R.layout.map_list, this);
        // Each new instance replaces the static mapView, so the static getters return the most
        // recently built map.
        mapView = new MapView(activity);
        ((FrameLayout) findViewById(R.id.ml_map)).addView(mapView);
        this.locateButton = findViewById(R.id.ml_locate);
        this.locateButton.setOnClickListener(new MapLocateClickListener(this));
        this.locationClient = new LocationClient(activity);
        this.locationClient.registerLocationListener(new MapLocationListener(this));
        // The overlay is bound to the map just created and added to its overlay list.
        this.locationOverlay = new MyLocationOverlay(mapView);
        mapView.getOverlays().add(this.locationOverlay);
        // These assignments replace any callbacks the activity already held with this view's own.
        activity.loadCallback = this;
        activity.resumeCallback = new MapResumeCallback(this);
        activity.stateSaver = new MapSaveStateCallback(this);
        activity.destroyCallback = new MapDestroyCallback(this);
    }

    public void reload() {
        // The wait message is shown on the calling thread before loading starts; show hides it
        // again.
        this.activity.showLoading(true, this.activity.getString(R.string.cart_wait));
        new Thread(this).start();
    }

    public void run() {
        MapListResult result = null;
        try {
            result = ServerApi.loadMapList(this.activity, this.item);
        } catch (Exception e) {
            ServerApi.logError("CListMapView", "load", e);
        }
        // Copied into a final local so the anonymous Runnable can read it; a failed load posts
        // null.
        final MapListResult loaded = result;
        this.handler.post(new Runnable() {
            public void run() {
                show(loaded);
            }
        });
    }

    void show(MapListResult result) {
        this.activity.showLoading(false, "");
        // Unlike an empty list on the Google map, a successful but empty list is treated as a
        // failure here and shows status.message: zero items means nothing is drawn.
        if (result == null || !result.result.success || result.items.size() == 0) {
            LoadResult status = result == null ? new LoadResult() : result.result;
            ActionHandler.showMessage(this.activity, result == null ? this.activity.getString(R.string.connectfailed) : status.message, status);
            return;
        }
        // Stored before MapInitTask runs, so code that reads getData sees the new list.
        this.data = result;
        this.activity.updateTitle(result.title, null);
        new MapInitTask(this).run();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, pauses the map.
        if (visibility != View.VISIBLE) {
            new MapViewPauser(this).pauseMap();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state goes under "view", and the map writes its own state into the same
        // Bundle; onRestoreInstanceState expects exactly this Bundle form.
        Bundle state = new Bundle();
        state.putParcelable("view", super.onSaveInstanceState());
        mapView.onSaveInstanceState(state);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        new MapStateRestorer(this).restoreMapState(bundle);
        // The map's state is restored first, then the parent's from the "view" entry.
        super.onRestoreInstanceState(bundle.getParcelable("view"));
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static BaseActivity getActivity(CListMapView view) {
        return view.activity;
    }

    public static Handler getHandler(CListMapView view) {
        return view.handler;
    }

    public static MapListResult getData(CListMapView view) {
        return view.data;
    }

    /**
     * Returns the controller of the shared static mapView.
     */
    public static MapController getController(CListMapView view) {
        return mapView.getController();
    }

    public static MapItemOverlay getOverlay(CListMapView view) {
        return view.overlay;
    }

    public static void setOverlay(CListMapView view, MapItemOverlay overlay) {
        view.overlay = overlay;
    }

    public static ArrayList<OverlayItem> getOverlayItems(CListMapView view) {
        return view.overlayItems;
    }

    public static int getSelectedIndex(CListMapView view) {
        return view.selectedIndex;
    }

    public static void setSelectedIndex(CListMapView view, int index) {
        view.selectedIndex = index;
    }

    public static boolean isLocating(CListMapView view) {
        return view.locating;
    }

    public static void setLocating(CListMapView view, boolean locating) {
        view.locating = locating;
    }

    public static LocationClient getLocationClient(CListMapView view) {
        return view.locationClient;
    }

    /** GPS on, Baidu coordinates, a fix every five seconds. */
    public static void initLocationOption(CListMapView view) {
        // The constructor does not call this, so the option applies only after some caller invokes
        // it.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        view.locationClient.setLocOption(option);
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView view) {
        return view.locationOverlay;
    }

    public static LocationData getLocationData(CListMapView view) {
        return view.locationData;
    }

    public static View getLocateButton(CListMapView view) {
        return view.locateButton;
    }
}
