/*
 * Shows a chosen start time in its list preference summary and saves it under "starttime" in the
 * shared preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3016606.LocalSettingsActivity;
import cn.zhui.client3016606.R;

public final class StartTimeChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public StartTimeChangeListener(LocalSettingsActivity activity, ListPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // The summary is the raw value followed by the time_suffix string. For example, "8" is shown
    // as "8" plus that suffix.
    this.preference.setSummary((String)newValue + this.activity.getString(R.string.time_suffix));
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3016606_preferences", Context.MODE_PRIVATE).edit();
    // The value is stored as the string the list supplied, not parsed into a number.
    editor.putString("starttime", (String)newValue);
    editor.commit();
    return true;
  }
}
