/*
 * Gives the "mText"-tagged TextView inside a button the pressed text colour while the button is
 * focused, and the normal text colour after focus moves away.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.component.ImgTxtButton;

public final class ButtonFocusTextListener implements View.OnFocusChangeListener
{
	public ButtonFocusTextListener(ImgTxtButton imgTxtButton)
	{
	}

	@Override
	public final void onFocusChange(final View view, final boolean hasFocus)
	{
		if (hasFocus)
		{
			((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.button_text_pressed));
		} 
		else
		{
			((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.button_text_normal));
		}
	}
}
