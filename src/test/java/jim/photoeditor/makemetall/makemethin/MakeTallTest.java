/*
 * Checks the make tall editor: two thumbs choose the rows where the photo is split into top,
 * centre and bottom strips, a seek bar stretches the centre strip, and Apply hands the taller
 * photo back to the hub. The split rows are static fields of MakeTallActivity, read here straight
 * after each drag.
 */
package jim.photoeditor.makemetall.makemethin;

import static jim.photoeditor.makemetall.makemethin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The make tall editor, opened from the hub with a 200x300 photo. */
@RunWith(RobolectricTestRunner.class)
public class MakeTallTest {
	ImageAction hub;
	MakeTallActivity tall;

	@Before
	public void setUp() {
		// A 200x300 photo gives 300 rows to split.
		hub = hub(bitmap(200, 300));
		hub.findViewById(R.id.btnTall).performClick();
		tall = opened(hub, MakeTallActivity.class);
	}

	private int height(int id) {
		return shownBy(tall, id).getHeight();
	}

	/**
	 * Clicks the first child of the apply row, which starts the split.
	 */
	private void split() {
		((ViewGroup) tall.findViewById(R.id.rlApply)).getChildAt(0).performClick();
	}

	@Test
	public void thumbsSetSplitRowsWithinBounds() {
		View top = tall.findViewById(R.id.thumbTop), bottom = tall.findViewById(R.id.thumbBottom);
		// Dragging each thumb by 25 pixels sets the top split to row 100 and the bottom split to
		// row 220.
		drag(top, 0, 85, 0, 110);
		assertEquals(100, MakeTallActivity.splitTopMargin);
		assertEquals(80, MakeTallActivity.cropTopMargin);
		drag(bottom, 0, 230, 0, 205);
		assertEquals(220, MakeTallActivity.splitBottomMargin);
		idle(); // a thumb is drawn at its row, across the picture
		View picture = tall.findViewById(R.id.imageView1), slider = tall.findViewById(R.id.flSlider);
		// Adding the slider frame's top to the thumb's puts the thumb on row 100 of the picture,
		// and it spans the picture's full width from its left edge.
		assertEquals(100, slider.getTop() + top.getTop() - picture.getTop());
		assertEquals(picture.getLeft(), slider.getLeft() + top.getLeft());
		assertEquals(picture.getWidth(), top.getWidth());

		// Each of these four drags is refused, so both splits keep their last values.
		drag(top, 0, 100, 0, 300); // at or below the bottom split
		drag(top, 0, 100, 0, 0); // above the picture
		assertEquals(100, MakeTallActivity.splitTopMargin);
		drag(bottom, 0, 200, 0, 70); // above the top split
		drag(bottom, 0, 200, 0, 300); // below the picture
		assertEquals(220, MakeTallActivity.splitBottomMargin);
	}

	@Test
	public void splitStretchAndApplyHandTallerPhotoBack() {
		drag(tall.findViewById(R.id.thumbTop), 0, 75, 0, 100);
		drag(tall.findViewById(R.id.thumbBottom), 0, 225, 0, 200);
		split();
		// Strips of 100, 120 and 80 rows add up to the 300-row photo.
		assertEquals(100, height(R.id.ivTop));
		assertEquals(120, height(R.id.ivCenter));
		assertEquals(80, height(R.id.ivBottom));

		((SeekBar) tall.findViewById(R.id.seekBar1)).setProgress(40);
		// Progress 40 stretches the centre strip from 120 to 140 rows.
		assertEquals(140, height(R.id.ivCenter));
		idle();
		tall.findViewById(R.id.btnApply).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(tall).getResultCode());
		assertTrue(tall.isFinishing());
		// Handing the hub RESULT_OK makes it show the new photo: 100 + 140 + 80 = 320 rows.
		shadowOf(hub).receiveResult(tall.getIntent(), Activity.RESULT_OK, null);
		assertEquals(320, shownBy(hub, R.id.imageView1).getHeight());
	}

	@Test
	public void untouchedThumbsSplitWhereDrawnCloseReturnsAndBadSplitShowsError() {
		split();
		// Without drags the splits sit at rows 75 and 225, a quarter and three quarters of the way
		// down.
		assertEquals(75, height(R.id.ivTop));
		assertEquals(150, height(R.id.ivCenter));
		View editor = tall.findViewById(R.id.llEditor);
		assertEquals(View.VISIBLE, editor.getVisibility());
		idle(); // the picture stays below the top buttons
		assertTrue(editor.getTop() >= tall.findViewById(R.id.btnClose).getBottom());
		assertTrue(editor.getTop() >= tall.findViewById(R.id.btnApply).getBottom());
		// Close goes back to choosing splits without leaving the screen.
		tall.findViewById(R.id.btnClose).performClick();
		assertEquals(View.GONE, tall.findViewById(R.id.llEditor).getVisibility());
		assertEquals(View.VISIBLE, tall.findViewById(R.id.rlApply).getVisibility());
		assertFalse(tall.isFinishing());

		// A top split at 250, below the untouched bottom split at 225, is rejected with a toast
		// and the apply row stays up.
		MakeTallActivity.splitTopMargin = 250;
		split();
		assertEquals("Please Set Point Properly!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, tall.findViewById(R.id.rlApply).getVisibility());
	}
}
