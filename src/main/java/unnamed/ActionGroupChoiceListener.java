/*
 * Maps the tapped row of the action-group dialog to the ActionItem at the same index and opens it
 * through ActionHandler with no inner item, so the dialog titles must come from this list in
 * order.
 */
package unnamed;

import java.util.ArrayList;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Runs the action chosen from an action group.
 */
final class ActionGroupChoiceListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final ArrayList items;

    ActionGroupChoiceListener(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActionHandler.handle(this.context, (ActionItem) this.items.get(which), null);
    }
}
