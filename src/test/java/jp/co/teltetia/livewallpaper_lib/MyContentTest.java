/*
 * Checks MyContent's tween and frame timing by calling step directly, with no engine or canvas.
 * Each step's ms value is the time that passes, so the expected positions, alphas and frame
 * indexes follow from the interpolation arithmetic alone.
 */
package jp.co.teltetia.livewallpaper_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.altavik.fieldsystem.kokoro.R;

@RunWith(RobolectricTestRunner.class)
public class MyContentTest {
	private final MyContent content = new MyContent(RuntimeEnvironment.getApplication().getResources());

	@Test
	public void aTweenReachesItsEndsAndStartsAgainFromWhereItStands() {
		content.addAnim(100);
		content.getAnim(0).toMove(10, 20);
		content.getAnim(0).toAlpha(0);
		content.getAnim(0).toRotate(90);
		content.startAnim();
		content.step(50);
		assertTrue(content.animStartFlag);
		assertEquals(5f, content.nowX, 0.01f);
		// Halfway through the 100 ms tween, alpha is 255 + (0 - 255) * 0.5 = 127.5, which
		// Math.round makes 128.
		assertEquals(128, content.nowAlpha);
		// 50 + 60 = 110 ms passes the 100 ms length, so p is clamped to 1 and every value lands
		// exactly on its end; with one tween only, the flag goes false.
		content.step(60);
		assertFalse(content.animStartFlag);
		assertEquals(10f, content.nowX, 0f);
		assertEquals(20f, content.nowY, 0f);
		assertEquals(0, content.nowAlpha);
		assertEquals(90f, content.nowDegrees, 0f);

		// The second run starts from where the first ended, so x goes from 10 toward 0 and is 5 at
		// 50 ms, while alpha's end of 0 equals its start and stays 0.
		content.getAnim(0).toMove(0, 0);
		content.startAnim();
		content.step(50);
		assertEquals(5f, content.nowX, 0.01f);
		assertEquals(0, content.nowAlpha);
	}

	@Test
	public void framesPlayOnceAndStayOnTheLastOrLoop() {
		content.addImage(R.drawable.b0001, 80L);
		content.addImage(R.drawable.b0002, 80L);
		content.startImage();
		// Each frame lasts 80 ms, so the first step moves to frame 1; the next finds the last
		// frame and, without loop, stops there with the flag off.
		content.step(80);
		assertEquals(1, content.nowImage);
		content.step(80);
		assertEquals(1, content.nowImage);
		assertFalse(content.imageStartFlag);

		// With loop, the second 80 ms step wraps from the last frame back to 0 and playback goes
		// on.
		content.startImage(true);
		content.step(80);
		content.step(80);
		assertEquals(0, content.nowImage);
		assertTrue(content.imageStartFlag);
	}
}
