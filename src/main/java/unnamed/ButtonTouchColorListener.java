/*
 * Touch listener that sets the "mText"-tagged TextView to the pressed colour on ACTION_DOWN and
 * back to normal on ACTION_UP; other actions leave the colour unchanged.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.component.ImgTxtButton;

public final class ButtonTouchColorListener implements View.OnTouchListener
{
	public ButtonTouchColorListener(ImgTxtButton imgTxtButton)
	{
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motionEvent)
	{
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.button_text_pressed));
		} 
		else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
		{
			((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.button_text_normal));
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
