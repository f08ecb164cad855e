/*
 * A tap posts a location toggle task to the map screen's handler, so the toggle runs on that
 * handler's thread after the click returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListGMapView;

/** The Google-style map screen's locate button: toggles my-location through the screen's handler. */
public final class GMapLocateClickListener implements View.OnClickListener {
    final CListGMapView activity;

    public GMapLocateClickListener(CListGMapView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CListGMapView.getHandler(this.activity).post(new LocationToggleTask(this));
    }
}
