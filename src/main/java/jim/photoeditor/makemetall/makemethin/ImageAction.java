/*
 * Main editing screen for the shared image. On creation it scales SharedImageHolder.sharedBitmap
 * to fit the screen, writes the scaled copy back and displays it. The slim and tall buttons
 * snapshot the ImageView into sharedBitmap and start SlimTrimActivity or MakeTallActivity for a
 * result. When either returns RESULT_OK, the view is refreshed from sharedBitmap, which
 * MakeTallActivity replaces before returning that result. Save and share run as separate tasks,
 * and back shows a loaded interstitial before leaving.
 */
package jim.photoeditor.makemetall.makemethin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import jim.slim.SlimTrimActivity;

public class ImageAction extends Activity implements View.OnClickListener {
	/**
	 * These request codes let onActivityResult tell the two editors apart, although both lead to
	 * the same refresh.
	 */
	private final int slimRequestCode = 456;
	private final int makeTallRequestCode = 123;

	ImageView imageView;
	ImageButton backButton;

	private InterstitialAd interstitialAd;

	/**
	 * Returns a copy of what the ImageView currently shows, at its on-screen size. The copy is
	 * taken through the drawing cache, which is switched off again afterward.
	 */
	public Bitmap captureView() {
		imageView.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
		imageView.setDrawingCacheEnabled(false);
		return bitmap;
	}

	/**
	 * Shrinks b only when it is taller or wider than the screen. The CENTER fit keeps the aspect
	 * ratio, so a 2000×1000 image on a 1080-wide screen with enough height becomes 1080×540. The
	 * target height leaves out the mar_pic dimension. Smaller images get identical source and
	 * target rectangles, so the matrix is identity and the result is a same-size copy.
	 */
	Bitmap fitBitmapToScreen(Bitmap b) {
		Matrix fitScreenMatrix = new Matrix();

		if (b.getHeight() > SharedImageHolder.screenHeight || b.getWidth() > SharedImageHolder.screenWidth) {
			fitScreenMatrix.setRectToRect(new RectF(0, 0, b.getWidth(),
				b.getHeight()), new RectF(0, 0, 
				SharedImageHolder.screenWidth, 
				SharedImageHolder.screenHeight-getResources().getDimension(R.dimen.mar_pic	)), Matrix.ScaleToFit.CENTER);
		} else {
			fitScreenMatrix.setRectToRect(new RectF(0, 0, b.getWidth(),
				b.getHeight()), new RectF(0, 0, b.getWidth(), b.getHeight()), Matrix.ScaleToFit.CENTER);
		}
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), fitScreenMatrix, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed return leaves the displayed image unchanged. The second case needs
		// no break because it is the last one.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case slimRequestCode:
					imageView.setImageBitmap(SharedImageHolder.sharedBitmap);
					break;


				case makeTallRequestCode:

					imageView.setImageBitmap(SharedImageHolder.sharedBitmap);
				
				}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		try {
			if (this.interstitialAd.isLoaded()) {
				this.interstitialAd.show();
			}
		} catch (Exception e) {

		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back_actionimgg:

				onBackPressed();
				break;
			case R.id.btnSlim:
				// The editor gets a snapshot of the view rather than sharedBitmap itself, so it
				// receives the image exactly as displayed, at view size.
				imageView.setDrawingCacheEnabled(true);
				SharedImageHolder.sharedBitmap = Bitmap.createBitmap(imageView.getDrawingCache());
				imageView.setDrawingCacheEnabled(false);
				startActivityForResult(new Intent(getApplicationContext(), SlimTrimActivity.class), slimRequestCode);
				break;
			case R.id.btnTall:
				imageView.setDrawingCacheEnabled(true);
				SharedImageHolder.sharedBitmap = Bitmap
					.createBitmap(imageView.getDrawingCache());
				imageView.setDrawingCacheEnabled(false);
				startActivityForResult(new Intent(getApplicationContext(),
					MakeTallActivity.class), makeTallRequestCode);
				break;
			case R.id.btnSave:
				new SaveImageTask(this).execute(new Void[0]);
				break;
			case R.id.btnShare:
				new ShareImageTask(this).execute(new Void[0]);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_image_action);

		AdRequest adRequest = new AdRequest.Builder()
			.build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.spring_full));
		AdRequest adRequest1 = new AdRequest.Builder()
			.build();
		interstitialAd.loadAd(adRequest1);

		imageView = (ImageView) findViewById(R.id.imageView1);
		// The scaled copy is written back, so every later screen that reads sharedBitmap works on
		// the screen-fitted image.
		SharedImageHolder.sharedBitmap=fitBitmapToScreen(SharedImageHolder.sharedBitmap);
		imageView.setImageBitmap(SharedImageHolder.sharedBitmap);

		findViewById(R.id.btnSlim).setOnClickListener(this);
		findViewById(R.id.btnTall).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.btn_back_actionimgg);
		backButton.setOnClickListener(this);
	}

}
