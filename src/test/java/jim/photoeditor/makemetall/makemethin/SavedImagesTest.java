/*
 * Checks the saved-images grid and the single-image viewer against two 64x48 JPEGs written into
 * the PhotoEditor folder of external storage. The grid lists that folder's files, and a tap opens
 * the viewer with the file's path passed under the imageID extra. The viewer shows, shares and
 * deletes that file, and both delete and back lead to the start screen.
 */
package jim.photoeditor.makemetall.makemethin;

import static jim.photoeditor.makemetall.makemethin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The grid of saved images and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
	File saved;

	@Before
	public void setUp() throws Exception {
		// Both files are written before each test, so the grid always has two entries.
		saved = jpeg(new File(Environment.getExternalStorageDirectory(), "PhotoEditor/Image1.jpg"), 64, 48);
		jpeg(new File(saved.getParentFile(), "Image2.jpg"), 64, 48);
	}

	private ImageActivity viewer() {
		return Robolectric.buildActivity(ImageActivity.class,
				new Intent().putExtra("imageID", saved.getAbsolutePath())).setup().get();
	}

	@Test
	public void gridListsAppFolderAndTapOpensViewer() {
		NewStart1Activity start = startScreen();
		start.findViewById(R.id.btn_imgs).performClick();
		ImageGalleryActivity gallery = opened(start, ImageGalleryActivity.class);
		GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
		assertEquals(2, grid.getAdapter().getCount());
		// Grid items are file paths.
		String second = (String) grid.getAdapter().getItem(1);
		assertTrue(second.endsWith(".jpg"));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// The viewer gets the tapped path, and the grid screen closes.
		assertEquals(second, opened(gallery, ImageActivity.class).imagePath);
		assertTrue(gallery.isFinishing());

		gallery = Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
		gallery.findViewById(R.id.btn_back_image).performClick();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void viewerShowsAndSharesFile() {
		ImageActivity viewer = viewer();
		assertEquals(64, shownBy(viewer, R.id.displayimage).getWidth());
		viewer.findViewById(R.id.btn_share).performClick();
		Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing sends the file's URI as the stream of the chooser's inner intent.
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteRemovesFileAndMediaRowAndBackReturnsToStart() throws Exception {
		// The Media provider is emptied, registered under the media authority and given a row for
		// the file, so the delete can be seen to remove both the file and its row.
		Media.paths.clear();
		Robolectric.setupContentProvider(Media.class, "media");
		Media.add(saved.getCanonicalPath());
		ImageActivity viewer = viewer();
		viewer.findViewById(R.id.btn_delete).performClick();
		assertFalse(saved.exists());
		assertTrue(Media.paths.isEmpty());
		assertTrue(viewer.isFinishing());
		assertEquals(NewStart1Activity.class.getName(),
				shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

		viewer = viewer();
		viewer.findViewById(R.id.btn_back_gallary).performClick();
		assertTrue(viewer.isFinishing());
		assertEquals(NewStart1Activity.class.getName(),
				shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
	}
}
