/*
 * Touch listener that swaps a row's background between a pressed colour and the normal item
 * colour.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.R;

/** Lights a list row while it is pressed. */
final class ItemTouchListener implements View.OnTouchListener {
    private CListItemAdapter adapter;

    ItemTouchListener(CListItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.list_bg3));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(v.getResources().getColor(R.color.item));
        }
        // Returning false leaves the event unconsumed, so the row's click handling still runs.
        return false;
    }
}
