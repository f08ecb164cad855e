/*
 * Adapter that binds the rows of a CListView from a list of GalleryFile items, reusing recycled
 * views of the listitem layout. A TextListItem row acts as a load-more row that fetches the next
 * page when tapped. Other rows show an optional image and HTML text, reload the list for that row
 * on click, and show an action button whose behaviour depends on how many actions the row has. The
 * listeners made here get the adapter itself, so they reach the same activity, list view and
 * items.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListView;

import java.util.ArrayList;

public final class CListItemAdapter extends BaseListAdapter {
    private int layoutId;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The same list is passed to the base adapter. Listeners and runnables remove entries from it
     * directly, and getCount follows those removals.
     */
    ArrayList items;
    final CListView listView;

    public CListItemAdapter(CListView listView, BaseActivity a, ListRequest p, ArrayList list) {
        super(a, p, list);
        this.listView = listView;
        this.items = list;
        this.layoutId = R.layout.listitem;
        this.activity = a;
        this.inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // Ids are the positions, so an item's id changes when an earlier row is removed.
        return index;
    }

    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent) {
        View v;
        int layoutID = this.layoutId;
        if (convertView == null) {
            v = this.inflater.inflate(layoutID, parent, false);
        } else {
            v = convertView;
        }
        GalleryFile item = (GalleryFile) this.items.get(position);
        if (item != null) {
            // Listeners are made again on every bind so that a recycled view acts on the item now
            // at its position.
            v.setOnTouchListener(new ItemTouchListener(this));
            v.setBackgroundColor(v.getResources().getColor(R.color.item));
            if (item instanceof TextListItem) {
                // While the list view is loading, the text row's views and click listener are not
                // changed.
                if (!CListView.isLoading(this.listView)) {
                    TextView infoText = (TextView) v.findViewById(R.id.infoText);
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setText(Html.fromHtml(item.text));
                    infoText.setMinLines(2);
                    v.findViewById(R.id.itemImage).setVisibility(View.GONE);
                    v.findViewById(R.id.itemExtra).setVisibility(View.GONE);
                    v.setOnClickListener(new ExpandClickListener(this));
                }
            } else {
                v.setClickable(true);
                v.setOnClickListener(new ItemClickListener2(this, item));
                ImageView img = (ImageView) v.findViewById(R.id.itemFilter);
                // imageUrl and text must be non-null, and an empty string hides the matching view.
                // The image is requested and sized at 60 by 60 pixels.
                if (item.imageUrl.equals("")) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    img.setMinimumWidth(60);
                    img.setMinimumHeight(60);
                    this.activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, item.imageUrl, 0, 0), img, this.activity.imageCache, 60, 60, null, 0);
                }
                TextView infoText = (TextView) v.findViewById(R.id.infoText);
                if (item.text.equals("")) {
                    infoText.setVisibility(View.GONE);
                } else {
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setText(Html.fromHtml(item.text));
                    infoText.setMinLines(2);
                }
                v.findViewById(R.id.itemImage).setVisibility(View.GONE);
                Button action = (Button) v.findViewById(R.id.actionButton);
                // More than one action shows a ">>" button that opens the action list; exactly one
                // shows that action's title and runs it directly; none hides the button. E.g. an
                // item with 3 actions gets ">>".
                if (item.actions.size() > 1) {
                    action.setVisibility(View.VISIBLE);
                    action.setText(">>");
                    action.setOnClickListener(new MoreActionsClickListener(this, item));
                } else if (item.actions.size() == 1) {
                    action.setVisibility(View.VISIBLE);
                    action.setText(((ActionItem) item.actions.get(0)).title);
                    action.setOnClickListener(new ActionClickListener2(this, item));
                } else {
                    action.setVisibility(View.GONE);
                }
            }
        }
        return v;
    }
}
