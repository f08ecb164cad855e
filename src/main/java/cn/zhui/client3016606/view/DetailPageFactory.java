/*
 * Maps an action item's numeric type to a newly built page view for the activity; every call
 * constructs a fresh view, and any other type yields none.
 */
package cn.zhui.client3016606.view;

import android.view.View;

import cn.zhui.client3016606.BaseActivity;
import unnamed.ActionItem;

/** The pages of detail, shake and map entries by type (types: see g.json). */
public final class DetailPageFactory {
    /**
     * The private constructor means the class is never instantiated and is used only through
     * create.
     */
    private DetailPageFactory() {
    }

    /** The page for the item, or null when its type is none of these. */
    public static View create(BaseActivity activity, ActionItem item) {
        // Reads item.type directly, so item must not be null; 7006 has no case and falls to the
        // default.
        switch (item.type) {
            case 7001:
                return new CommodityDetailPageView(activity, item);
            case 7002:
                return new WeiboDetailPageView(activity, item);
            case 7003:
                return new PersonDetailPageView(activity, item);
            case 7004:
                return new WeShopDetailPageView(activity, item);
            case 7005:
                return new CShakeView(activity, item);
            case 7007:
                return new CListMapView(activity, item);
            default:
                return null;
        }
    }
}
