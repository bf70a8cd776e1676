/*
 * Preference change listener that accepts each change by returning true, with no other action, so
 * the new value is stored as given.
 */
package com.vellebex.sketch;

import android.preference.Preference;

final class SilentPreferenceListener implements Preference.OnPreferenceChangeListener
{
    final PreferencesActivity activity;

    SilentPreferenceListener(final PreferencesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue)
    {
        return true;
    }
}
