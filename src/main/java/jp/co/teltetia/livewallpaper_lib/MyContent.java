package jp.co.teltetia.livewallpaper_lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One named item of the engine's display list: frames decoded from the app's resources, tweens,
 * and children drawn over its own image in the order they were set. Positions are relative to
 * the parent, in stage units.
 */
public class MyContent {
	public float nowX, nowY, nowScaleX = 1, nowScaleY = 1, nowDegrees;
	/** 0 to 255, for the content's own image. */
	public int nowAlpha = 255;
	public int nowImage;
	public boolean visible = true;
	/** True while the frames play. */
	public boolean imageStartFlag;
	/** True until the started tweens end. */
	public boolean animStartFlag;

	final LinkedHashMap<String, MyContent> children = new LinkedHashMap<>();
	private final Resources res;
	private final List<Bitmap> images = new ArrayList<>();
	private final List<Long> imageTimes = new ArrayList<>();
	private final List<Anim> anims = new ArrayList<>();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int basePoint, width, height, moveTypeX, moveTypeY, animIndex;
	private long imageTime, animTime;
	private boolean loop;
	private float fromX, fromY, fromDegrees, fromAlpha;
	private Matrix drawn;

	/**
	 * One tween: where nowAlpha, nowX/nowY and nowDegrees end after time ms. An end that is not
	 * set leaves its value as it is.
	 */
	public static class Anim {
		final long time;
		/**
		 * y needs no NaN marker: toMove sets x and y together, and x alone decides whether the
		 * move applies.
		 */
		float alpha = Float.NaN, x = Float.NaN, y, degrees = Float.NaN;

		Anim(long time) {
			this.time = time;
		}

		public void toAlpha(int alpha) {
			this.alpha = alpha;
		}

		public void toAlpha(int alpha, int value) {
			toAlpha(alpha);
		}

		public void toMove(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void toRotate(float degrees) {
			this.degrees = degrees;
		}
	}

	MyContent(Resources res) {
		this.res = res;
	}

	public void set(String name) {
		children.put(name, new MyContent(res));
	}

	public MyContent get(String name) {
		return children.get(name);
	}

	/**
	 * 1 puts the image's centre at (nowX, nowY) and scales and turns about it; 0 puts its
	 * top-left corner there.
	 */
	public void setBasePoint(int basePoint) {
		this.basePoint = basePoint;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		// With no frame at nowImage, the size from setWidth stands in; a decoded frame's own size
		// wins.
		return image() == null ? width : image().getWidth();
	}

	public int getHeight() {
		return image() == null ? height : image().getHeight();
	}

	/**
	 * 1 shifts the content with the home screen's x offset across the part of the stage that is
	 * wider than the surface; 0 keeps it still.
	 */
	public void setMoveType(int type) {
		moveTypeX = type;
		moveTypeY = type;
	}

	public void setMoveTypeX(int type) {
		moveTypeX = type;
	}

	public void addImage(int resId) {
		addImage(resId, 0L);
	}

	/**
	 * Appends a frame, one drawable pixel a stage unit, shown for ms when the frames play.
	 */
	public void addImage(int resId, long ms) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Off keeps the bitmap at its file's pixel size on any screen density, so one pixel stays
		// one stage unit.
		options.inScaled = false;
		images.add(BitmapFactory.decodeResource(res, resId, options));
		imageTimes.add(ms);
	}

	/**
	 * Plays the frames once and stays on the last.
	 */
	public void startImage() {
		startImage(false);
	}

	public void startImage(boolean loop) {
		this.loop = loop;
		nowImage = 0;
		imageTime = 0;
		imageStartFlag = true;
	}

	public void addAnim(int ms) {
		anims.add(new Anim(ms));
	}

	public Anim getAnim(int index) {
		return anims.get(index);
	}

