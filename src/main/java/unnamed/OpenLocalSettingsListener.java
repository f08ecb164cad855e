/*
 * Click listener for an options row that opens LocalSettingsActivity from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.LocalSettingsActivity;

final class OpenLocalSettingsListener
  implements View.OnClickListener
{
  private OptionListAdapter adapter;

  OpenLocalSettingsListener(OptionListAdapter paramOptionListAdapter)
  {
    this.adapter = paramOptionListAdapter;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.activity, LocalSettingsActivity.class);
    this.adapter.activity.startActivity(localIntent);
  }
}
