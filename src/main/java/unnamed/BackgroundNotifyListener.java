/*
 * Keeps background notifications in step with a checkbox setting. On each change it starts or
 * stops the push service picked by the push_mode string, updates the checkbox summary and saves
 * the new state under "bgnotification".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3016606.CheckNewService;
import cn.zhui.client3016606.LocalSettingsActivity;
import cn.zhui.client3016606.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public BackgroundNotifyListener(LocalSettingsActivity activity, CheckBoxPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // Every settings listener here writes to this same private preferences file, so the keys they
    // share must stay distinct.
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3016606_preferences", Context.MODE_PRIVATE).edit();
    // A checkbox preference delivers its new value as a Boolean, so this cast holds only while the
    // listener stays attached to a CheckBoxPreference.
    if (((Boolean)newValue).booleanValue())
    {
      // push_mode picks the service: "http" uses CheckNewService and "socket" uses TuisongService.
      // Any other value starts or stops neither service, but the flag and summary are still
      // updated.
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.startService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.startService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.summary_on));
      editor.putBoolean("bgnotification", true);
      // commit writes synchronously, so the saved flag is on disk before any service started above
      // reads it.
      editor.commit();
    }
    else
    {
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.stopService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.summary_off));
      editor.putBoolean("bgnotification", false);
      editor.commit();
    }
    // Returning true accepts the change, so the checkbox itself also stores the new value.
    return true;
  }
}