	/**
	 * Runs the tweens one after another, each from the values at its start.
	 */
	public void startAnim() {
		animIndex = 0;
		animTime = 0;
		animStartFlag = !anims.isEmpty();
		takeFrom();
	}

	private void takeFrom() {
		fromX = nowX;
		fromY = nowY;
		fromDegrees = nowDegrees;
		fromAlpha = nowAlpha;
	}

	private Bitmap image() {
		return nowImage >= 0 && nowImage < images.size() ? images.get(nowImage) : null;
	}

	void step(long ms) {
		// At most one frame advances per step, and the time past the frame's length carries over:
		// with 80 ms frames, a 100 ms step moves on one frame and keeps 20 ms. A 0 ms frame
		// advances on every step.
		if (imageStartFlag && !images.isEmpty() && (imageTime += ms) >= imageTimes.get(nowImage)) {
			imageTime -= imageTimes.get(nowImage);
			if (nowImage < images.size() - 1) {
				nowImage++;
			} else if (loop) {
				nowImage = 0;
			} else {
				imageStartFlag = false;
			}
		}
		if (animStartFlag) {
			Anim a = anims.get(animIndex);
			animTime += ms;
			// A tween of 0 ms or less jumps to its ends at once. With time 100 and 50 ms gone, p
			// is 0.5, so x from 0 to 10 gives 5.
			float p = a.time > 0 ? Math.min(1f, (float) animTime / a.time) : 1f;
			if (!Float.isNaN(a.alpha)) {
				// Rounded: halfway from 255 to 0 is 127.5, giving 128.
				nowAlpha = Math.round(fromAlpha + (a.alpha - fromAlpha) * p);
			}
			if (!Float.isNaN(a.x)) {
				nowX = fromX + (a.x - fromX) * p;
				nowY = fromY + (a.y - fromY) * p;
			}
			if (!Float.isNaN(a.degrees)) {
				nowDegrees = fromDegrees + (a.degrees - fromDegrees) * p;
			}
			// Time past the end is dropped, not carried into the next tween, which starts from the
			// values reached here.
			if (p >= 1f) {
				animTime = 0;
				animStartFlag = ++animIndex < anims.size();
				takeFrom();
			}
		}
		for (MyContent child : children.values()) {
			child.step(ms);
		}
	}

	void draw(Canvas canvas, Matrix parent, float shiftX, float shiftY) {
		// Cleared first, so a hidden content or one with no frame is not hit through the matrix of
		// an earlier frame.
		drawn = null;
		if (!visible) {
			return;
		}
		Matrix m = new Matrix(parent);
		m.preTranslate(nowX + moveTypeX * shiftX, nowY + moveTypeY * shiftY);
		if (basePoint == 1) {
			m.preRotate(nowDegrees);
			m.preScale(nowScaleX, nowScaleY);
			// The centre uses the frame's size, while the branch below turns about the set width
			// and height.
			m.preTranslate(-getWidth() / 2f, -getHeight() / 2f);
		} else {
			m.preRotate(nowDegrees, width / 2f, height / 2f);
			m.preScale(nowScaleX, nowScaleY, width / 2f, height / 2f);
		}
		if (image() != null) {
			paint.setAlpha(nowAlpha);
			canvas.drawBitmap(image(), m, paint);
			drawn = m;
		}
		for (MyContent child : children.values()) {
			child.draw(canvas, m, shiftX, shiftY);
		}
	}

	boolean isTouch(float x, float y) {
		Matrix inverse = new Matrix();
		float[] p = {x, y};
		// drawn is the matrix of the last draw, so hits follow what was shown, not later moves. A
		// matrix that cannot be inverted, as with scale 0, never hits.
		if (drawn == null || !drawn.invert(inverse)) {
			return false;
		}
		inverse.mapPoints(p);
		// Left and top edges count, right and bottom do not, in the frame's own pixels.
		return p[0] >= 0 && p[1] >= 0 && p[0] < getWidth() && p[1] < getHeight();
	}
}
