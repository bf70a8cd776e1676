/*
 * Preference change listener that restarts the preferences screen. It keeps the launching intent,
 * finishes the activity and starts it again with that intent, then returns true so the new value
 * is stored.
 */
package com.vellebex.sketch;

import android.content.Intent;
import android.preference.Preference;

final class RestartOnChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferencesActivity activity;

    RestartOnChangeListener(final PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        final Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
        return true;
    }
}
