/*
 * Robolectric tests for VolumeService's ongoing notification and its mute, down and up commands.
 * create() builds the service, which posts notification id 0, and keeps the instance in a field so
 * that command() can call onStartCommand directly with a bare action intent. command() sets the
 * music level first, so each call is an isolated before and after pair. Audio state lives in the
 * shadowed AudioManager and persists through a test, so isMusicActive must be set before any
 * command that should change the music stream rather than the notification stream.
 */
package com.v.staroschuk.volumeplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VolumeServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private VolumeService service;

	private Notification create() {
		// Must run before command(). Each call builds a new service instance and returns the
		// newest notification posted under id 0.
		service = Robolectric.buildService(VolumeService.class).create().get();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(0);
	}

	private void setPreference(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, value).commit();
	}

	/** Sets the music level, sends the command and returns the music level after it. */
	private int command(String action, int music) {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, music, 0);
		// Flags 0 and start id 1 are fixed values, and the service's result is judged only by the
		// action of the intent.
		service.onStartCommand(new Intent(action), 0, 1);
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void notificationButtonsSendTheirCommands() {
		Notification notification = create();
		assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR, notification.flags);
		assertEquals(android.R.drawable.ic_lock_silent_mode_off, notification.icon);
		// Inflating the RemoteViews into a real view lets a click fire each button's pending
		// intent, which Robolectric records as a started service.
		View view = notification.contentView.apply(app, new FrameLayout(app));
		int[] buttons = {R.id.muteButton, R.id.downButton, R.id.upButton};
		String[] actions = {"VOLUME_MUTE", "VOLUME_DOWN", "VOLUME_UP"};
		for (int i = 0; i < buttons.length; i++) {
			view.findViewById(buttons[i]).performClick();
			Intent sent = shadowOf(app).getNextStartedService();
			assertEquals(actions[i], sent.getAction());
			assertEquals(new ComponentName(app, VolumeService.class), sent.getComponent());
		}
	}

	@Test
	public void iconOffAfterIconOnInTheSameProcess() {
		// The first create uses the default icon setting. The second create runs after the icon
		// setting is turned off, so its notification must reflect the new preference and not state
		// left over from the first create.
		create();
		setPreference("notificationicon", false);
		assertEquals(R.drawable.notification_off_icon, create().icon);
	}

	@Test
	public void muteSavesAndRestoresTheMusicLevel() {
		create();
		shadowOf(audio).setIsMusicActive(true);
		// Mute at 7 drops the level to 0 and stores 7; a second mute from 0 restores the stored 7
		// instead of staying at 0.
		assertEquals(0, command("VOLUME_MUTE", 7));
		assertEquals(7, command("VOLUME_MUTE", 0));
	}

	@Test
	public void downLowersOneStepAndStopsAtZero() {
		create();
		shadowOf(audio).setIsMusicActive(true);
		assertEquals(6, command("VOLUME_DOWN", 7));
		// At 0 the level stays at 0, and the service shows the minimum-volume toast.
		assertEquals(0, command("VOLUME_DOWN", 0));
		assertEquals(app.getString(R.string.minVolumeText), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upStopsAtTheLimitOrAtTheStreamMaximum() {
		create();
		shadowOf(audio).setIsMusicActive(true);
		// With volumelimit on by default, 9 rises to 10 without a toast; from 10 the level stays
		// at 10 and the maximum-volume toast appears.
		assertEquals(10, command("VOLUME_UP", 9));
		assertNull(ShadowToast.getLatestToast());
		assertEquals(10, command("VOLUME_UP", 10));
		assertEquals(app.getString(R.string.maxVolumeText), ShadowToast.getTextOfLatestToast());

		// With the limit off, the stream's own maximum is the ceiling, so one step up from max - 1
		// must land exactly on max.
		setPreference("volumelimit", false);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(max, command("VOLUME_UP", max - 1));
	}

	@Test
	public void idleMusicMutesAndUnmutesTheNotificationStream() {
		create();
		// isMusicActive stays false here, so mute leaves the music at 7 and instead toggles the
		// notification stream from 5 to 0 and back to 5.
		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		assertEquals(7, command("VOLUME_MUTE", 7));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		assertEquals(7, command("VOLUME_MUTE", 7));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
	}
}
