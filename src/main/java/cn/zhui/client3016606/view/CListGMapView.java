/*
 * Shows a server-loaded list as markers on a Google map in its own activity. onCreate builds the
 * map, info panel and buttons, connects the location client and starts a background thread. That
 * thread's run fetches the list and posts the result to show on the main thread. show skips items
 * without coordinates, adds a marker and a panel row for each remaining one, and records in
 * markerItems which item each marker came from; onInfoWindowClick reads that map back. Static
 * accessors let the separate listener classes reach the handler, map, locate button, location flag
 * and client.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import cn.zhui.client3016606.MapCardActivity;
import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.CloseClickListener;
import unnamed.GMapLocateClickListener;
import unnamed.LoadResult;
import unnamed.MapItem;
import unnamed.MapListResult;
import unnamed.MarkerInfoWindowAdapter;
import unnamed.PanelHideTouchListener;
import unnamed.PanelToggleClickListener;

/** A server list as markers on the Google-style map, with info windows, locate, info panel and close. */
public class CListGMapView extends Activity implements Runnable, GoogleMap.OnInfoWindowClickListener {
    /** The panel over the map that lists the items; a touch on the map hides it. */
    public static final class InfoPanel extends LinearLayout {
        /**
         * The panel starts GONE, so it stays hidden until toggle is first called; rows are added
         * to it only by show.
         */
        InfoPanel(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(0xEEFFFFFF);
            setPadding(16, 16, 16, 16);
            setVisibility(GONE);
        }

        /**
         * Flips between VISIBLE and GONE; because GONE is used rather than INVISIBLE, the hidden
         * panel takes no layout space.
         */
        public void toggle() {
            setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
        }

        public void hide() {
            setVisibility(GONE);
        }
    }

