/*
 * Checks that Billing records the licence in Action's preferences only when Store.purchase returns
 * true, and shows the cannot-connect alert otherwise. A recorded licence must then reorder
 * Setting's screen, cancel the trial notification and hide the overlay of an engine created before
 * the purchase.
 */
package us.altavik.fieldsystem.kokoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceCategory;

import com.android.vending.billing.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	@After
	public void resetStore() {
		// Store keeps its flag in a static field, so it is set back to false after each test.
		Store.setCompletesPurchases(false);
	}

	@Test
	public void buyRecordsTheLicenceOnlyWhenTheStoreCompletesThePurchase() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = context.getSharedPreferences(Action.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		NotificationManager notifications = context.getSystemService(NotificationManager.class);
		// Backdating the first run two days makes the engine post the trial notification checked
		// below.
		context.getSharedPreferences("pref0", Context.MODE_PRIVATE).edit()
				.putLong("key", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
		Host host = new Host(480, 854);
		assertNotNull(shadowOf(notifications).getNotification(Action.PACK_NAME, 0));

		// Billing is built from the intent Setting's first entry starts, so it opens the way the
		// settings screen opens it.
		Billing billing = Robolectric.buildActivity(Billing.class,
				Host.clickFirstEntry(Robolectric.setupActivity(Setting.class))).setup().get();
		// Store returns false here, so no licence is written and the alert carries the
		// cannot-connect message.
		billing.findViewById(R.id.buy_button).performClick();
		assertFalse(prefs.contains(Action.SP_KEY));
		assertEquals(context.getString(R.string.billing_cannot_connect_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		Store.setCompletesPurchases(true);
		billing.findViewById(R.id.buy_button).performClick();
		assertTrue(prefs.getBoolean(Action.SP_KEY, false));
		// With the licence, a category takes the first place where the buy entry stood.
		assertTrue(Robolectric.setupActivity(Setting.class).getPreferenceScreen().getPreference(0) instanceof PreferenceCategory);
		assertNull(shadowOf(notifications).getNotification(Action.PACK_NAME, 0));
		// The engine made before the purchase must already show no trial.
		assertFalse(host.engine.get("trial").visible);
	}
}
