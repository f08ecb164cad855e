/* Stand-in for the Baidu location SDK's request options. */
package com.baidu.location;

public class LocationClientOption {
    public boolean openGps;
    public String coorType = "";
    public int scanSpan;

    public void setOpenGps(boolean open) {
        this.openGps = open;
    }

    public void setCoorType(String type) {
        this.coorType = type;
    }

    public void setScanSpan(int span) {
        this.scanSpan = span;
    }
}
