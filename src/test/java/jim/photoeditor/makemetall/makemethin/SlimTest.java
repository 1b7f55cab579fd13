/*
 * Checks the slim editor: two thumbs set the left and right columns where the photo is cut, a face
 * marker sets an area the cuts may not enter, a seek bar squeezes the centre strip, and Apply
 * hands the narrower photo back to the hub. The cut columns and the marker's place are static
 * fields of SlimTrimActivity, read straight after each drag.
 */
package jim.photoeditor.makemetall.makemethin;

import static jim.photoeditor.makemetall.makemethin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jim.slim.SlimTrimActivity;

/** The slim editor, opened from the hub with a 300x300 photo; its face marker starts 80x100 at 100,40. */
@RunWith(RobolectricTestRunner.class)
public class SlimTest {
	ImageAction hub;
	SlimTrimActivity slim;

	@Before
	public void setUp() {
		hub = hub(bitmap(300, 300));
		hub.findViewById(R.id.btnSlim).performClick();
		slim = opened(hub, SlimTrimActivity.class);
	}

	private Bitmap shown(int id) {
		return shownBy(slim, id);
	}

	private void split() {
		((ViewGroup) slim.findViewById(R.id.rlApply)).getChildAt(0).performClick();
	}

	/** Thumbs start at 75 and 225: cuts at 50 and 250, then the marker moves to 120,60. */
	private void place() {
		// Each thumb moves 25 pixels outward, and the marker moves 20 right and 20 down.
		drag(slim.findViewById(R.id.thumbRight), 230, 0, 255, 0);
		drag(slim.findViewById(R.id.thumbLeft), 77, 0, 52, 0);
		drag(slim.findViewById(R.id.tiv), 110, 50, 130, 70);
	}

	@Test
	public void thumbsAndMarkerSetCutsAndFaceAreaWithinBounds() {
		place();
		assertEquals(250, SlimTrimActivity.rightSplitX);
		assertEquals(50, SlimTrimActivity.leftSplitX);
		assertEquals(120, SlimTrimActivity.centerLeft);
		assertEquals(60, SlimTrimActivity.centerTop);
		// The face area's right edge is its left 120 plus the marker's width of 80.
		assertEquals(200, SlimTrimActivity.rightEdge);

		// Refused drags leave the cuts and the marker where place() put them.
		drag(slim.findViewById(R.id.thumbLeft), 52, 0, 100, 0); // into the face area
		assertEquals(50, SlimTrimActivity.leftSplitX);
		drag(slim.findViewById(R.id.thumbRight), 255, 0, 150, 0); // into the face area
		drag(slim.findViewById(R.id.thumbRight), 255, 0, 295, 0); // off the picture
		assertEquals(250, SlimTrimActivity.rightSplitX);
		// A left edge of 290 would put the marker past the right cut at 250.
		drag(slim.findViewById(R.id.tiv), 130, 70, 300, 70); // past the right cut
		assertEquals(120, SlimTrimActivity.centerLeft);
	}

	@Test
	public void splitShowsOvalFaceSqueezeAndApplyHandNarrowerPhotoBack() {
		place();
		split();
		// Strips are 50, 250 - 50 = 200 and 300 - 250 = 50 columns wide.
		assertEquals(50, shown(R.id.ivTop).getWidth());
		assertEquals(200, shown(R.id.ivCenter).getWidth());
		assertEquals(50, shown(R.id.ivBottom).getWidth());
		idle(); // the picture stays below the top buttons
		View picture = (View) slim.findViewById(R.id.rl_capture).getParent();
		assertTrue(picture.getTop() >= slim.findViewById(R.id.btnClose).getBottom());
		assertTrue(picture.getTop() >= slim.findViewById(R.id.btnApply).getBottom());
		View face = slim.findViewById(R.id.imageViewFace);
		assertEquals(View.VISIBLE, face.getVisibility());
		FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) face.getLayoutParams();
		// The face overlay takes the marker's place and size: left 120, top 60, 80x100.
		assertArrayEquals(new int[] { 120, 60, 80, 100 }, new int[] { at.leftMargin, at.topMargin, at.width, at.height });
		Bitmap oval = shown(R.id.imageViewFace);
		// The overlay's centre (40,50) shows photo pixel (120 + 40, 60 + 50); its corner lies
		// outside the oval and is transparent.
		assertEquals(SharedImageHolder.sharedBitmap.getPixel(160, 110), oval.getPixel(40, 50));
		assertEquals(0, Color.alpha(oval.getPixel(0, 0)));

		((SeekBar) slim.findViewById(R.id.seekBar1)).setProgress(40);
		// Progress 40 narrows the centre strip from 200 to 190, and the face moves left by half of
		// the 10 removed, from 120 to 115.
		assertEquals(190, shown(R.id.ivCenter).getWidth());
		assertEquals(115, ((FrameLayout.LayoutParams) face.getLayoutParams()).leftMargin);
		idle();
		slim.findViewById(R.id.btnApply).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(slim).getResultCode());
		// 50 + 190 + 50 = 290 columns reach both SharedImageHolder and the hub.
		assertEquals(290, SharedImageHolder.sharedBitmap.getWidth());
		shadowOf(hub).receiveResult(slim.getIntent(), Activity.RESULT_OK, null);
		assertEquals(290, shownBy(hub, R.id.imageView1).getWidth());
	}

	@Test
	public void untouchedThumbsCutWhereDrawnHideTogglesMarkerAndBadBoundsReturnToChoosing() {
		split();
		// Untouched thumbs cut at columns 75 and 225.
		assertEquals(75, shown(R.id.ivTop).getWidth());
		assertEquals(150, shown(R.id.ivCenter).getWidth());
		slim.findViewById(R.id.btnClose).performClick();

		View hide = slim.findViewById(R.id.btn_hide), marker = slim.findViewById(R.id.tiv);
		// The hide button toggles the marker between gone and visible.
		hide.performClick();
		assertEquals(View.GONE, marker.getVisibility());
		hide.performClick();
		assertEquals(View.VISIBLE, marker.getVisibility());

		// A left cut to the right of the right cut fails with a toast and returns to choosing: the
		// apply row shows again and the editor is hidden.
		SlimTrimActivity.leftSplitX = 200;
		SlimTrimActivity.rightSplitX = 100;
		split();
		assertEquals("error. Please Correct the bounds and try again", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, slim.findViewById(R.id.rlApply).getVisibility());
		assertEquals(View.GONE, slim.findViewById(R.id.llEditor).getVisibility());
	}
}
