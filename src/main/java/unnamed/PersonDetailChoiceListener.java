/*
 * Handles a pick in a choice dialog on a person detail page. A pick inside the item list runs that
 * action item through ActionHandler. The pick just after the last item starts the page's load
 * runnable on a new thread, but only when hasMore is false. Later picks are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3016606.view.PersonDetailPageView;

/** 
 * 人物详细点击存在多个重定向项时处理
 */
public final class PersonDetailChoiceListener implements
		DialogInterface.OnClickListener {

	private PersonDetailPageView personView;
	private LoadResult choices;
	private Context context;
	private CharSequence[] sequences;

	public PersonDetailChoiceListener(PersonDetailPageView personView, LoadResult choices, Context context, CharSequence[] sequences) {
		this.personView = personView;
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
				new Thread(PersonDetailPageView.getLoadRunnable(personView)).start();
			}
		}

	}
}
