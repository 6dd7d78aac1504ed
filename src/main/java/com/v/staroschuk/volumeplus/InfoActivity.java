/*
 * Displays the activity_info layout as a plain screen, with no state or input handling of its own.
 */
package com.v.staroschuk.volumeplus;

import android.app.Activity;
import android.os.Bundle;

/**
 * Info screen: shows what the app does.
 */
public class InfoActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
