/*
 * Checks the start screen's buttons through the intents it starts and the results it is sent.
 * Gallery and camera answers lead to CropActivity, whose bitmap is read back to see the photo's
 * size and orientation; the Media content provider under the media authority maps content URIs to
 * file paths for these tests. The store, share and more-apps buttons are checked by the URIs or
 * text they send, and the slideshow by the drawables it shows in turn.
 */
package jim.photoeditor.makemetall.makemethin;

import static jim.photoeditor.makemetall.makemethin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The start screen: picking a photo, the camera, the store and share links and the slideshow. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	NewStart1Activity start;

	@Before
	public void setUp() {
		// The Media paths are cleared and the provider registered before the start screen is
		// built, so every test begins with an empty table.
		Media.paths.clear();
		Robolectric.setupContentProvider(Media.class, "media");
		start = startScreen();
	}

	/** Clicks a button that asks another app for a photo and answers with the given result. */
	private void answer(int button, int resultCode, Intent data) {
		// The request is taken off both of the shadow's started lists and the result is then
		// delivered for it, so a later getNextStartedActivity sees only what the result itself
		// starts.
		start.findViewById(button).performClick();
		shadowOf(start).getNextStartedActivityForResult();
		shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), resultCode, data);
	}

	private Bitmap pickAndCrop(Uri picked) {
		answer(R.id.btn_gallery, Activity.RESULT_OK, new Intent().setData(picked));
		return opened(start, CropActivity.class).bitmap;
	}

	@Test
	public void galleryPhotoIsDownsizedIntoTempFileAndCropped() throws Exception {
		// 1280x1880 arrives as 320x470, a quarter on each side, while the 200x100 file is small
		// enough to keep its size.
		File photo = jpeg(new File(start.getCacheDir(), "big.jpg"), 1280, 1880);
		// A content URI from the Media table is resolved to its file path; a file URI is used as
		// it is.
		Bitmap fromContent = pickAndCrop(Media.add(photo.getAbsolutePath()));
		assertEquals(320, fromContent.getWidth());
		assertEquals(470, fromContent.getHeight());
		Bitmap fromFile = pickAndCrop(Uri.fromFile(jpeg(new File(start.getCacheDir(), "small.jpg"), 200, 100)));
		assertEquals(200, fromFile.getWidth());
	}

	/** A 300x200 JPEG whose EXIF tag gives the orientation. */
	private File tagged(String name, int orientation) throws Exception {
		File photo = jpeg(new File(start.getCacheDir(), name), 300, 200);
		// Only the orientation tag is rewritten; the 300x200 pixels stay as they are.
		ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
		exif.saveAttributes();
		return photo;
	}

	@Test
	public void rotatedGalleryPhotoArrivesUprightAndPickedFileKeepsItsBytes() throws Exception {
		File photo = tagged("turned.jpg", ExifInterface.ORIENTATION_ROTATE_90);
		byte[] before = Files.readAllBytes(photo.toPath());
		Bitmap cropped = pickAndCrop(Uri.fromFile(photo));
		// A 90-degree tag swaps the sides, so 300x200 arrives as 200x300, while the picked file is
		// left byte for byte as it was.
		assertEquals(200, cropped.getWidth());
		assertEquals(300, cropped.getHeight());
		assertArrayEquals(before, Files.readAllBytes(photo.toPath()));
		// a name without a png or jpg extension is turned too
		assertEquals(300, pickAndCrop(Uri.fromFile(tagged("turned", ExifInterface.ORIENTATION_ROTATE_90))).getHeight());
	}

	@Test
	public void cameraPhotoOpensCropAndCancelOpensNothing() throws Exception {
		start.findViewById(R.id.btn_camera).performClick();
		shadowOf(start).getNextStartedActivityForResult();
		Intent camera = shadowOf(start).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera is told to write to a content URI whose id is the index of its path in
		// Media.paths; the test writes a 160x120 JPEG there before answering RESULT_OK.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		jpeg(new File(Media.paths.get((int) ContentUris.parseId(output))), 160, 120);
		shadowOf(start).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(160, opened(start, CropActivity.class).bitmap.getWidth());

		// A cancelled answer opens no crop screen.
		answer(R.id.btn_camera, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void rateOpensStoreOrElseBrowser() {
		start.findViewById(R.id.btn_rateus).performClick();
		assertEquals("market://details?id=" + start.getPackageName(),
				shadowOf(start).getNextStartedActivity().getDataString());

		String web = "http://play.google.com/store/apps/details?id=" + start.getPackageName();
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// With a browser registered only for the web URL and activity checks turned on, the store
		// URI has nothing to resolve to, so the second tap falls back to the web page.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		start.findViewById(R.id.btn_rateus).performClick();
		assertEquals(web, shadowOf(start).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareLinkAndMoreApps() {
		start.findViewById(R.id.btn_share_link).performClick();
		Intent shared = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = shared.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text ends with the app's store details query for its own package.
		assertTrue(text, text.endsWith("details?id=" + start.getPackageName()));

		start.findViewById(R.id.btn_moreapp).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
				shadowOf(start).getNextStartedActivity().getDataString());
	}

	@Test
	public void slidesAdvanceOnTimerAndWrapAndTapOpensStore() throws Exception {
		// The real sleep gives the slideshow's Timer thread time to post to the main looper, and
		// idle() runs what it posted.
		Thread.sleep(1500);
		idle();
		int[] shown = new int[5];
		for (int i = 0; i < shown.length; i++) {
			// Each slide is told apart by the drawable resource it was made from; after the fourth
			// slide, showNextSlide wraps to the first.
			shown[i] = shadowOf(start.slidingImage.getDrawable()).getCreatedFromResId();
			start.showNextSlide();
		}
		assertArrayEquals(new int[] { R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, R.drawable.ad4,
				R.drawable.ad1 }, shown);

		start.slidingImage.performClick();
		// A tap on the slideshow opens the store URI.
		assertTrue(shadowOf(start).getNextStartedActivity().getDataString().startsWith("market://"));
	}

	@Test
	public void headerImageOpensPrivacyPolicy() {
		start.findViewById(R.id.imageView1).performClick();
		assertEquals(AnimalPrivacyPolicyActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
