/*
 * Pins two rules with plain numbers: the power-of-two sample size from SharedImageHolder, and the
 * order in which DotsProgressBar lights its dots.
 */
package jim.photoeditor.makemetall.makemethin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sample size that every decode uses, and the splash dots' walk. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Only outWidth and outHeight are filled, the two fields calculateInSampleSize reads.
	 */
	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return SharedImageHolder.calculateInSampleSize(options, reqWidth, reqHeight);
	}

	@Test
	public void sampleSizeIsLargestPowerOfTwoThatStaysAtOrAboveRequest() {
		assertEquals(4, sampleSize(2000, 1000, 500, 250));
		assertEquals(2, sampleSize(2000, 1000, 501, 250));
		// The height decides here: 400/2 is 200, under 300, so no halving happens even though the
		// width alone would allow a factor of eight.
		assertEquals(1, sampleSize(4000, 400, 500, 300));
		// A photo smaller than the request still gets 1, never less.
		assertEquals(1, sampleSize(100, 100, 320, 370));
	}

	private static int[] walk(int dotsCount, int steps) {
		DotsProgressBar bar = new DotsProgressBar(RuntimeEnvironment.getApplication());
		bar.setDotsCount(dotsCount);
		int[] shown = new int[steps];
		for (int i = 0; i < steps; i++) {
			// Each run of the animation step moves the lit dot once, and activeIndex is read after
			// it.
			bar.animationRunnable.run();
			shown[i] = bar.activeIndex;
		}
		return shown;
	}

	@Test
	public void dotsWalkBackAndForthAndOneDotStays() {
		assertArrayEquals(new int[] { 0, 1, 2, 1, 0, 1 }, walk(3, 6));
		assertArrayEquals(new int[] { 0, 0, 0 }, walk(1, 3));
	}
}
