/*
 * Test helpers that build patterned bitmaps and JPEG files, drive Robolectric activities through
 * the app's screens, simulate drags and serve a fake media provider. hub builds the start screen
 * first, then puts the photo in SharedImageHolder before building ImageAction, and opened follows
 * the intent a screen last started. Media keeps its rows in a static list shared by every instance
 * and test, so a row's id is its index in that list.
 */
package jim.photoeditor.makemetall.makemethin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Images, touches and screens that the tests share. */
public class TestSupport {

	/** Each pixel's colour tells its column and row. */
	public static Bitmap bitmap(int w, int h) {
		// Pixels are stored row by row, and the colour channels wrap at 256, so pixel (300, 5)
		// gets rgb(44, 5, 128).
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				pixels[y * w + x] = Color.rgb(x % 256, y % 256, 128);
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	public static File jpeg(File file, int w, int h) throws IOException {
		// Creates missing parent folders so that opening the stream does not fail; JPEG at quality
		// 90 is lossy, so decoded pixels need not match bitmap exactly.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap(w, h).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	public static Bitmap shownBy(Activity activity, int imageViewId) {
		// The casts assume the view exists and holds a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap();
	}

	public static void idle() {
		// Runs the tasks queued on the main looper so that posted work finishes before the test
		// checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger that goes down at one raw point, moves to another and lifts. */
	public static void drag(View v, int fromX, int fromY, int toX, int toY) {
		// Event and down times are 0 and meta state is 0, and the coordinates are used as given.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	public static NewStart1Activity startScreen() {
		return Robolectric.buildActivity(NewStart1Activity.class).setup().get();
	}

	/** The edit hub as the crop screen leaves it, after the start screen has read the screen size. */
	public static ImageAction hub(Bitmap photo) {
		// Runs the start screen first so that the screen size is read before the hub sets up.
		startScreen();
		// Set before buildActivity so the photo is in place during the hub's setup.
		SharedImageHolder.sharedBitmap = photo;
		ImageAction hub = Robolectric.buildActivity(ImageAction.class).setup().get();
		idle();
		return hub;
	}

	/** Opens the activity that `from` started last, checking its class. */
	public static <A extends Activity> A opened(Activity from, Class<A> type) {
		// getNextStartedActivity consumes the recorded intent, so a second call sees the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built from the captured intent so its extras reach the new screen.
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The media store: rows of image paths, found by id, deleted by path, added by a file scan. */
	public static class Media extends ContentProvider {
		public static final List<String> paths = new ArrayList<>();

		public static Uri add(String path) {
			paths.add(path);
			// The id is the new entry's index, so the third add returns .../media/2.
			return Uri.parse("content://media/external/images/media/" + (paths.size() - 1));
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			// Uri id picks the row and the where clause is ignored; MatrixCursor rejects a row
			// whose length differs from the column count, so callers must ask for exactly one
			// column.
			cursor.addRow(new Object[] { paths.get((int) ContentUris.parseId(uri)) });
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Any method name registers arg as a new path and returns its uri under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, add(arg));
			return out;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			// Matches by the path in args[0], ignoring the uri, and removes only the first equal
			// entry.
			return paths.remove(args[0]) ? 1 : 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}
}
