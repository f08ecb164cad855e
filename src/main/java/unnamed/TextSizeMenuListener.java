/*
 * Shows a single-choice dialog for the text size of content pages. The current choice comes from
 * the txtSize value in the htmlshow preferences. The dialog is stored in the content view, and
 * TextSizeChoiceListener handles the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * 文字字号菜单点击监听器
 */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	
	final ContentShowView contentView;
	
	public TextSizeMenuListener(ContentShowView contentView){
		this.contentView = contentView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sp = contentView.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		// The stored value is an Android text style id; when nothing is stored, it counts as
		// small.
		int paramInt = sp.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		int txtSize = 0;
		if (paramInt == android.R.style.TextAppearance_Small) {
			txtSize = 0;
		} else if (paramInt == android.R.style.TextAppearance_Medium) {
			txtSize = 1;
		} else {
			// Any stored value that is neither Small nor Medium selects the third entry, large.
			txtSize = 2;
		}
		
		contentView.dialog = new AlertDialog.Builder(contentView.context)
				.setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.text_size_title)
				.setSingleChoiceItems(
								new CharSequence[] {
										contentView.context.getString(R.string.text_size_small),
										contentView.context.getString(R.string.text_size_medium),
										contentView.context.getString(R.string.text_size_large) },
								txtSize, new TextSizeChoiceListener(this)).show();
				return false;
			}
}
