/*
 * Shows one conversation as plain text rows built from a MessageResult, with the peer's name as
 * the title.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.MessageItem;
import unnamed.MessageResult;

/** A conversation with one peer, oldest line first. */
public final class WeShopMessageHistroyListView extends LinearLayout {
    public WeShopMessageHistroyListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_message_history, this);
    }

    public void bind(BaseActivity activity, MessageResult result, ActionItem item) {
        ((TextView) findViewById(R.id.h_mh_title)).setText(result.peerName);
        ArrayList lines = new ArrayList();
        for (Object o : result.items) {
            MessageItem message = (MessageItem) o;
            // For example, text hi at time 10:02 from peerName P gives 'P: hi  10:02', while the
            // same line marked mine gives '> hi  10:02'.
            lines.add((message.mine ? "> " : message.peerName + ": ") + message.text + "  " + message.time);
        }
        ((ListView) findViewById(R.id.h_mh_list)).setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, lines));
    }
}
