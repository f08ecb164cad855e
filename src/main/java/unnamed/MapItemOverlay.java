/*
 * Marker overlay for the Baidu map. Each item with both coordinates gets a point and a marker, and
 * items without them get a null slot and no marker, so marker and item numbers can differ. A first
 * tap on a marker shows the popup with that item's title and selects the marker. A second tap on
 * it runs the item's default or first action and clears the selection. A tap anywhere on the map
 * hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.MapCardActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay<OverlayItem> {

	private TextView infoText;

	/**
	 * Indexed like points; onTap maps marker numbers back to this index.
	 */
	private ArrayList items;
	private CListMapView mapView;
	/**
	 * One slot per item; null marks an item that has no marker.
	 */
	private GeoPoint[] points;

	public MapItemOverlay(CListMapView mapView, Drawable marker, ArrayList list, MapView mv) {
		super(marker, mv);

		this.mapView = mapView;
		this.items = list;
		this.points = new GeoPoint[list.size()];

		for (int i = 0; i < this.points.length; i++) {
			if ((((MapItem) list.get(i)).detail.location.latitude.equals(""))
					|| (((MapItem) list.get(i)).detail.location.longitude
							.equals(""))) {
				continue;
			}

			this.points[i] = new GeoPoint(
					(int) (Double.parseDouble(((MapItem) list.get(i)).detail.location.latitude) * 1E6),
					(int) (Double.parseDouble(((MapItem) list.get(i)).detail.location.longitude) * 1E6));

			CListMapView.getOverlayItems(this.mapView)
					.add(new OverlayItem(this.points[i], "", ""));
		}
	}

	@Override
	protected final boolean onTap(int i) {
		// Markers exist only for placed entries, so marker i is the entry of the i-th set point.
		int index = -1;
		// Example: with points null, set, null, set and i equal to 1, index stops at 3, the second
		// set point.
		for (int placed = -1; placed < i;) {
			if (this.points[++index] != null) {
				placed++;
			}
		}
		// A tap on the already selected marker acts on it; a tap on any other marker only selects
		// it.
		if (CListMapView.getSelectedIndex(this.mapView) == i) {
			MapItem item = (MapItem) this.items.get(index);
			// An item without actions does nothing here and stays selected.
			if ((item.actions != null) && (item.actions.size() > 0)) {
				ActionItem activeItem = (ActionItem) item.actions.get(0);
				for (int j = 0; j < item.actions.size(); j++) {
					if (((ActionItem) item.actions.get(j)).isDefault) {
						activeItem = (ActionItem) item.actions.get(j);
						break;
					}
				}
			    if(activeItem!=null){
				    CListMapView.setSelectedIndex(this.mapView, -1);
					
					 // Type 16 opens the card activity with the item's location instead of going
					 // through the action handler.
					 if (activeItem.type == 16)
					 {
						Intent intent = new Intent(CListMapView.getActivity(mapView), MapCardActivity.class);
						intent.putExtra("isExtends", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle b = new Bundle();
						b.putSerializable("mapitem", item.detail.location);
						intent.putExtras(b);
						CListMapView.getActivity(mapView).startActivity(intent);
						return true;
					 } 
				    ActionHandler.handle(CListMapView.getActivity(this.mapView), activeItem, null);
			    }
				return true;
			}

		} else {
			// Anchors the popup at the tapped marker's point and shows it.
			GeoPoint point = CListMapView.getOverlayItems(this.mapView).get(i).getPoint();
			CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(),
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
			CListMapView.getPopupView().setVisibility(View.VISIBLE);
			this.infoText = ((TextView) CListMapView.getPopupView().findViewById(R.id.title));
			this.infoText.setText(((MapItem) this.items.get(index)).detail.location.title);
			CListMapView.setSelectedIndex(this.mapView, i);
		}
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint p, MapView m) {
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(p, m);
	}
}
