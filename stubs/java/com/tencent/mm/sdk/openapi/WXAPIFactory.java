/* Stand-in for the WeChat SDK's factory: WeChat is not installed on this device. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /**
     * Reports WeChat missing on any device; the real API checks the device.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean registerApp(String id) {
                return false;
            }
        };
    }
}
