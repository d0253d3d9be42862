/*
 * Feeds the engine the lifecycle calls in the order a host makes them: create, surface change,
 * then visible, which posts the first frame. run then advances the main looper by the real time
 * each pause took, so frames posted with postDelayed come due as on a device. The engine's canvas
 * is always a fresh Canvas over the same bitmap, which the tests read pixels from and save.
 */
package us.altavik.fieldsystem.kokoro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the wallpaper host's part: creates Action's engine and drives it on a bitmap-backed
 * surface, with the main looper's clock kept in step with real time.
 */
class Host implements SurfaceHolder {
	final Bitmap bitmap;
	final Action.ActionEngine engine;

	Host(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		engine = (Action.ActionEngine) Robolectric.setupService(Action.class).onCreateEngine();
		engine.onCreate(this);
		engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	/**
	 * Each pass sleeps 33 ms, the engine's frame delay, then idles the looper by the time actually
	 * gone; a 35 ms pass advances 35 ms. The loop ends once the elapsed time reaches ms, so it can
	 * overshoot by one pass.
	 */
	void run(long ms) throws InterruptedException {
		long start = System.currentTimeMillis();
		for (long done = 0; done < ms; ) {
			Thread.sleep(33);
			long now = System.currentTimeMillis() - start;
			ShadowLooper.idleMainLooper(now - done, TimeUnit.MILLISECONDS);
			done = now;
		}
	}

	/**
	 * Clicks Setting's first entry as a user would, and returns the intent it started.
	 */
	static Intent clickFirstEntry(Setting setting) {
		// getView builds the first row's view so performItemClick has a real view for position 0
		// and id 0.
		ListView list = setting.getListView();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return shadowOf(setting).getNextStartedActivity();
	}

	@Override
	public Canvas lockCanvas() {
		// Every lock wraps the same bitmap, so each frame paints over the last and bitmap always
		// holds the latest frame.
		return new Canvas(bitmap);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public Surface getSurface() {
		// Returns null; the engine's drawing goes through lockCanvas instead.
		return null;
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
