/*
 * Lengthens the middle band of the shared image. Two markers sit over a preview, and onCreate
 * stores their starting positions in the static split margins. clickApply cuts sourceBitmap at
 * those heights into top, center and bottom bitmaps. It then swaps the marker screen for an editor
 * of three stacked ImageViews and shows the seek bar, whose progress stretches only the center
 * piece. The apply button snapshots the editor into SharedImageHolder.sharedBitmap and finishes
 * with RESULT_OK. Back or close while in editor mode returns to marker placement instead of
 * leaving.
 */
package jim.photoeditor.makemetall.makemethin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import larpon.android.view.ViewCallback;

public class MakeTallActivity extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, ViewCallback {

	/**
	 * Static, so values persist across instances. onCreate resets all three to where it puts the
	 * thumbs.
	 */
	public static int splitTopMargin = 0, cropTopMargin = 150,
			splitBottomMargin = 180;
	/**
	 * Set once in onCreate to the bitmap height minus half of options.outHeight.
	 */
	int maxOffset;

	ImageView topThumb, bottomThumb;

	Bitmap sourceBitmap, thumbBitmap;

	LinearLayout editorLayout;

	ImageView previewImage;

	SeekBar splitSeekBar;

	/**
	 * True between a successful clickApply and the next back press. It decides whether back leaves
	 * the activity or returns to the markers.
	 */
	boolean isSplitApplied;
	ImageView centerImage;
	Rect centerSourceRect;
	Bitmap centerBitmap;
	ImageButton backButton;

	ImageButton applyButton;

	ImageButton closeButton;
	RelativeLayout applyLayout;

	RelativeLayout cropperLayout;

	FrameLayout sliderLayout;

	int imageHeight;
	private InterstitialAd interstitialAd;
	int dragOffsetY;

	@TargetApi(11)
	public void clickApply(View view) {

		try {
			int topSplitY = splitTopMargin;
			int bottomSplitY = splitBottomMargin;
			// The top split is clamped to at least 1 so the top band is never zero rows high,
			// which createBitmap would reject.
			if (topSplitY < 1) {
				topSplitY = 1;
			}
			if (bottomSplitY < 1) {
				bottomSplitY = 1;
			}
			// With a 400-row source and splits at 100 and 300, the bands are rows 0–99, 100–299
			// (200 high) and 300–399 (100 high). A bottom split at or above the top one, or past
			// the bitmap's height, makes createBitmap throw, which ends in the toast below.
			Bitmap topPortion = Bitmap.createBitmap(sourceBitmap, 0, 0,
					sourceBitmap.getWidth(), topSplitY);

			centerBitmap = Bitmap.createBitmap(sourceBitmap, 0, topSplitY,
					sourceBitmap.getWidth(), bottomSplitY - topSplitY);
			// This whole-bitmap source rectangle is reused by onProgressChanged for every
			// stretched redraw.
			centerSourceRect = new Rect(0, 0, centerBitmap.getWidth(),
					centerBitmap.getHeight());
			Bitmap bottomPortion = Bitmap.createBitmap(sourceBitmap, 0, bottomSplitY,
					sourceBitmap.getWidth(), sourceBitmap.getHeight() - bottomSplitY);
			// Apply stays disabled and half transparent until a split has succeeded, so there is
			// always a result to hand back.
			applyButton.setEnabled(true);

			applyButton.setAlpha(1f);
			applyLayout.setVisibility(View.GONE);
			cropperLayout.setVisibility(View.GONE);
			sliderLayout.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
			editorLayout.setVisibility(View.VISIBLE);
			isSplitApplied = true;
			splitSeekBar.setVisibility(View.VISIBLE);
			ImageView topImage = (ImageView) findViewById(R.id.ivTop);
			centerImage = (ImageView) findViewById(R.id.ivCenter);
			ImageView bottomImage = (ImageView) findViewById(R.id.ivBottom);

			topImage.setImageBitmap(topPortion);
			centerImage.setImageBitmap(centerBitmap);
			bottomImage.setImageBitmap(bottomPortion);

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Please Set Point Properly!", Toast.LENGTH_LONG).show();

		}
	}

