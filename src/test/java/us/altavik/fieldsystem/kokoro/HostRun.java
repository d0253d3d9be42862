/*
 * Walks the app as a user would: launch the Start activity, run the wallpaper for five spans of 2
 * s while saving a PNG of each frame under target, list the settings entries, then open Billing
 * from the first. Each stage prints one line, so the output reads in the order the user meets the
 * screens.
 */
package us.altavik.fieldsystem.kokoro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.preference.PreferenceScreen;
import android.widget.Button;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's run command: starts the app under Robolectric as Android would, and prints what each
 * step did. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
	@Test
	public void run() throws Exception {
		Start start = Robolectric.setupActivity(Start.class);
		// Start hands off to another activity and finishes itself.
		System.out.println("launch: Start opened " + shadowOf(start).getNextStartedActivity().getComponent()
				+ " and is finishing: " + start.isFinishing());

		Host host = new Host(480, 854);
		System.out.println("wallpaper: Action's engine created, surface 480x854, visible");
		// Each pass adds 2000 ms of frames, so frame i shows the scene at about 2 * i seconds; PNG
		// is lossless, so the quality of 100 has no effect.
		for (int i = 1; i <= 5; i++) {
			host.run(2000);
			File frame = new File("target/frame" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(frame)) {
				host.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("wallpaper: " + (i * 2) + " s, frame saved as " + frame);
		}

		Setting setting = Robolectric.setupActivity(Setting.class);
		PreferenceScreen screen = setting.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			System.out.println("settings: entry " + i + ": " + screen.getPreference(i).getTitle());
		}
		// Billing gets the same intent Setting's first entry started.
		Billing billing = Robolectric.buildActivity(Billing.class, Host.clickFirstEntry(setting)).setup().get();
		System.out.println("buy: the first entry opened Billing, offering "
				+ ((Spinner) billing.findViewById(R.id.item_choices)).getSelectedItem() + " with the button "
				+ ((Button) billing.findViewById(R.id.buy_button)).getText());
	}
}
