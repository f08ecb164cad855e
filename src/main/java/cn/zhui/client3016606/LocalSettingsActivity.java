/*
 * Loads the local settings preference screen, shows each of the five preferences' stored values as
 * its summary, and attaches one change listener per preference. The interval value and label
 * arrays are public fields, read from resources before any listener exists, so listeners can map a
 * chosen value to its label. The keys "bgnotification", "interval", "vibrate", "starttime" and
 * "endtime" must exist in the XML. A missing key makes findPreference return null, and the
 * following call then fails.
 */
package cn.zhui.client3016606;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/** Local settings: background notification, check interval, vibrate, quiet hours. */
public class LocalSettingsActivity extends PreferenceActivity {
    public String[] intervalValues;
    public String[] intervalLabels;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        this.intervalValues = getResources().getStringArray(R.array.interval_values);
        this.intervalLabels = getResources().getStringArray(R.array.interval_labels);

        CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
        // A checked box gets the on summary and an unchecked one the off summary. The same rule is
        // used for vibrate.
        notify.setSummary(notify.isChecked() ? R.string.summary_on : R.string.summary_off);
        notify.setOnPreferenceChangeListener(new BackgroundNotifyListener(this, notify));

        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry is the label of the stored value, or null when that value matches none of the
        // entry values.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));

        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.summary_on : R.string.summary_off);
        vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));

        ListPreference start = (ListPreference) findPreference("starttime");
        // The start and end preferences show their raw stored value followed by the time suffix
        // string, not an entry label. A stored "22" shows as "22" plus the suffix.
        start.setSummary(start.getValue() + getString(R.string.time_suffix));
        start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));

        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.time_suffix));
        end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
    }
}
