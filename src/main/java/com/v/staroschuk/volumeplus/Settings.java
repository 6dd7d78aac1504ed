/*
 * Builds a preference screen from the pref XML resource, and PreferenceActivity writes each check
 * box change to the default shared preferences.
 */
package com.v.staroschuk.volumeplus;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: the check boxes of R.xml.pref, stored in the default SharedPreferences.
 */
public class Settings extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref);
	}
}
