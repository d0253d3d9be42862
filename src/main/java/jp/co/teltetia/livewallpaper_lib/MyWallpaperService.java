package jp.co.teltetia.livewallpaper_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class MyWallpaperService extends WallpaperService {

	/**
	 * Draws a display list of MyContent laid out on a stage of setViewSize units, one drawable
	 * pixel a unit, scaled to the surface's height and turned by setDisplayDeg about its centre.
	 * While visible, a frame runs about every 33 ms: roopAction, then images and tweens move on,
	 * then the frame is drawn on the holder handed to onSurfaceChanged.
	 */
	public abstract class MyEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		public Context myContext;
		public MyCommon myCommon = new MyCommon();
		private final MyContent root;
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable frame = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private SharedPreferences prefs;
		private SurfaceHolder holder;
		/**
		 * Stage sizes start at 1 so getUiPer and the shift never divide by zero before
		 * setViewSize.
		 */
		private int surfaceW, surfaceH, viewW = 1, viewH = 1, bgColor, displayDeg;
		private float previewX, xOffset, yOffset;
		private boolean offsetsReported, visible;
		private long lastTime;

		public MyEngine(Context context) {
			myContext = context;
			root = new MyContent(context.getResources());
		}

		public abstract void startAction();

		public abstract void reStartAction(int width, int height);

		public abstract void roopAction(long nowTime, long oneTime, float xOffset, float yOffset);

		public abstract void touchAction(int action, int x, int y);

		/**
		 * The preferences file whose changes restart the scene.
		 */
		public abstract String prefName();

		public void set(String name) {
			root.set(name);
		}

		public MyContent get(String name) {
			return root.get(name);
		}

		public void unsetAll() {
			root.children.clear();
		}

		/**
		 * The x offset used until the host reports one.
		 */
		public void setPreviewX(float x) {
			previewX = x;
		}

		public void setBgColor(int color, boolean flag) {
			bgColor = color;
		}

		public void setDisplayDeg(int deg) {
			displayDeg = deg;
		}

		public void setViewSize(int width, int height, float value) {
			viewW = width;
			viewH = height;
		}

		/**
		 * Surface pixels per stage unit.
		 */
		public float getUiPer() {
			// The stage fills the surface's height: 854 pixels high over 480 units gives about
			// 1.78.
			return (float) surfaceH / viewH;
		}

		/**
		 * Whether the surface pixel (x, y) falls on the drawn image of the root content name.
		 */
		public boolean isTouch(String name, int x, int y) {
			// Only top-level contents are looked up. The matrix saved at the last draw carries the
			// surface scale, so x and y are surface pixels.
			MyContent c = get(name);
			return c != null && c.isTouch(x, y);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			prefs = myContext.getSharedPreferences(prefName(), Context.MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
			startAction();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
			super.onSurfaceChanged(surfaceHolder, format, width, height);
			holder = surfaceHolder;
			surfaceW = width;
			surfaceH = height;
			reStartAction(width, height);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Before the first surface there is no size to restart with; onSurfaceChanged calls
			// reStartAction then.
			if (holder != null) {
				reStartAction(surfaceW, surfaceH);
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Pending frames are removed before posting, so only one chain of frames runs.
			handler.removeCallbacks(frame);
			if (visible) {
				// The first frame after a hidden spell steps about 0 ms, not the whole time
				// hidden.
				lastTime = SystemClock.uptimeMillis();
				handler.post(frame);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			this.xOffset = xOffset;
			this.yOffset = yOffset;
			offsetsReported = true;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			touchAction(event.getAction(), (int) event.getX(), (int) event.getY());
		}

		@Override
		public void onDestroy() {
			visible = false;
			handler.removeCallbacks(frame);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		private void drawFrame() {
			long now = SystemClock.uptimeMillis();
			// Once the host reports an offset, previewX is never used again.
			float x = offsetsReported ? xOffset : previewX;
			roopAction(now, now - lastTime, x, yOffset);
			root.step(now - lastTime);
			lastTime = now;
			// Without a holder the scene still steps, but nothing is drawn.
			Canvas canvas = holder == null ? null : holder.lockCanvas();
			if (canvas != null) {
				canvas.drawColor(bgColor);
				Matrix m = new Matrix();
				m.setRotate(displayDeg, surfaceW / 2f, surfaceH / 2f);
				// Stage units are scaled to pixels first, then turned about the surface's centre.
				m.preScale(getUiPer(), getUiPer());
				// With a 480x854 surface and an 854x480 stage, 480 / 1.78 - 854 is about -584, so
				// an x offset of 0.5 shifts contents of move type 1 by -292 units.
				root.draw(canvas, m, (surfaceW / getUiPer() - viewW) * x, (surfaceH / getUiPer() - viewH) * yOffset);
				holder.unlockCanvasAndPost(canvas);
			}
			if (visible) {
				// About 30 frames a second. The delay counts from the end of this frame, so
				// drawing time adds to it.
				handler.postDelayed(frame, 33);
			}
		}
	}
}
