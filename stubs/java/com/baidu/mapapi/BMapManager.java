/*
 * Stand-in for the Baidu map SDK's manager. The map key check stays in force: the key is always
 * refused, with permission code 0 (what MyGeneralListener reads as an invalid key).
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public static final int PERMISSION_REFUSED = 0;

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        if (listener != null) {
            listener.onGetPermissionState(PERMISSION_REFUSED);
        }
        return true;
    }
}
