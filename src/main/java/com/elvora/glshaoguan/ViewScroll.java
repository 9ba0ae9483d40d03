package com.elvora.glshaoguan;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 全屏看图：图片按View大小适配居中，单指拖动，双指缩放
 */
public class ViewScroll extends View {

	private static final float MAX_SCALE = 4f;

	private final Bitmap bitmap;
	private final View container;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float fitScale = 1f;
	private float scale = 1f;
	private float lastX, lastY, lastSpacing;
	private boolean fitted = false;

	/**
	 * @param fit 为true时按View大小适配
	 */
	public ViewScroll(Context context, Bitmap bitmap, View container, boolean fit) {
		super(context);
		this.bitmap = bitmap;
		this.container = container;
		this.fitted = !fit;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!fitted && w > 0 && h > 0) {
			fitToView();
		}
	}

	private void fitToView() {
		fitScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		scale = fitScale;
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
		fitted = true;
		invalidate();
	}

	/**
	 * 屏幕旋转后按新的大小重新适配居中
	 */
	public void moveViewToCenter(int orientation) {
		fitted = false;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
			requestLayout();
		}
	}

	public float getScale() {
		return scale;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			container.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpacing = spacing(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后以留下的手指为拖动起点
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float spacing = spacing(event);
				if (lastSpacing > 0 && spacing > 0) {
					float factor = Math.max(fitScale, Math.min(fitScale * MAX_SCALE, scale * spacing / lastSpacing)) / scale;
					scale *= factor;
					matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
				}
				lastSpacing = spacing;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		}
		return true;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
