/*
 * Checks that Setting's first entry opens Billing until a licence is saved, and that its read and
 * save helpers round-trip each value type. The helpers share the SHARED_PREFS_NAME file with
 * Billing and Action, and allDeletePrefData clears that whole file.
 */
package us.altavik.fieldsystem.kokoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Test
	public void theBuyEntryOpensBillingUntilALicenceIsRecorded() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		assertEquals(Billing.class.getName(), Host.clickFirstEntry(setting).getComponent().getClassName());
		// Unlicensed, the buy entry is first and a category second; once licensed, the category
		// moves up to first.
		assertTrue(setting.getPreferenceScreen().getPreference(1) instanceof PreferenceCategory);

		setting.saveBooleanData(Action.SP_KEY, true);
		Setting licensed = Robolectric.setupActivity(Setting.class);
		assertTrue(licensed.getPreferenceScreen().getPreference(0) instanceof PreferenceCategory);
	}

	@Test
	public void theHelpersReadBackWhatTheySaveAndWipeClearsTheFile() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		// Missing keys read as "", 0, 0L, 0f and false.
		assertEquals("", setting.readStringData("s"));
		assertEquals(0, setting.readIntData("i"));
		assertEquals(0L, setting.readLongData("l"));
		assertEquals(0f, setting.readFloatData("f"), 0f);
		assertFalse(setting.readBooleanData("b"));

		setting.saveStringData("s", "text");
		setting.saveIntData("i", 7);
		// 1L << 40 = 1,099,511,627,776 lies outside int range, so it reads back intact only if
		// stored as a long.
		setting.saveLongData("l", 1L << 40);
		setting.saveFloatData("f", 1.5f);
		setting.saveBooleanData("b", true);
		assertEquals("text", setting.readStringData("s"));
		assertEquals(7, setting.readIntData("i"));
		assertEquals(1L << 40, setting.readLongData("l"));
		assertEquals(1.5f, setting.readFloatData("f"), 0f);
		assertTrue(setting.readBooleanData("b"));
		// Reading the file directly shows the helpers write to the SHARED_PREFS_NAME file.
		assertTrue(setting.getSharedPreferences(Action.SHARED_PREFS_NAME, 0).getBoolean("b", false));

		setting.allDeletePrefData();
		assertTrue(setting.getSharedPreferences(Action.SHARED_PREFS_NAME, 0).getAll().isEmpty());
	}
}
