/* Stand-in for the Baidu map SDK's general listener (network and key-permission answers). */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int code);

    void onGetPermissionState(int code);
}
