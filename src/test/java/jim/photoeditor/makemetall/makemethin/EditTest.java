/*
 * Drives the crop screen and the edit hub through Robolectric, checking the bitmap each hands on
 * through SharedImageHolder.sharedBitmap and the files that saving and sharing leave on external
 * storage. Crop tests write a 300x200 JPEG to the start screen's temp photo file before building
 * CropActivity; hub tests open ImageAction with a ready bitmap. Save and share run their AsyncTask
 * on an executor the test picks, so the file work is over before the checks run.
 */
package jim.photoeditor.makemetall.makemethin;

import static jim.photoeditor.makemetall.makemethin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The crop screen and the edit hub. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

	/**
	 * The 300x200 JPEG is written to NewStart1Activity.tempPhotoFile before setup(), so the crop
	 * screen has a photo to load.
	 */
	private CropActivity crop() throws Exception {
		startScreen();
		jpeg(NewStart1Activity.tempPhotoFile, 300, 200);
		return Robolectric.buildActivity(CropActivity.class).setup().get();
	}

	@Test
	public void cropApplyPassesCropWindowAndSkipPassesWholePhoto() throws Exception {
		CropActivity crop = crop();
		crop.findViewById(R.id.btnApply).performClick();
		Bitmap cropped = SharedImageHolder.sharedBitmap;
		assertTrue(cropped.getWidth() < 300 && cropped.getHeight() < 200);
		// The cut is centred: a pixel keeps its colour once shifted by half of the width and
		// height removed, so with a 200x150 result, (150,100) is read at (100,75).
		assertEquals(crop.bitmap.getPixel(150, 100), cropped.getPixel(150 - (300 - cropped.getWidth()) / 2,
				100 - (200 - cropped.getHeight()) / 2));
		assertTrue(crop.isFinishing());
		assertEquals(ImageAction.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

		crop = crop();
		crop.findViewById(R.id.btnSkip).performClick();
		// Skip hands on the very bitmap the crop screen loaded, uncut.
		assertSame(crop.bitmap, SharedImageHolder.sharedBitmap);
		assertTrue(crop.isFinishing());
		assertEquals(ImageAction.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void hubFitsOnlyLargerPhotosToScreen() {
		// A 640x320 photo is scaled to 320x160, keeping its 2:1 ratio, while a 100x50 photo stays
		// as it is.
		Bitmap shown = shownBy(hub(bitmap(640, 320)), R.id.imageView1);
		assertEquals(320, shown.getWidth());
		assertEquals(160, shown.getHeight());
		hub(bitmap(100, 50));
		assertEquals(100, SharedImageHolder.sharedBitmap.getWidth());
		assertEquals(50, SharedImageHolder.sharedBitmap.getHeight());
	}

	@Test
	public void saveWritesJpegIntoAppFolderAndLeaves() {
		// Running AsyncTask work inline on the calling thread makes the save finish inside the
		// click; idle() then lets the main looper run what was posted, such as the toast.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ImageAction hub = hub(bitmap(120, 80));
		hub.findViewById(R.id.btnSave).performClick();
		idle();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoEditor").listFiles();
		assertEquals(1, saved.length);
		// The name is Image, eight digits, then three two-digit groups joined by underscores,
		// ending in .jpg.
		assertTrue(saved[0].getName().matches("Image\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
		assertEquals(120, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		assertEquals("Image Saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(hub.isFinishing());
	}

	@Test
	public void shareWritesSharedPhotoAndOpensChooser() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ImageAction hub = hub(bitmap(120, 80));
		hub.findViewById(R.id.btnShare).performClick();
		idle();
		File shared = new File(Environment.getExternalStorageDirectory(), "Android/data/PhotoEditor/shared_photo.jpg");
		// The shared copy has a fixed name, and the chooser's inner intent carries that file's URI
		// as its stream.
		assertEquals(80, BitmapFactory.decodeFile(shared.getPath()).getHeight());
		Intent chooser = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareWithoutStorageFolderShowsErrorFromBackgroundThread() throws Exception {
		// A real single-thread executor keeps the share's background step off the main thread;
		// shutdown and awaitTermination wait up to five seconds for it, and idle() then lets the
		// error toast it posted reach the main looper.
		ExecutorService background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ImageAction hub = hub(bitmap(120, 80));
		File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/PhotoEditor");
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile()); // a file where the folder belongs
		hub.findViewById(R.id.btnShare).performClick();
		background.shutdown();
		background.awaitTermination(5, TimeUnit.SECONDS);
		idle();
		assertEquals("Error. did not found sdcard to share image", ShadowToast.getTextOfLatestToast());
	}
}
