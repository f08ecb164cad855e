/*
 * Updates the vibrate checkbox summary to on or off and saves the new state under "vibrate" in the
 * shared preferences file.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3016606.LocalSettingsActivity;
import cn.zhui.client3016606.R;

public final class VibrateChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    this.preference.setSummary(((Boolean)newValue).booleanValue() ? this.activity.getString(R.string.summary_on) : this.activity.getString(R.string.summary_off));
    // The value is saved with a synchronous commit. Returning true then lets the checkbox store
    // its own value as well.
    this.activity.getSharedPreferences("cn.zhui.client3016606_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)newValue).booleanValue()).commit();
    return true;
  }
}
