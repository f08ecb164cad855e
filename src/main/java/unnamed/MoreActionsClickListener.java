/*
 * Handles the ">>" button of a multi-action list row. It shows the row's action titles in a
 * dialog, and the chosen index goes back through the same actions list to pick the ActionItem.
 * Action 402 goes to RowDeleteTask on a new thread; every other action goes straight to
 * CListItemDeleteListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** The ">>" button of a list row with several actions: offers them, then runs the one chosen. */
final class MoreActionsClickListener implements View.OnClickListener {
    /** The choice made in the offered list. */
    static final class Choice implements DialogInterface.OnClickListener {
        final MoreActionsClickListener owner;
        /**
         * Set in onClick before the worker thread is started, so the RowDeleteTask that receives
         * this Choice finds it in place.
         */
        ActionItem action;

        Choice(MoreActionsClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog's titles array was built from this same list in the same order, so which
            // is a valid index into it.
            this.action = (ActionItem) this.owner.item.actions.get(which);
            // A delete (402) runs against the server here, so the row goes only when the server agrees.
            if (this.action.actionId == 402) {
                new Thread(new RowDeleteTask(this)).start();
            } else {
                // The listener is run at once by calling onClick with a null view, so that path
                // has no dialog of its own.
                new CListItemDeleteListener(this.owner.adapter, this.action, this.owner.item).onClick(null);
            }
        }
    }

    final CListItemAdapter adapter;
    final GalleryFile item;

    MoreActionsClickListener(CListItemAdapter adapter, GalleryFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String[] titles = new String[this.item.actions.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((ActionItem) this.item.actions.get(i)).title;
        }
        // The adapter's activity hosts the dialog, and a new Choice is made per click so it
        // carries only that click's action.
        new AlertDialog.Builder(this.adapter.activity).setItems(titles, new Choice(this)).show();
    }
}
