/* Stand-in for the Baidu map SDK's manager: the map key is always refused (permission code 0). */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public static final int PERMISSION_REFUSED = 0;

    public BMapManager(Context context) {
    }

    /**
     * Refuses any key unchecked; Baidu verifies the key first.
     */
    public boolean init(String key, MKGeneralListener listener) {
        listener.onGetPermissionState(PERMISSION_REFUSED);
        return true;
    }
}
