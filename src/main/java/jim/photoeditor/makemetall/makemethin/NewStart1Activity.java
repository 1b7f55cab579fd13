/*
 * Start screen that takes a photo from the gallery or the camera, scales it to about screen size,
 * turns landscape EXIF-rotated shots upright, stores the result in a shared temporary file and
 * opens CropActivity. onCreate picks the temp file location, stores the screen size in
 * SharedImageHolder for later downsampling, starts a slideshow timer and wires the buttons to
 * onClick. A picked or captured image returns through onActivityResult, which calls
 * fixImageOrientation and then prepareImage; a null path from either stops the flow after a toast.
 * The remaining buttons open the image list, rate the app, share a link or open the developer
 * page.
 */
package jim.photoeditor.makemetall.makemethin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;

public class NewStart1Activity extends Activity implements View.OnClickListener {
	/**
	 * Camera output target and destination of prepareImage; assigned in onCreate, so it is null
	 * until that runs.
	 */
	public static File tempPhotoFile;
	ImageButton galleryButton, cameraButton, imagesButton, rateUsButton,
			shareLinkButton, moreAppButton;
	/**
	 * Counts slides shown; its value modulo the four drawables picks the next one.
	 */
	public int imageIndex = 0;
	ImageView slidingImage;
	Context appContext;
	Timer swipeTimer;

	private int[] gambar = { R.drawable.ad1, R.drawable.ad2, R.drawable.ad3,
			R.drawable.ad4 };

