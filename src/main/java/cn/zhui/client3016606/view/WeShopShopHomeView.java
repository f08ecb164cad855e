/*
 * Fills an inflated shop home layout from a ShopHomeIndex: the name and notice as text, a square
 * logo loaded through the activity's image loader, and the goods paired two to a row by
 * WeShopPersonalCenterView.groupGoods into a GoodsGroupAdapter.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.DisplayUtils;
import unnamed.GoodsGroupAdapter;
import unnamed.ShopHomeIndex;

/** A shop's home: logo, name, notice and its goods two to a row. */
public final class WeShopShopHomeView extends LinearLayout {
    public WeShopShopHomeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_shop_home, this);
    }

    /**
     * bind only sets content on views the constructor inflated, so it must come after
     * construction.
     */
    public void bind(BaseActivity activity, ActionItem item, ShopHomeIndex index) {
        ((TextView) findViewById(R.id.h_sh_name)).setText(index.shopName);
        ((TextView) findViewById(R.id.h_sh_notice)).setText(index.notice);
        // The logo is 64dp converted to pixels, and the same size is passed to both the image URL
        // and the loader so the server image fits the view.
        int size = DisplayUtils.dipToPx(activity, 64.0F);
        activity.imageLoader.load(activity, ServerApi.getImageUrl(activity, index.logoUrl, size, size),
                (ImageView) findViewById(R.id.h_sh_logo), activity.defaultImage, size, size, null, 0);
        ((ListView) findViewById(R.id.h_sh_goods)).setAdapter(new GoodsGroupAdapter(null, activity, WeShopPersonalCenterView.groupGoods(null, index.goods)));
    }
}
