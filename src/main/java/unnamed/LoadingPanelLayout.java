package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;

public final class LoadingPanelLayout extends LinearLayout
{

    public View spinnerView;
    public TextView messageView;

    public LoadingPanelLayout(BaseActivity baseactivity, Context context)
    {
        super(context);
        inflate(context, 0x7f0300a1, this);
        spinnerView = findViewById(0x7f0a02b0);
        messageView = (TextView)findViewById(0x7f0a02af);
    }
}