	@Override
	@TargetApi(11)
	public void onBackPressed() {
		if (!isSplitApplied) {
			try {
				if (this.interstitialAd.isLoaded()) {
					this.interstitialAd.show();
				}
			} catch (Exception e) {

			}

			super.onBackPressed();
		} else {
			// Leaving editor mode resets the slider and disables apply again, so a new split must
			// be made before a result can be returned.
			splitSeekBar.setProgress(0);
			applyButton.setEnabled(false);
			applyButton.setAlpha(0.5f);
			backButton.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.GONE);
			isSplitApplied = false;

			applyLayout.setVisibility(View.VISIBLE);
			cropperLayout.setVisibility(View.VISIBLE);
			sliderLayout.setVisibility(View.VISIBLE);
			editorLayout.setVisibility(View.GONE);
			splitSeekBar.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnBack:
				try {
					if (this.interstitialAd.isLoaded()) {
						this.interstitialAd.show();
					}
				} catch (Exception e) {

				}

				// Finishes without setResult, so the caller sees RESULT_CANCELED and keeps its
				// image.
				finish();
				break;
			case R.id.btnApply:
				editorLayout.setDrawingCacheEnabled(true);
				// Captures the three stacked ImageViews as laid out on screen, so the result
				// includes the stretched center at the view's size.
				SharedImageHolder.sharedBitmap = Bitmap
						.createBitmap(editorLayout.getDrawingCache());
				editorLayout.setDrawingCacheEnabled(false);
				// ImageAction reacts to RESULT_OK by showing sharedBitmap, so sharedBitmap must be
				// set before this result and finish.
				setResult(RESULT_OK);
				try {
					if (this.interstitialAd.isLoaded()) {
						this.interstitialAd.show();
					}
				} catch (Exception e) {

				}
				finish();
				break;
			case R.id.btnClose:
				onBackPressed();
				break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.spring_full));
		AdRequest adRequest1 = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(adRequest1);

		sourceBitmap = SharedImageHolder.sharedBitmap;

		backButton = (ImageButton) findViewById(R.id.btnBack);
		closeButton = (ImageButton) findViewById(R.id.btnClose);
		applyButton = (ImageButton) findViewById(R.id.btnApply);
		backButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// No decode call uses these options, so options.outHeight is still 0 here. As a result,
		// imageHeight becomes 0 and maxOffset becomes the full bitmap height.
		options.inJustDecodeBounds = true;
		applyButton.setEnabled(false);

		applyButton.setAlpha(0.5f);
		imageHeight = options.outHeight;

		maxOffset = sourceBitmap.getHeight() - options.outHeight / 2;

		topThumb = (ImageView) findViewById(R.id.thumbTop);
		bottomThumb = (ImageView) findViewById(R.id.thumbBottom);

		topThumb.setOnTouchListener(topTouchListener);
		bottomThumb.setOnTouchListener(bottomTouchListener);

		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);

		previewImage = (ImageView) findViewById(R.id.imageView1);
		previewImage.setImageBitmap(SharedImageHolder.sharedBitmap);
		applyLayout = (RelativeLayout) findViewById(R.id.rlApply);
		cropperLayout = (RelativeLayout) findViewById(R.id.rl_cropper);
		editorLayout = (LinearLayout) findViewById(R.id.llEditor);
		splitSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		splitSeekBar.setOnSeekBarChangeListener(this);
		sliderLayout = (FrameLayout) findViewById(R.id.flSlider);

		// The markers start at one quarter and three quarters of the height. For an 800-row bitmap
		// that is 400 − 200 = 200 and 400 + 200 = 600.
		int centreTop = sourceBitmap.getHeight() / 2
				- sourceBitmap.getHeight() / 4;
		int centreBottom = (sourceBitmap.getHeight() / 2 + sourceBitmap
				.getHeight() / 4);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topThumb
				.getLayoutParams();
		params.topMargin = centreTop;
		topThumb.setLayoutParams(params);

		params = (FrameLayout.LayoutParams) bottomThumb.getLayoutParams();
		params.topMargin = centreBottom;
		// The statics are synced with the thumbs' starting margins, so clickApply works even if
		// neither marker is moved.
		splitBottomMargin = centreBottom;
		bottomThumb.setLayoutParams(params);
		cropTopMargin = centreTop;
		splitTopMargin = centreTop;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Stretches the center band vertically by half the progress, so a 200-row band at progress
		// 100 is drawn into a 250-row bitmap of the same width. centerBitmap is set by clickApply,
		// the same method that makes the seek bar visible.
		int newHeight = centerBitmap.getHeight() + (progress / 2);
		RectF centerDestinationRect = new RectF(0, 0, centerBitmap.getWidth(),
				newHeight);
		Bitmap finalBitmap = Bitmap.createBitmap(centerBitmap.getWidth(), newHeight,
				Bitmap.Config.ARGB_8888);
		Canvas newCanvas = new Canvas(finalBitmap);
		newCanvas.drawBitmap(centerBitmap, centerSourceRect,
				centerDestinationRect, null);
		this.centerImage.setImageBitmap(finalBitmap);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Field initializers run before onCreate, so these listeners receive the activity before its
	 * views are looked up.
	 */
	View.OnTouchListener topTouchListener = new UpArrowTouchListener(this);

	View.OnTouchListener bottomTouchListener = new DownArrowTouchListener(this);

	@Override
	public void onCallback() {

	}

}
