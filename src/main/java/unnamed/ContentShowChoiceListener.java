/*
 * Handles a pick in a choice dialog on a content page. A pick inside the item list runs that
 * action item through ActionHandler. The pick just after the last item starts the view's
 * loadContent runnable on a new thread, but only when hasMore is false.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * 内容详细页存在多个动作项时的选择处理
 */
public final class ContentShowChoiceListener implements
		DialogInterface.OnClickListener {

	private ContentShowView contentView;
	private LoadResult choices;
	private Context context;
	private CharSequence[] sequences;

	public ContentShowChoiceListener(ContentShowView contentView, LoadResult choices, Context context, CharSequence[] sequences) {
		this.contentView = contentView;
		this.choices = choices;
		this.context = context;
		this.sequences = sequences;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (which < choices.items.size()) {
			ActionHandler.handle(context, (ActionItem) choices.items.get(which), null);
		} else if (which == choices.items.size()) {
			if (!choices.hasMore) {
				new Thread(contentView.loadContent).start();
			} else {
				CharSequence[] c = sequences;
			}
		}

	}
}
