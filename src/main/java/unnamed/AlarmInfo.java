package unnamed;

import android.os.Bundle;

/**
 * What a new-content reminder is about: the content's source and item, and the id it reached.
 */
public final class AlarmInfo {
    int scid;
    int softId;
    long newLastId;
    String newContent = "";
    int zhuiType;
    int zhuiId;

    /** Reads the extras the check service gives the reminder. */
    public AlarmInfo(Bundle extras) {
        this.scid = extras.getInt("SCID");
        this.softId = extras.getInt("SoftID");
        this.newLastId = extras.getLong("NewLastID");
        this.newContent = extras.getString("NewContent", "");
        this.zhuiType = extras.getInt("ZhuiType");
        this.zhuiId = extras.getInt("ZhuiID");
    }
}
