package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3016606.LocalSettingsActivity;

public final class VibrateChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public VibrateChangeListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramCheckBoxPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    // The summary uses the same on and off strings as the background notify switch.
    this.preference.setSummary(((Boolean)paramObject).booleanValue() ? this.activity.getString(2131165338) : this.activity.getString(2131165339));
    this.activity.getSharedPreferences("cn.zhui.client3016606_preferences", 0).edit().putBoolean("vibrate", ((Boolean)paramObject).booleanValue()).commit();
    // Returning true lets the checkbox store the new value itself.
    return true;
  }
}
