/*
 * Full-screen viewer for one saved image, whose path arrives in the "imageID" intent extra;
 * onCreate relies on that extra being present. Back and a successful delete both finish and start
 * NewStart1Activity with a cleared task. Delete also removes the file's MediaStore row, so the
 * media index no longer lists it. Share sends a file Uri for the image through the system chooser.
 */
package jim.photoeditor.makemetall.makemethin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class ImageActivity extends Activity implements View.OnClickListener {

	String appName;

	Context context;

	ImageButton backButton;

	ImageButton shareButton;

	ImageButton deleteButton;

	String imagePath;

	@SuppressLint("NewApi")
	public static void removeFromMediaStore(ContentResolver resolver, File file) {
		try {
			String canonicalPath;
			try {
				canonicalPath = file.getCanonicalPath();
			} catch (IOException e) {
				// If resolving the canonical path fails, the path as given is used instead.
				canonicalPath = file.getAbsolutePath();
			}
			final Uri uri = MediaStore.Files.getContentUri("external");
			final int result = resolver.delete(uri,
					MediaStore.Files.FileColumns.DATA + "=?",
					new String[] { canonicalPath });
			if (result == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					resolver.delete(uri, MediaStore.Files.FileColumns.DATA
							+ "=?", new String[] { absolutePath });
				}

			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_back_gallary:

				finish();
				Intent intent2 = new Intent(getApplicationContext(), NewStart1Activity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent2);
				break;

			case R.id.btn_delete:

				// The path is read again from the intent; it is the same value onCreate stored in
				// imagePath.
				String path = this.getIntent().getExtras().getString("imageID");

				File fimg = new File(path);

				if (fimg.exists()) {
					if (fimg.delete()) {
						Log.e("-->", "file Deleted :" + path);
						finish();

						Intent intent = new Intent(getApplicationContext(), NewStart1Activity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						removeFromMediaStore(this.getContentResolver(), fimg);
						startActivity(intent);
					} else {
						Log.e("-->", "file not Deleted :" + path);
					}
				}

				// This finish runs on every path. After a successful delete the activity is
				// already finishing. When the file is missing or could not be deleted, the screen
				// simply closes.
				finish();
				break;

			case R.id.btn_share:

				String sub = getResources().getString(R.string.app_name);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
				Uri uri = Uri.fromFile(new File(imagePath));
				shareIntent.setType("image/jpg");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(shareIntent, "Share Image"));
				break;

			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		context = this;
		AdRequest adRequest = new AdRequest.Builder()
			.build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		imagePath = extras.getString("imageID");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The image is decoded at full resolution with default options. A missing or unreadable
		// file yields null and an empty ImageView.
		Bitmap b = BitmapFactory.decodeFile(imagePath, options);
		ImageView imageView = (ImageView) findViewById(R.id.displayimage);
		imageView.setImageBitmap(b);
		appName = getResources().getString(R.string.app_name);

		backButton = (ImageButton) findViewById(R.id.btn_back_gallary);
		backButton.setOnClickListener(this);
		shareButton = (ImageButton) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);

		deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
	}

}