	/**
	 * Downsamples the file to about screen size and writes it to tempPhotoFile; with rotation
	 * above zero it also turns landscape bitmaps and rewrites the file. Returns the input path, or
	 * null after a toast if any step throws.
	 */
	private String prepareImage(int rotation, String FilePath) {

		if (rotation > 0) {

			try {

				BitmapFactory.Options options = new BitmapFactory.Options();

				// The first decode fills in only width and height, which calculateInSampleSize
				// uses with the screen size, less 100 px of height, to choose a reduction factor.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(FilePath, options);

				options.inSampleSize = SharedImageHolder.calculateInSampleSize(
						options, SharedImageHolder.screenWidth,
						SharedImageHolder.screenHeight - 100);

				options.inJustDecodeBounds = false;
				Bitmap b = BitmapFactory.decodeFile(FilePath, options);
				// The source is fully decoded before tempPhotoFile is opened for writing; for
				// camera shots they are the same file, and opening it first would truncate the
				// input. This unrotated copy is overwritten below.
				FileOutputStream out2 = new FileOutputStream(tempPhotoFile);
				b.compress(Bitmap.CompressFormat.JPEG, 100, out2);
				out2.close();
				Matrix matrix = new Matrix();
				// Only landscape bitmaps are turned: a 4000x3000 decode with rotation 90 becomes
				// 3000x4000, while a 3000x4000 one is written as it is.
				if (b.getWidth() > b.getHeight()) {

					matrix.setRotate(rotation);
					b = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
							b.getHeight(), matrix, true);

				}
				FileOutputStream out = new FileOutputStream(
						tempPhotoFile.getAbsolutePath());

				// The extension is the text after the last dot of the file name, e.g. photo.PNG
				// gives PNG; a name without a dot yields the whole name, which is then saved as
				// JPEG.
				String imageName = FilePath.substring(FilePath
						.lastIndexOf("/") + 1);
				imageName = imageName.substring(imageName.lastIndexOf(".") + 1);

				// A png extension, compared without regard to case, gives PNG; any other gives JPEG.
				if (imageName.equalsIgnoreCase("png")) {

					b.compress(Bitmap.CompressFormat.PNG, 100, out);
				} else {
					// compressing and saving image
					b.compress(Bitmap.CompressFormat.JPEG, 100, out);

				}
				out.flush();
				out.close();
			} catch (Exception e) {
				Toast.makeText(this, "Error getting image, try again",
						Toast.LENGTH_LONG).show();
				// Null tells the caller to skip the crop screen.
				FilePath = null;

			}

		} else {

			try {

				// Rotation 0: only downsample and store as JPEG in tempPhotoFile.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(FilePath, options);

				options.inSampleSize = SharedImageHolder.calculateInSampleSize(
						options, SharedImageHolder.screenWidth,
						SharedImageHolder.screenHeight - 100);
				options.inJustDecodeBounds = false;
				Bitmap b = BitmapFactory.decodeFile(FilePath, options);
				FileOutputStream out2 = new FileOutputStream(tempPhotoFile);
				b.compress(Bitmap.CompressFormat.JPEG, 100, out2);
				out2.flush();
				out2.close();
			} catch (Exception e) {
				Toast.makeText(this, "Error getting image, try again",
						Toast.LENGTH_LONG).show();
				FilePath = null;

			}

		}
		return FilePath;
	}

	/**
	 * Turns the EXIF orientation tag into degrees and passes it to prepareImage. A missing tag
	 * reads as NORMAL, which gives 0. Transpose and transverse turn like 90 and 270; the flips and
	 * other tag values keep the preset 0, so the image is left as it is.
	 */
	private String fixImageOrientation(String FilePath) {

		try {

			// A file ExifInterface cannot read throws here, so the method returns null after a
			// toast.
			ExifInterface ei = new ExifInterface(FilePath);
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int rotationAngle = 0;
			switch (orientation) {

			case ExifInterface.ORIENTATION_ROTATE_90:
			case ExifInterface.ORIENTATION_TRANSPOSE:
				rotationAngle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationAngle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
			case ExifInterface.ORIENTATION_TRANSVERSE:
				rotationAngle = 270;
				break;
			case ExifInterface.ORIENTATION_UNDEFINED:
			case ExifInterface.ORIENTATION_NORMAL:
				rotationAngle = 0;
				break;

			}
			FilePath = prepareImage(rotationAngle, FilePath);
		} catch (Exception e) {
			Toast.makeText(this, "Error getting image, try again",
					Toast.LENGTH_LONG).show();
			FilePath = null;

		}

		return FilePath;
	}

	/**
	 * Shows gambar[imageIndex mod 4] with a fade-in and advances the index, so the fifth call
	 * shows ad1 again. It touches views, so it must run on the UI thread.
	 */
	final void showNextSlide() {
		slidingImage.setImageResource(gambar[imageIndex % gambar.length]);

		imageIndex++;

		Animation fadeIn = AnimationUtils.loadAnimation(this,
				R.anim.alpha);
		slidingImage.startAnimation(fadeIn);

	}

	/**
	 * Must run after setContentView; an id missing from the layout leaves its field null and the
	 * setOnClickListener calls in onCreate would throw.
	 */
	private void bindViews() {

		galleryButton = (ImageButton) findViewById(R.id.btn_gallery);
		cameraButton = (ImageButton) findViewById(R.id.btn_camera);
		imagesButton = (ImageButton) findViewById(R.id.btn_imgs);
		rateUsButton = (ImageButton) findViewById(R.id.btn_rateus);
		shareLinkButton = (ImageButton) findViewById(R.id.btn_share_link);
		moreAppButton = (ImageButton) findViewById(R.id.btn_moreapp);
		slidingImage = (ImageView) findViewById(R.id.slidingimage);
	}

	/**
	 * Opens the developer store page; if no activity takes the flagged intent it retries without
	 * flags, and a failure of that retry or anything else shows a toast.
	 */
	private void openDeveloperPage() {
		// developer works
		try {
			Uri uri = Uri
					.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
			Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);

			// No-history keeps the page off this app's back stack; the other two flags launch it
			// as its own task.
			gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			try {
				startActivity(gotoMarket);

			} catch (ActivityNotFoundException e) {

				// if device doesn't has app
				// launch app from browser
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}

		} catch (Exception e) {

			// if google playstore is not present
			Toast.makeText(getApplicationContext(),
					"Please Install Google Play Store", Toast.LENGTH_LONG)
					.show();

		}
	}

	/**
	 * Shares the share_message string with the package name appended directly, no separator,
	 * through a chooser; any failure is swallowed.
	 */
	private void shareApp() {
		// share app works

		try {
			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String shareBody = getResources().getString(
					R.string.share_message)
					+ getPackageName();
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

			startActivity(Intent.createChooser(shareIntent, "share via"));

		} catch (Exception e) {
		}
	}

	/**
	 * Tries the market: scheme first and falls back to the web details page when nothing handles
	 * it. Uses appContext, so it needs onCreate to have run; a failure of the fallback is not
	 * caught here.
	 */
	final void rateApp() {
		// rate app works
		Uri uri = Uri.parse("market://details?id="
				+ appContext.getPackageName());

		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);

		gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		try {
			startActivity(gotoMarket);

		} catch (ActivityNotFoundException e) {

			// if device doesn't has app
			// launch app from browser
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appContext.getPackageName())));
		}

	}

	/**
	 * Asks a camera app to write full-size output into tempPhotoFile; the result returns with
	 * request code 99.
	 */
	private void captureImage() {

		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(tempPhotoFile));
		startActivityForResult(cameraIntent, 99);
	}

	/**
	 * The picked content URI returns in data with request code 98.
	 */
	private void pickImageFromGallery() {
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(galleryIntent, 98);

	}

	/**
	 * Cancelled results and request codes other than 98 and 99 do nothing, including code 7 from
	 * CropActivity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 98:
				Uri imageUri = data.getData();

				// ExifInterface and BitmapFactory here take file paths, so the content URI is
				// first resolved to one.
				String FilePath = SharedImageHolder.getRealPath(
						getApplicationContext(), imageUri);
				FilePath = fixImageOrientation(FilePath);

				if (FilePath != null) {

					startActivityForResult(new Intent(this,
							CropActivity.class), 7);

				}

				break;
			case 99:
				// The camera already wrote tempPhotoFile, so prepareImage reads and rewrites the
				// same file.
				String fPath = fixImageOrientation(tempPhotoFile.getAbsolutePath());
				if (fPath != null) {
					startActivityForResult(new Intent(this,
							CropActivity.class), 7);
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_gallery:

			pickImageFromGallery();
			break;
		case R.id.btn_camera:
			captureImage();
			break;
		case R.id.btn_imgs:
			// open gallery work
			startActivity(new Intent(this, ImageGalleryActivity.class));
			break;
		case R.id.btn_rateus:
			rateApp();
			break;
		case R.id.btn_share_link:
			shareApp();
			break;
		case R.id.btn_moreapp:
			openDeveloperPage();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_start_activity);
		bindViews();
		((ImageView) findViewById(R.id.imageView1))
				.setOnClickListener(new HeaderImageClickListener(this));
		// rateApp reads appContext, so it must be set before any button click.
		appContext = this;
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		((AdView) findViewById(R.id.adView))
				.loadAd(adRequest);

		// With external storage mounted the temp file goes under Android/data/<package> on it;
		// otherwise into the internal files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getPackageName(), "temp_photo.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}
		// Creates the parent directory so the camera app and FileOutputStream can create the file.
		if (!tempPhotoFile.getParentFile().exists()) {
			tempPhotoFile.getParentFile().mkdirs();
		}

		DisplayMetrics displaymetrics = new DisplayMetrics();

		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		// Screen size feeds calculateInSampleSize in prepareImage.
		SharedImageHolder.screenHeight = displaymetrics.heightPixels;

		SharedImageHolder.screenWidth = displaymetrics.widthPixels;

		final Handler handler = new Handler();
		final Runnable Update = new SlideUpdateRunnable(this);

		// The Timer runs on its own thread; its task gets the UI-thread Handler and update
		// runnable. First run after 1000 ms, then every 6000 ms.
		swipeTimer = new Timer();
		swipeTimer.scheduleAtFixedRate(new SlideTimerTask(this, handler, Update), 1000,
				6000);

		slidingImage.setOnClickListener(new SlideClickListener(this));
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		imagesButton.setOnClickListener(this);
		rateUsButton.setOnClickListener(this);
		shareLinkButton.setOnClickListener(this);
		moreAppButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the slideshow timer so its thread does not keep running after the activity is
		// gone.
		swipeTimer.cancel();
		super.onDestroy();
	}

}
