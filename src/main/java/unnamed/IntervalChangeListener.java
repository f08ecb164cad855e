/*
 * Handles changes to the check interval setting. It shows the matching label, saves the value
 * under "interval" and, in "http" push mode, restarts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3016606.CheckNewService;
import cn.zhui.client3016606.LocalSettingsActivity;
import cn.zhui.client3016606.R;

public final class IntervalChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public IntervalChangeListener(LocalSettingsActivity activity, ListPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    int i;
    // find the label belonging to the chosen interval value
    for (i = 0; (i < 3) && (!this.activity.intervalValues[i].equals(newValue)); i++) {}
    this.preference.setSummary(this.activity.intervalLabels[i]);
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3016606_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("interval", (String)newValue);
    editor.commit();
    // Stopping and then starting the service makes it begin again after the new interval has been
    // saved. In other push modes the value is only stored.
    if (this.activity.getString(R.string.push_mode).equals("http"))
    {
      this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      this.activity.startService(new Intent(this.activity, CheckNewService.class));
    }
    return true;
  }
}
