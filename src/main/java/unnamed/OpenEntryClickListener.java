/*
 * Handles a tap on a home list entry. It looks through the app state's item groups for one whose
 * first item has the same title as the entry. If none matches, it opens a new group that holds
 * only this entry. The opening is posted to the main handler instead of run inside the click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.main;

/**
 * A home list entry: opens the item group it heads, or the entry alone.
 */
final class OpenEntryClickListener implements View.OnClickListener {
    private final EntryAdapter adapter;
    private final ActionItem item;

    OpenEntryClickListener(EntryAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // This one-item group is the fallback that opens when no existing group matches.
        ItemGroup group = new ItemGroup();
        group.items.add(this.item);
        // The loop never breaks, so when several groups match, the last one in the list wins.
        for (Object each : main.getState(this.adapter.activity).groups) {
            ItemGroup candidate = (ItemGroup) each;
            // Empty groups are skipped before get(0), which would otherwise throw
            // IndexOutOfBoundsException.
            if (!candidate.items.isEmpty() && ((ActionItem) candidate.items.get(0)).title.equals(this.item.title)) {
                group = candidate;
            }
        }
        main.getHandler().post(new ItemGroupOpener(this.adapter.activity, group));
    }
}
