/*
 * Sets the button's "mText"-tagged TextView to the pressed colour when a touch goes down and
 * restores the normal colour when it lifts; moves change nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.component.ImgTxtButton;

public final class ButtonTouchTextListener implements View.OnTouchListener
{
	public ButtonTouchTextListener(ImgTxtButton imgTxtButton)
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
		// False lets the touch continue to the view's normal click and press handling.
		return false;
	}
}
