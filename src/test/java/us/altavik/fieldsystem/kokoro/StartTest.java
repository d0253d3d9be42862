/*
 * Checks the launcher activity. When the live wallpaper picker can be started, Start opens it and
 * finishes; when it can't, Start stays open with an alert whose OK closes it, and the message is
 * localized.
 */
package us.altavik.fieldsystem.kokoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchOpensThePickerAndCloses() {
		Start start = Robolectric.setupActivity(Start.class);
		assertEquals("com.android.wallpaper.livepicker.LiveWallpaperListActivity",
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void withoutAPickerAnAlertTellsHowAndItsOkCloses() {
		// With checkActivities on, starting an intent no activity resolves fails, so the picker
		// counts as missing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Start start = Robolectric.setupActivity(Start.class);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(start.isFinishing());
		assertEquals("Kokoro", shadowOf(alert).getTitle());
		CharSequence english = shadowOf(alert).getMessage();
		assertTrue(english.toString().startsWith("This application is livewallpaper."));
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The OK handler runs through the main looper, so it is idled before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());

		// Under the Japanese qualifier, the message must differ from the English one kept above.
		RuntimeEnvironment.setQualifiers("ja");
		Robolectric.setupActivity(Start.class);
		assertNotEquals(english, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
