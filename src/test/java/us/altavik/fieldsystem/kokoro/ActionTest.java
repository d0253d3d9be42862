/*
 * Drives Action's engine through Host in real time and checks the scene tree, the trial overlay,
 * the trial notification and Kubo's layout. The first-run time sits under "key" in pref0: tests
 * that push it two days back see the trial, while a fresh start or a recorded licence shows none.
 * Touches go through the engine's onTouchEvent, as a host would deliver them.
 */
package us.altavik.fieldsystem.kokoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;

import java.util.Calendar;

import jp.co.teltetia.livewallpaper_lib.MyContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionTest {
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, used to push the recorded first run past one day.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private final Context context = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

	private SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Builds the same layout as the tokei digits' frame indexes, so the two strings compare;
	 * Calendar's month is zero-based, so 5 March at 09:07 gives "2 05 0907".
	 */
	private static String clock(Calendar c) {
		return String.format("%d %02d %02d%02d", c.get(Calendar.MONTH), c.get(Calendar.DATE),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/**
	 * Down and event times and meta state are 0; onTouchEvent truncates x and y to int before
	 * touchAction sees them.
	 */
	private static void touch(Host host, int action, float x, float y) {
		host.engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void theObjectsFadeInThenTheKomaTheClockAndTheButterfliesRun() throws Exception {
		Host host = new Host(480, 854);
		// About 7.5 s of frames, so the fade-ins and the koma frames are done by the checks below.
		host.run(7500);
		MyContent obj = host.engine.get("mcAll").get("OBJ"), tokei = obj.get("tokei");
		for (String name : new String[] {"H1", "H1a", "H2", "H2a", "H3", "H3a", "H4", "H4a", "H5", "H5a", "H6", "H6a", "H7a"}) {
			assertEquals(name, 255, obj.get(name).nowAlpha);
		}
		// Frame 37 with the flag off means the koma frames played and stopped rather than looping.
		assertEquals(37, obj.get("koma").nowImage);
		assertFalse(obj.get("koma").imageStartFlag);
		assertEquals(255, tokei.get("mn1").nowAlpha);
		Calendar now = Calendar.getInstance();
		String shown = String.format("%d %d%d %d%d%d%d", tokei.get("mon").nowImage, tokei.get("day0").nowImage,
				tokei.get("day1").nowImage, tokei.get("h0").nowImage, tokei.get("h1").nowImage,
				tokei.get("mn0").nowImage, tokei.get("mn1").nowImage);
		String current = clock(now);
		// The minute can turn between the last drawn frame and getInstance, so the previous minute
		// is accepted too.
		now.add(Calendar.MINUTE, -1);
		assertTrue(shown, shown.equals(current) || shown.equals(clock(now)));
		for (String fly : new String[] {"fly0", "fly1"}) {
			MyContent butterfly = host.engine.get("mcAll").get(fly).get("btf");
			assertTrue(fly, butterfly.animStartFlag && butterfly.imageStartFlag);
			// Both butterflies must still be playing and tweening, with x inside a band somewhat
			// wider than the 480-unit stage.
			assertTrue(fly, butterfly.nowX > -80 && butterfly.nowX < 550);
		}
		assertEquals(Color.rgb(250, 222, 230), host.bitmap.getPixel(5, 5));
	}

	@Test
	public void aDayAfterTheFirstRunTheOverlayAndNotificationLeadToBilling() throws Exception {
		// Backdating the first run two days puts the engine past the trial day before it starts.
		prefs("pref0").edit().putLong("key", System.currentTimeMillis() - 2 * DAY).commit();
		Host host = new Host(480, 854);
		host.run(100);
		MyContent trial = host.engine.get("trial");
		assertTrue(trial.visible);
		// The notification is looked up by tag PACK_NAME and id 0; its content intent must open
		// Billing.
		Notification notification = shadowOf(notifications).getNotification(Action.PACK_NAME, 0);
		assertEquals(Billing.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// A touch far from the overlay leaves its frame at 0; a down on it switches to frame 1 but
		// starts nothing, and the raw action 2 that follows starts Billing.
		touch(host, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(0, trial.nowImage);
		touch(host, MotionEvent.ACTION_DOWN, 240, 80 + trial.getHeight() / 2);
		assertEquals(1, trial.nowImage);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		touch(host, 2, 240, 80 + trial.getHeight() / 2);
		assertEquals(Billing.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withinTheFirstDayOrOncePaidNoTrialShows() throws Exception {
		long before = System.currentTimeMillis();
		Host host = new Host(480, 854);
		// Creating the engine with no stored first run writes the current time, so it must fall
		// between the two clock reads.
		long first = prefs("pref0").getLong("key", 0);
		assertTrue(first >= before && first <= System.currentTimeMillis());
		assertFalse(host.engine.get("trial").visible);
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

		// Backdated, with a notification posted by hand and the licence recorded, a new engine
		// must hide the trial and cancel that notification.
		prefs("pref0").edit().putLong("key", first - 2 * DAY).commit();
		notifications.notify(Action.PACK_NAME, 0, new Notification());
		prefs(Action.SHARED_PREFS_NAME).edit().putBoolean(Action.SP_KEY, true).commit();
		host = new Host(480, 854);
		assertFalse(host.engine.get("trial").visible);
		assertNull(shadowOf(notifications).getNotification(Action.PACK_NAME, 0));
	}

	@Test
	public void everyMonthHasItsImage() throws Exception {
		Host host = new Host(480, 854);
		host.run(600);
		MyContent month = host.engine.get("mcAll").get("OBJ").get("tokei").get("mon");
		for (int m = 0; m < 12; m++) {
			// Setting nowImage directly, without playing, selects each month's frame in turn;
			// getWidth reads the bitmap at that index when one exists.
			month.nowImage = m;
			assertTrue("month " + m, month.getWidth() > 0);
		}
	}

	@Test
	public void kuboTurnsAndCentresTheStageInLandscapeAndKeepsItInPortrait() {
		RuntimeEnvironment.setQualifiers("land");
		Kubo land = new Kubo(context);
		// In landscape the stage turns by -90 and is shifted by (854 - 480) / 2 = 187 on both
		// axes; in portrait neither happens and _move is 1.
		land.MyOrientation(480, 854, 854, 480);
		land.RootXY(1f);
		assertEquals(-90, land.mRot);
		assertEquals(854, land.viewWidth);
		assertEquals(480, land.viewHeight);
		assertEquals(0, land._move);
		assertEquals(187f, land._rootX, 0f);
		assertEquals(-187f, land._rootY, 0f);

		RuntimeEnvironment.setQualifiers("port");
		Kubo port = new Kubo(context);
		port.MyOrientation(480, 854, 480, 854);
		port.RootXY(1f);
		assertEquals(0, port.mRot);
		assertEquals(480, port.viewWidth);
		assertEquals(854, port.viewHeight);
		assertEquals(1, port._move);
		assertEquals(0f, port._rootX, 0f);
		assertEquals(0f, port._rootY, 0f);
	}
}
