/*
 * Opens the phone dialer prefilled with the current map card's phone number when the phone row is
 * tapped. ACTION_DIAL only shows the number and leaves placing the call to the user.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3016606.MapCardActivity;

final class MapCardDialListener
    implements View.OnClickListener
{
    private MapCardRunnable host;

    MapCardDialListener(MapCardRunnable runnable)
    {
        host = runnable;
    }

    public final void onClick(View view)
    {
        Uri uri = Uri.parse("tel:" + MapCardActivity.getCard(host.activity).phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        host.activity.startActivity(intent);
    }
}
