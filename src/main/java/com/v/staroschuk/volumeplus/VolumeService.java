package com.v.staroschuk.volumeplus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

/**
 * Unbound service. It posts a persistent notification with mute, down and up buttons and handles
 * their presses as start commands. The volume state is kept in static fields between commands.
 */
public class VolumeService extends Service {
	
	public static AudioManager audioManager = null;
	
	public static int currentVolume;//current volume level
	public static int maxVolume;//max volume level
	public static int previousVolume;//previous volume level
	public static final boolean BOOTUP_TRUE = true;
	public static SharedPreferences sp;
	public static String action = null;
	/**
	 * For notification
	 */
	public static int icon = R.drawable.notification_off_icon;//icon for notification bar

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public void onCreate() {
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The notification is posted once per service creation, not once per command.
		showNotify();
	}
	/**
	 * Create notification in status bar
	 */
	private void showNotify() {
		//get access to notification manager
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		//get choose of user
		boolean notificationIcon = sp.getBoolean("notificationicon", true);
		//set up icon in status bar
		if (notificationIcon) {
			// Icon is static: both branches set it, so each creation follows the current choice.
			icon = android.R.drawable.ic_lock_silent_mode_off;
		} else {
			icon = R.drawable.notification_off_icon;
		}
		//set up expandable notification view
		Notification notification = new Notification(icon, getString(R.string.notifications_text), System.currentTimeMillis());
		
		RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);
		notification.contentView = notificationView;
		// The user cannot dismiss it. Only cancel(0) in Main removes it.
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

		try
		{
			//add pending intent to button MUTE
			Intent mute = new Intent(this, VolumeService.class);
			mute.setAction("VOLUME_MUTE");
			// All three use request code 0, but their different actions keep the PendingIntents
			// separate.
			PendingIntent pMute = PendingIntent.getService(this, 0, mute, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationView.setOnClickPendingIntent(R.id.muteButton, pMute);
			
			//add pending intent to button DOWN
			Intent down = new Intent(this, VolumeService.class);
			down.setAction("VOLUME_DOWN");
			PendingIntent pDown = PendingIntent.getService(this, 0, down, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationView.setOnClickPendingIntent(R.id.downButton, pDown);

			//add pending intent to button UP
			Intent up = new Intent(this, VolumeService.class);
			up.setAction("VOLUME_UP");
			PendingIntent pUp = PendingIntent.getService(this, 0, up, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationView.setOnClickPendingIntent(R.id.upButton, pUp);
		} catch (Exception e) {
			Log.d("Intent", e.toString());
		}
		// Id 0 must match Main's cancel(0).
		notificationManager.notify(0, notification);//enable notification
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try
		{
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//initializate audiomanager
			// Read again on every command, so each step compares against the live music level.
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//get current volume
			//get state of preferences Volume Limit
			if(sp.getBoolean("volumelimit", true))
			{
				//if user prefers Volume Limit 
				maxVolume = 10;
				if (currentVolume > maxVolume )
				{
					// Caps only the local copy. For example, with the stream at 13, currentVolume
					// becomes 10, so UP shows the max toast and does not raise.
					currentVolume = maxVolume;
				}
				
			} else {
				maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			}
			//access received action
			action = intent.getAction();
			//MUTE
			if (action.equals("VOLUME_MUTE"))
			{
				actionMute();
			//DOWN
			} else if (action.equals("VOLUME_DOWN"))
			{
				actionDown();
			//UP
			} else if (action.equals("VOLUME_UP"))
			{
				actionUp();
			}
		} catch (Exception e)
		{
			Log.d("Action", e.toString());
		}
		// If the process is killed, the last button intent is delivered again, so its action may
		// run twice.
		return START_REDELIVER_INTENT;
	}
	/**
	 * Mute on and off.
	 */
	private void actionMute() {
		// The level of the stream that is changed decides mute or unmute: music while it plays,
		// else notifications. For example, music at 7: mute saves 7 and sets 0, and the next press
		// restores 7.
		if((audioManager.isMusicActive() ? currentVolume : audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)) == 0)
		{
			if(audioManager.isMusicActive())
			{
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, AudioManager.FLAG_SHOW_UI);
			} else
			{
				audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, previousVolume, AudioManager.FLAG_SHOW_UI);
			}
			Toast.makeText(this, "Silent mode off!", Toast.LENGTH_SHORT).show();
		} else {
			if(audioManager.isMusicActive())
			{
				previousVolume = currentVolume;
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			} else
			{
				previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
				audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, AudioManager.FLAG_VIBRATE);
			}
			Toast.makeText(this, "Silent mode on!", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Decrease volume level.
	 */
	private void actionDown() {
		if (currentVolume > 0 )
		{
			if(audioManager.isMusicActive())
			{
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			} else
			{
				audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
			
		} else {
			// At 0, the music stream is set to 0 again and the minimum toast is shown.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			Toast.makeText(this, R.string.minVolumeText, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Increase volume level.
	 */
	private void actionUp() {
		// Each press raises by one step, and only while the music level is below the ceiling.
		if ( currentVolume < maxVolume)
		{
			if(audioManager.isMusicActive())
			{
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			} else
			{
				audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
		
		} else {
			Toast.makeText(this, R.string.maxVolumeText, Toast.LENGTH_SHORT).show();
		}
	}
}
