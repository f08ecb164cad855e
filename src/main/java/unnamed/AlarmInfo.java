/*
 * Reads a reminder's fields out of an intent's extras bundle in the constructor.
 */
package unnamed;

import android.os.Bundle;

/** What a new-content reminder is about (softId and newLastId stay 0: main does not read them). */
public final class AlarmInfo {
    int scid;
    int softId;
    long newLastId;
    public String newContent;
    int zhuiType;
    int zhuiId;

    public AlarmInfo(Bundle extras) {
        // getInt yields 0 for a missing key, so absent ids and type read as 0.
        this.scid = extras.getInt("SCID");
        // An absent NewContent becomes an empty string, never null.
        this.newContent = extras.getString("NewContent", "");
        this.zhuiType = extras.getInt("ZhuiType");
        this.zhuiId = extras.getInt("ZhuiID");
    }
}
