package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3016606.MapCardActivity;

final class MapCardDialListener
    implements android.view.View.OnClickListener
{
    private MapCardRunnable host;

    MapCardDialListener(MapCardRunnable mapcardrunnable)
    {
        host = mapcardrunnable;
    }

    public final void onClick(View view)
    {
        Uri uri = Uri.parse((new StringBuilder()).append("tel:").append(MapCardActivity.getCard(host.activity).phone).toString());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        host.activity.startActivity(intent);
    }
}
