/*
 * Static holder for the shared preferences; getPreferences returns null until some code assigns
 * the package-visible field.
 */
package com.vellebex.sketch;

import android.content.SharedPreferences;

public final class PreferencesHolder {
	public static SharedPreferences getPreferences() {
		return preferences;
	}

	static SharedPreferences preferences;
}
