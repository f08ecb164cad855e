/*
 * Focus listener that recolours the child TextView tagged "mText". It uses the pressed text colour
 * while the view has focus and the normal text colour once focus is lost.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.component.ImgTxtButton;

public final class ButtonFocusColorListener implements View.OnFocusChangeListener
{
	public ButtonFocusColorListener(ImgTxtButton imgTxtButton)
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
