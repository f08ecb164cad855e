/*
 * Inflates the loading panel layout into this view and exposes its spinner and message views as
 * public fields, so the owning screen can show, hide or relabel them directly.
 */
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
        inflate(context, R.layout.loading_panel, this);
        spinnerView = findViewById(R.id.loading_spinner);
        messageView = (TextView)findViewById(R.id.loading_message);
    }
}
