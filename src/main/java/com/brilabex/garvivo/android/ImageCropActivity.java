/*
 * Lets the user pan and zoom an image behind a fixed crop rectangle and returns the chosen region
 * in bitmap pixels. onCreate resets the shared state for scale, translation, crop rectangle and
 * sizes, and attaches layout, gesture and touch listeners that are given this activity. It then
 * runs a background task on the intent's URI on an IO thread and delivers its result or error to
 * callback adapters on the UI thread. The static helpers keep the image covering the crop
 * rectangle and apply scale and translation to the view, and Save converts the rectangle to pixel
 * values in the launching intent.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.CropLayoutListener;
import androidx.appcompat.widget.CropTouchListener;

import app.callback.CallbackAdapter;

import app.listeners.BackgroundTask;
import app.listeners.CropScaleListener;
import app.listeners.GestureHandler;

import com.brilabex.garvivo.android.utils.ImageUtils;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

public class ImageCropActivity extends BaseActivity  {

	public ImageView cropView;
	/**
	 * Crop area in the layout's coordinates, which the shown image must always cover.
	 */
	public Rect cropRect;
	/**
	 * Image size as shown at scale 1; times scale it gives the size on screen.
	 */
	public Point imageDimensions;

	public GestureDetector gestureDetector;
	public ScaleGestureDetector scaleDetector;

	public boolean ready;
	public float maxScale;
	public float scale;
	/**
	 * Top-left position of the shown image; with pivots at 0, scaling grows the image from this
	 * point.
	 */
	public PointF translation;

	public Bitmap cropBitmap;
	/**
	 * Bitmap size in pixels; Save multiplies the crop fractions by it.
	 */
	public Point imageSize;
	public int cropIndex;

	public static final int ZERO_OFFSET = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBA_8888);

		setContentView(R.layout.activity_imagecrop);

		getSupportActionBar().n(true);

		cropBitmap = null;
		ready = true;
		imageSize = new Point();
		maxScale = 5.0f;
		scale = 1.0f;
		translation = new PointF(0, 0);
		cropRect = new Rect();
		imageDimensions = new Point();

		cropView = (ImageView) findViewById(R.id.image_crop);
		// A pivot at the top-left makes the scaled view's corner sit exactly at its translation,
		// which the crop math relies on.
		cropView.setPivotX(0);
		cropView.setPivotY(0);

		cropView.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this, 2));
		gestureDetector = new GestureDetector(this, new GestureHandler(this, 0));
		scaleDetector = new ScaleGestureDetector(this, new CropScaleListener(this));
		findViewById(R.id.layout_crop).setOnTouchListener(new CropTouchListener(this, 1));

		final Uri uri = getIntent().getData();

		// While progress shows, the crop layout's views are disabled until the background task
		// reports back.
		setProgressVisible(true);

		final ConsumerSingleObserver observer = new ConsumerSingleObserver(new CallbackAdapter(this, 3), new CallbackAdapter(4, this, uri));
		new SingleFromCallable(new BackgroundTask(0, this, uri))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.from(this::runOnUiThread))
				.subscribe(observer);
		disposables.add(observer);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The touch listener and detectors are dropped, and the bitmap is recycled so its pixel
		// memory is freed at once.
		findViewById(R.id.layout_crop).setOnTouchListener(null);
		gestureDetector = null;
		scaleDetector = null;
		if (cropBitmap != null) {
			cropBitmap.recycle();
			cropBitmap = null;
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			// Save is ignored while the shown width is under one pixel, since the divisions below
			// would then use a near-zero size.
			if (!(Math.abs(imageDimensions.x * scale) < 1.0f)) {
				final Intent intent = getIntent();
				// crop rectangle relative to the displayed image, then converted to bitmap pixels
				final float fLeft = (cropRect.left - translation.x) / (imageDimensions.x * scale);
				final float fTop = (cropRect.top - translation.y) / (imageDimensions.y * scale);
				float fRight = (cropRect.right - translation.x) / (imageDimensions.x * scale);
				float fBottom = (cropRect.bottom - translation.y) / (imageDimensions.y * scale);
				// Each fraction is the edge's position across the shown image; e.g. left edge 100
				// with translation -50 on an image 600 wide at scale 1 gives 0.25, times a bitmap
				// width of 2000 is 500, plus 1 gives 501.
				intent.putExtra("com.brilabex.garvivo.android.EXTRA_CROP_LEFT", 1 + (int) (fLeft * imageSize.x));
				intent.putExtra("com.brilabex.garvivo.android.EXTRA_CROP_TOP", 1 + (int) (fTop * imageSize.y));
				fRight -= fLeft;
				fBottom -= fTop;
				// Width and height become fractions, and the returned size is the average of their
				// pixel lengths minus 2, a single side; e.g. 0.5 of 2000 and 0.25 of 4000 are both
				// 1000, giving 998.
				intent.putExtra("com.brilabex.garvivo.android.EXTRA_CROP_SIZE", -2 + (int) ((fRight * imageSize.x + fBottom * imageSize.y) / 2.0f));
				// The result goes back in the intent that started this activity, so its original
				// extras travel with it.
				setResult(RESULT_OK, intent);
				finish();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void setProgressVisible(boolean bVisible) {
		super.setProgressVisible(bVisible);

		final ViewGroup layout = (ViewGroup) findViewById(R.id.layout_crop);
		ImageUtils.setEnabledRecursive(layout, !bVisible);
	}

	@Override
	public final boolean onSupportNavigateUp() {
		getOnBackPressedDispatcher().d();
		return true;
	}

	// smallest scale at which the image still covers the crop rectangle
	public static float clampScale(ImageCropActivity self, float fScale) {
		// Each axis raises the scale only when the image would be too small, so the larger need
		// wins; e.g. a 300 by 300 crop on a 600 by 200 image at scale 1 is raised to 1.5 by the
		// height check.
		if (self.imageDimensions.x * fScale < self.cropRect.width()) {
			fScale = (float) self.cropRect.width() / (float) self.imageDimensions.x;
		}
		if (self.imageDimensions.y * fScale < self.cropRect.height()) {
			fScale = (float) self.cropRect.height() / (float) self.imageDimensions.y;
		}
		return fScale;
	}

	// keeps the image over the crop rectangle, then applies scale and translation to the view
	public static void clampTranslation(ImageCropActivity work) {
		float fScale = work.scale;
		PointF imageDimensions = new PointF((float) work.imageDimensions.x * fScale, (float) work.imageDimensions.y * fScale);
		// Translation stays at most the rectangle's near edge and at least the point that puts the
		// image's far edge on the rectangle's far edge; e.g. left 100, right 400 and a shown width
		// of 600 keep x between -200 and 100.
		if (work.translation.x > (float) work.cropRect.left) {
			work.translation.x = (float) work.cropRect.left;
		} else if (work.translation.x + imageDimensions.x < (float) work.cropRect.right) {
			work.translation.x = (float) work.cropRect.right - imageDimensions.x;
		}
		if (work.translation.y > (float) work.cropRect.top) {
			work.translation.y = (float) work.cropRect.top;
		} else if (work.translation.y + imageDimensions.y < (float) work.cropRect.bottom) {
			work.translation.y = (float) work.cropRect.bottom - imageDimensions.y;
		}

		work.cropView.setScaleX(work.scale);
		work.cropView.setScaleY(work.scale);
		work.cropView.setTranslationX(work.translation.x);
		work.cropView.setTranslationY(work.translation.y);
	}
}
