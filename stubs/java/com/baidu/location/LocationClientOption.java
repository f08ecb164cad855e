/* Stand-in for the Baidu location SDK's request options. */
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    /**
     * Ignored here; Baidu uses it as the interval between fixes.
     */
    public void setScanSpan(int span) {
    }
}
