/*
 * One entry in the share list: its icon resource, its label, and the share type that the click
 * listener and ShareTask read.
 */
package unnamed;

import cn.zhui.client3016606.ShareActivity;

/**
 * 分享项
 */
public final class ShareItem {
    Integer iconRes;
    String label;
    int shareType;

    public ShareItem(ShareActivity activity, Integer icon, String title, int shareType) {
        iconRes = icon;
        label = title;
        this.shareType = shareType;
    }
}
