package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.MapCardActivity;

public final class MapCardHeaderLayout extends LinearLayout
{

    public MapCardHeaderLayout(MapCardActivity mapcardactivity, Context context)
    {
        super(context);
        inflate(context, 0x7f030040, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView)findViewById(0x7f0a0116));
        MapCardActivity.setNameView(mapcardactivity, (TextView)findViewById(0x7f0a00d0));
        MapCardActivity.setSubtitleView(mapcardactivity, (TextView)findViewById(0x7f0a011b));
        MapCardActivity.setDetailView(mapcardactivity, (TextView)findViewById(0x7f0a0119));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView)findViewById(0x7f0a011f));
        MapCardActivity.setPhoneLayout(mapcardactivity, (RelativeLayout)findViewById(0x7f0a011d));
        MapCardActivity.loadCard(mapcardactivity);
    }
}
