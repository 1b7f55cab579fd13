/*
 * Starts the app the way the launcher does and checks the splash: after its delay it opens the
 * start screen and closes, a back press during the delay keeps anything from opening, and
 * destroying it stops its dot animation. The first test also prints the ids of the start screen's
 * visible views.
 */
package jim.photoeditor.makemetall.makemethin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: README's start command runs launcherReachesStartScreen, which prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static Activity launch() throws Exception {
		// The launcher intent's component names the activity to build, here the splash, whose
		// class is loaded by name and started with that intent.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("jim.photoeditor.makemetall.makemethin");
		return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
				.setup().get();
	}

	@Test
	public void launcherReachesStartScreen() throws Exception {
		Activity splash = launch();
		// Five seconds of main-looper time run out the splash delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewStart1Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Activity start = Robolectric.buildActivity(NewStart1Activity.class, next).setup().get();
		StringBuilder screen = new StringBuilder("Reached " + start.getClass().getSimpleName() + ":");
		print(start.getWindow().getDecorView(), screen);
		System.out.println(screen);
	}

	@Test
	public void backDuringSplashOpensNothing() throws Exception {
		Activity splash = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Back two seconds in keeps the start screen from being opened, even after five more
		// seconds.
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashDotsStopWhenItsScreenCloses() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().destroy().get();
		// The dots view is the first child of the layout set as the content view.
		DotsProgressBar dots = (DotsProgressBar) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(0);
		assertFalse(dots.handler.hasCallbacks(dots.animationRunnable));
	}

		private static void print(View v, StringBuilder out) {
		// Only visible views with an id are printed, one per line as class name and id name;
		// children are walked depth first whatever their parent's visibility.
		if (v.getId() > 0 && v.getVisibility() == View.VISIBLE) {
			out.append("\n  ").append(v.getClass().getSimpleName()).append(' ')
					.append(v.getResources().getResourceEntryName(v.getId()));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
