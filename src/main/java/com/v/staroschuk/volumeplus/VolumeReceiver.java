/*
 * Starts the volume service once the device finishes booting, but only when the "bootup"
 * preference is on, which it is when never set. The start uses the same action-plus-package intent
 * as the main screen, then marks Main.IsRunning.
 */
package com.v.staroschuk.volumeplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class VolumeReceiver extends BroadcastReceiver
{
	private static final String BOOTUP_KEY = "bootup";
	private static final boolean BOOTUP_TRUE = true;
	static final String serviceAction = "com.v.staroschuk.volumeplus.VOLUMESERVICE";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
		{
			//true за умоляанием
			if(VolumeReceiver.getBootup(context))
			{
				Intent serviceIntent = new Intent(serviceAction).setPackage(context.getPackageName());
				context.startService(serviceIntent);
				Main.IsRunning = true;
			}
		}
	}
	/**
	 * Повертає значення параметра, що відповідає за автозапуск програми
	 * @param context
	 * @return - значення параметра 'запуск програми при завантаженні'
	 */
	public static boolean getBootup(Context context)
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to true when the key is absent, so a fresh install starts the service at
		// boot.
		return sp.getBoolean(BOOTUP_KEY, BOOTUP_TRUE);
	}
}
