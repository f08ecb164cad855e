/*
 * One entry of the options list: its display label and the kind number that picks its click
 * action.
 */
package unnamed;

import cn.zhui.client3016606.OptionListActivity;

public final class OptionItem
{
  String label = "";
  int kind = 0;

  public OptionItem(OptionListActivity paramOptionListActivity, String paramString, int paramInt)
  {
    this.label = paramString;
    this.kind = paramInt;
  }
}
