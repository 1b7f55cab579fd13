/*
 * Shows a grid of every file in the external-storage folder named after the app. onCreate sets up
 * the global ImageLoader and loads banner and interstitial ads. It then fills a GridView through
 * ThumbnailAdapter with the paths from loadImagePaths. Item clicks and the back button go to
 * separate listener classes that receive this activity. Back shows the interstitial when it has
 * loaded, then leaves normally.
 */
package jim.photoeditor.makemetall.makemethin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class ImageGalleryActivity extends Activity  {

	ImageButton backButton;

	/**
	 * A raw list of absolute path strings. loadImagePaths appends to it, so calling that method
	 * twice lists each file twice.
	 */
	ArrayList imagePaths = new ArrayList();

	File[] files;

	private InterstitialAd interstitialAd;

	DisplayImageOptions displayOptions;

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

	/**
	 * Configures the process-wide ImageLoader singleton with lowered thread priority and one
	 * cached size per image in memory. It also uses MD5-hashed names for disk cache files and LIFO
	 * task order, so the most recent requests load first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
			context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
		ImageLoader.getInstance().init(config);

	}

	/**
	 * Lists files with no filter on type and no sorting, so the order is whatever listFiles
	 * returns. A missing folder gives an empty list.
	 */
	public ArrayList loadImagePaths() {

		File imgFile = new File(
			Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

		if (imgFile.isDirectory()) {
			files = imgFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				imagePaths.add(files[i].getAbsolutePath());
			}
		}
		return imagePaths;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_gallery);
		initImageLoader(getApplicationContext());

		AdRequest adRequest = new AdRequest.Builder()
			.build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.spring_full));
		AdRequest adRequest1 = new AdRequest.Builder()
			.build();
		interstitialAd.loadAd(adRequest1);

		// RGB_565 uses two bytes per pixel instead of four, giving up transparency, which halves
		// the memory thumbnails take in the cache.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(0)
			.showImageForEmptyUri(Color.GREEN)
			.showImageOnFail(Color.BLACK)
			.resetViewBeforeLoading(true)
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		backButton = (ImageButton) findViewById(R.id.btn_back_image);
		backButton.setOnClickListener(new GalleryCloseListener(this));

		GridView imagegrid = (GridView) findViewById(R.id.gridView1);
		ThumbnailAdapter adapter = new ThumbnailAdapter(this, loadImagePaths());
		imagegrid.setAdapter(adapter);

		imagegrid.setOnItemClickListener(new GalleryItemClickListener(this));
	}

}
