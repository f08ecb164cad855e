/*
 * Pauses the map view returned by CListMapView's static getMapView.
 */
package unnamed;

import cn.zhui.client3016606.view.CListMapView;

public class MapViewPauser
{

    public MapViewPauser(CListMapView view)
    {
    }

    public void pauseMap()
    {
        CListMapView.getMapView().onPause();
    }
}
