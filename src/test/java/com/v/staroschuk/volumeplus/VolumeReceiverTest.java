/*
 * Robolectric tests for the app's boot broadcast handling, checked only through the services it
 * starts. A boot-completed broadcast must start VolumeService while the bootup preference is left
 * at its default. Any other action, or bootup stored as false, must start nothing.
 */
package com.v.staroschuk.volumeplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Broadcasts are delivered on the main looper, so it must be idled before the
		// started-service queue is read; null means no service was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void bootStartsTheServiceWhenBootupIsOn() {
		Intent started = broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(VolumeService.class.getName(),
				app.getPackageManager().resolveService(started, 0).serviceInfo.name);
	}

	@Test
	public void bootupOffOrAnotherBroadcastStartsNothing() {
		assertNull(broadcast(Intent.ACTION_SCREEN_ON));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("bootup", false).commit();
		assertNull(broadcast(Intent.ACTION_BOOT_COMPLETED));
	}
}
