/*
 * Robolectric tests that drive the Main activity and check the screens, intents, services and
 * notifications it produces. Each test builds a fresh Main through start(), clicks a button or
 * picks an options menu item, and then reads back what Robolectric's shadows recorded. The running
 * state of VolumeService is faked by setServiceRunning, which must be called before the start() or
 * click that should see it. Menu tests go through chooseMenuItem, which returns the launched
 * intent so the target activity can be built from that same intent.
 */
package com.v.staroschuk.volumeplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() runs the create, start and resume lifecycle, so views and click listeners are in
	 * place before a test reads or clicks them.
	 */
	private Main start() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Replaces the shadowed ActivityManager's service list with one entry for VolumeService, so
	 * calling it twice adds nothing.
	 */
	private void setServiceRunning() {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, VolumeService.class);
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setServices(Collections.singletonList(info));
	}

	/**
	 * Casts without checking, so an id that names a view other than a TextView fails with
	 * ClassCastException.
	 */
	private String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * The RoboMenu is filled by onCreateOptionsMenu first, so the item id must belong to Main's
	 * options menu, or findItem gives null.
	 */
	private Intent chooseMenuItem(int itemId) {
		Main main = start();
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(itemId));
		// Pops the oldest recorded activity start, which is the one the menu item launched, or
		// null if it launched nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startShowsVersionAndButtons() {
		Main main = start();
		assertEquals("Version: 1.0", text(main, R.id.tvVer));
		assertEquals(app.getString(R.string.btn_start_service), text(main, R.id.btnStopStart));
		assertEquals(app.getString(R.string.purchase), text(main, R.id.btnBuyFullVer));
		assertEquals(app.getString(R.string.gmail), text(main, R.id.btnGmail));

		// The first Main was built before the fake running state existed, so a second start() is
		// needed to see the stop label.
		setServiceRunning();
		assertEquals(app.getString(R.string.btn_stop_service), text(start(), R.id.btnStopStart));
	}

	@Test
	public void stopStartButtonStartsThenStopsTheService() {
		Main main = start();
		Button button = main.findViewById(R.id.btnStopStart);
		button.performClick();
		// The test resolves the intent through the package manager, so it confirms the intent
		// reaches VolumeService whatever form the intent takes.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(Main.serviceAction, started.getAction());
		assertEquals(VolumeService.class.getName(),
				app.getPackageManager().resolveService(started, 0).serviceInfo.name);
		assertEquals(app.getString(R.string.btn_stop_service), button.getText().toString());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating the service posts notification 0, which the second click must cancel; the fake
		// running state makes Main treat that click as a stop.
		Robolectric.buildService(VolumeService.class).create();
		assertNotNull(shadowOf(notifications).getNotification(0));
		setServiceRunning();
		button.performClick();
		assertNull(shadowOf(notifications).getNotification(0));
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(VolumeService.class.getName(),
				app.getPackageManager().resolveService(stopped, 0).serviceInfo.name);
		assertEquals(app.getString(R.string.btn_start_service), button.getText().toString());
	}

	@Test
	public void buyFullVersionOpensTheStorePage() {
		Main main = start();
		main.findViewById(R.id.btnBuyFullVer).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.v.staroschuk.volumeplus", intent.getDataString());
	}

	@Test
	public void gmailOpensSupportMailChooser() {
		Main main = start();
		main.findViewById(R.id.btnGmail).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("support", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("support@volumeplus.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Volume Plus", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void settingsShowCheckBoxesStoredInDefaultPreferences() {
		Intent intent = chooseMenuItem(R.id.action_settings);
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		ListView list = settings.getListView();
		// The expected key order is the row order of the pref resource, and every box starts
		// checked by default.
		String[] keys = {"volumelimit", "notificationicon", "bootup"};
		assertEquals(keys.length, list.getAdapter().getCount());
		for (int i = 0; i < keys.length; i++) {
			CheckBoxPreference box = (CheckBoxPreference) list.getAdapter().getItem(i);
			assertEquals(keys[i], box.getKey());
			assertTrue(box.isChecked());
		}
		// Clicking the first row unchecks volumelimit; reading it back with a default of true
		// returns false only if false was actually stored.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("volumelimit", true));
	}

	@Test
	public void infoShowsTheInfoText() {
		Intent intent = chooseMenuItem(R.id.action_info);
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		// The content frame's first child is the root of activity_info, which must itself be a
		// TextView holding welcome_text.
		ViewGroup content = info.findViewById(android.R.id.content);
		View text = content.getChildAt(0);
		assertEquals(app.getString(R.string.welcome_text), ((TextView) text).getText().toString());
	}
}
