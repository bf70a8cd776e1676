/*
 * Settings screen that loads the portrait or landscape preference layout according to the stored
 * orientation. It locks the screen orientation to match, on create and on resume. A
 * RestartOnChangeListener goes on the orientation list, and a second listener goes only on the
 * size list for the current orientation.
 */
package com.vellebex.sketch;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class PreferencesActivity extends PreferenceActivity
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * Replaced in onCreate by the default SharedPreferences for this context.
   */
  SharedPreferences preferences = PreferencesHolder.preferences;

  private void updateOrientation()
  {
    SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Any value other than "PORT" counts as landscape.
    if (!"PORT".equals(defaultPreferences.getString("orientation", "PORT")))
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      return;
    }
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    if (!"PORT".equals(this.preferences.getString("orientation", "PORT")))
      addPreferencesFromResource(R.xml.settingland);
    else
      addPreferencesFromResource(R.xml.setting);
    // Registers this activity as a listener, but its onSharedPreferenceChanged does nothing.
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    updateOrientation();
    ListPreference orientationPreference = (ListPreference)findPreference("orientation");
    ListPreference portSizePreference = (ListPreference)findPreference("canvas_size_port");
    ListPreference landSizePreference = (ListPreference)findPreference("canvas_size_land");
    orientationPreference.setOnPreferenceChangeListener(new RestartOnChangeListener(this));
    if (!"PORT".equals(this.preferences.getString("orientation", "PORT")))
      landSizePreference.setOnPreferenceChangeListener(new SilentPreferenceListener(this));
    else
      portSizePreference.setOnPreferenceChangeListener(new NoOpPreferenceListener(this));
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Reapplied on each resume, so the locked orientation follows the stored value whenever this
    // screen returns.
    updateOrientation();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
  }
}
