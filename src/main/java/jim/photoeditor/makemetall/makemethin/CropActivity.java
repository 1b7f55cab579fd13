/*
 * Sets up the crop screen. It picks where the temporary photo lives, decodes that photo scaled
 * down to about the screen size, and hands the bitmap to a CropImageView. The back, apply and skip
 * buttons each get their own listener object, and the apply listener also receives the crop view.
 * A banner ad and an interstitial ad are each loaded inside a catch-all, so an ad exception does
 * not stop the screen from opening. Back shows the interstitial if it has loaded, then leaves as
 * usual.
 */
package jim.photoeditor.makemetall.makemethin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class CropActivity extends Activity {

	/**
	 * This field is public and static, so it holds the path chosen by the most recent onCreate.
	 * That path is the app-specific folder on external storage when storage is mounted, and
	 * otherwise the internal files directory.
	 */
	public static File tempPhotoFile;
	Bitmap bitmap;
	private InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {

		try {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {

		}

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_crop);
		String status = Environment.getExternalStorageState();

		try {
			AdView adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {

		}

		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.spring_full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {

		}

		if (Environment.MEDIA_MOUNTED.equals(status)) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + this.getPackageName(), "temp_photo.jpg");
		} else {
			tempPhotoFile = new File(this.getFilesDir(), "temp_photo.jpg");
		}

		final BitmapFactory.Options o = new BitmapFactory.Options();
		// The first decode pass reads only the image dimensions into o. calculateInSampleSize then
		// targets the screen width and the screen height minus 100, and the second pass decodes
		// the pixels at that sample size.
		o.inJustDecodeBounds = true;
		this.bitmap = BitmapFactory.decodeFile(
				CropActivity.tempPhotoFile.getAbsolutePath(), o);
		o.inSampleSize = SharedImageHolder.calculateInSampleSize(o,
				SharedImageHolder.screenWidth, SharedImageHolder.screenHeight-100);
		o.inJustDecodeBounds = false;

		this.bitmap = BitmapFactory.decodeFile(
				CropActivity.tempPhotoFile.getAbsolutePath(), o);

		CropImageView cropView = (CropImageView) findViewById(R.id.CropImageView);
		cropView.setImageBitmap(bitmap);
		findViewById(R.id.btn_back_crop).setOnClickListener(
				new CropBackListener(this));
		findViewById(R.id.btnApply).setOnClickListener(
				new CropConfirmListener(this, cropView));
		findViewById(R.id.btnSkip).setOnClickListener(
				new CropDoneListener(this));
	}

}
