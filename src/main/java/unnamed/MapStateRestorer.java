/*
 * Hands a saved state bundle to the map view returned by CListMapView's static getMapView.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3016606.view.CListMapView;

public class MapStateRestorer
{

    public MapStateRestorer(CListMapView view)
    {
    }

    public void restoreMapState(Bundle bundle)
    {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
