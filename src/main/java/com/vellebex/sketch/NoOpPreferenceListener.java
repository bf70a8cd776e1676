/*
 * Preference change listener that accepts each change by returning true, so the preference keeps
 * the new value and nothing else happens.
 */
package com.vellebex.sketch;

import android.preference.Preference;

final class NoOpPreferenceListener implements Preference.OnPreferenceChangeListener {
    final PreferencesActivity activity;

    NoOpPreferenceListener(final PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
