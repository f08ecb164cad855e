/*
 * Ignores its view and returns false for every editor action, so the text field's default handling
 * still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3016606.view.ActionView;

public final class NoOpEditorListenerTwo implements TextView.OnEditorActionListener{
	public NoOpEditorListenerTwo(ActionView view){}
	@Override
	public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) { return false; }
}