    public InfoPanel panel;
    /**
     * Bound to the main looper, so a Runnable posted from the loading thread runs on the UI
     * thread, where the map and views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw map from each Marker returned by addMarker to the MapItem it was made from; only show
     * fills it, and a marker with no entry makes onInfoWindowClick return without acting.
     */
    private final HashMap markerItems = new HashMap();
    private ActionItem item;
    private GoogleMap googleMap;
    private LocationClient locationClient;
    private View locateButton;
    /**
     * Starts false and is read and written only through the static accessors below.
     */
    private boolean myLocationOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration with the application manager is paired with the remove in onDestroy.
        MyApplication.manager.add(this);
        setContentView(R.layout.gmap_list);
        // The launching intent must carry a Serializable extra under "ActionItem"; if it is
        // absent, item is null and the next line throws.
        this.item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        ((TextView) findViewById(R.id.gm_title)).setText(this.item.title);
        // The map view is created in code and placed inside the gm_map frame rather than declared
        // in the layout.
        MapView mapView = new MapView(this);
        ((FrameLayout) findViewById(R.id.gm_map)).addView(mapView);
        mapView.setOnTouchListener(new PanelHideTouchListener(this));
        this.googleMap = mapView.getMap();
        this.googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        this.googleMap.setOnInfoWindowClickListener(this);
        this.panel = new InfoPanel(this);
        ((FrameLayout) findViewById(R.id.gm_panel_holder)).addView(this.panel);
        this.locateButton = findViewById(R.id.gm_locate);
        this.locateButton.setOnClickListener(new GMapLocateClickListener(this));
        findViewById(R.id.gm_info).setOnClickListener(new PanelToggleClickListener(this));
        findViewById(R.id.gm_close).setOnClickListener(new CloseClickListener(this));
        // Connected here and disconnected in onDestroy, so the client stays connected for the
        // activity's whole lifetime.
        this.locationClient = new LocationClient(this);
        this.locationClient.connect();
        // The network load runs off the main thread; run hands its result back through handler.
        new Thread(this).start();
    }

    /**
     * Any exception from the load is logged and becomes null, so show is always called exactly
     * once per load, with either a result or null.
     */
    public void run() {
        MapListResult result = null;
        try {
            result = ServerApi.loadMapList(this, this.item);
        } catch (Exception e) {
            ServerApi.logError("CListGMapView", "load", e);
        }
        final MapListResult loaded = result;
        this.handler.post(new Runnable() {
            public void run() {
                show(loaded);
            }
        });
    }

    /**
     * A null result shows the connectfailed string with an empty LoadResult; a non-null
     * unsuccessful one shows the server's message and status. The title is replaced by
     * result.title only on success.
     */
    void show(MapListResult result) {
        if (result == null || !result.result.success) {
            LoadResult status = result == null ? new LoadResult() : result.result;
            ActionHandler.showMessage(this, result == null ? getString(R.string.connectfailed) : status.message, status);
            return;
        }
        ((TextView) findViewById(R.id.gm_title)).setText(result.title);
        LatLng first = null;
        for (int i = 0; i < result.items.size(); i++) {
            MapItem mapItem = (MapItem) result.items.get(i);
            // An item with an empty latitude or longitude gets neither a marker nor a panel row.
            if (mapItem.detail.location.latitude.equals("") || mapItem.detail.location.longitude.equals("")) {
                continue;
            }
            LatLng point = new LatLng(Double.parseDouble(mapItem.detail.location.latitude),
                    Double.parseDouble(mapItem.detail.location.longitude));
            Marker marker = this.googleMap.addMarker(new MarkerOptions().position(point).title(mapItem.detail.location.title));
            this.markerItems.put(marker, mapItem);
            // Keeps the first placed point: for items A without coordinates, then B and C with
            // coordinates, the camera goes to B.
            first = first == null ? point : first;
            TextView row = new TextView(this);
            row.setText(mapItem.detail.location.title);
            this.panel.addView(row);
        }
        // When no item had coordinates, first stays null and the camera is left where it was.
        if (first != null) {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 14f));
        }
    }

    /** A tap on a marker's info window: its item's default action; type 16 opens its map card. */
    public void onInfoWindowClick(Marker marker) {
        // A marker with no recorded item, or an item with no actions, does nothing.
        MapItem mapItem = (MapItem) this.markerItems.get(marker);
        if (mapItem == null || mapItem.actions.size() == 0) {
            return;
        }
        // Starts from the first action and replaces it with the first one flagged isDefault: for
        // actions X, Y (default), Z (default), Y is used; with no flagged action, X is used.
        ActionItem action = (ActionItem) mapItem.actions.get(0);
        for (int j = 0; j < mapItem.actions.size(); j++) {
            if (((ActionItem) mapItem.actions.get(j)).isDefault) {
                action = (ActionItem) mapItem.actions.get(j);
                break;
            }
        }
        if (action.type == 16) {
            Intent intent = new Intent(this, MapCardActivity.class);
            // Only the item's location goes to the card, under the extra name "mapitem".
            intent.putExtra("mapitem", mapItem.detail.location);
            startActivity(intent);
            return;
        }
        // Every other action type is handed to ActionHandler with a null third argument.
        ActionHandler.handle(this, action, null);
    }

    public static Handler getHandler(CListGMapView activity) {
        return activity.handler;
    }

    public static GoogleMap getGoogleMap(CListGMapView activity) {
        return activity.googleMap;
    }

    public static View getLocateButton(CListGMapView activity) {
        return activity.locateButton;
    }

    public static boolean isMyLocationOn(CListGMapView activity) {
        return activity.myLocationOn;
    }

    public static void setMyLocationOn(CListGMapView activity, boolean on) {
        activity.myLocationOn = on;
    }

    public static LocationClient getLocationClient(CListGMapView activity) {
        return activity.locationClient;
    }

    /**
     * True when either the GPS or the network provider is enabled; other providers are not
     * checked.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so MyApplication.context refers to the activity resumed most
        // recently.
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        // The client is disconnected before the activity leaves the manager and before
        // super.onDestroy runs.
        this.locationClient.disconnect();
        MyApplication.manager.remove(this);
        super.onDestroy();
    }
}
