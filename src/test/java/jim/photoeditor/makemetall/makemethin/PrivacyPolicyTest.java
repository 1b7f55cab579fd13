/*
 * Checks the privacy policy screen: with a network it loads the web page under a progress dialog
 * that the page's finish closes, and without one it loads a page bundled in the app's assets and
 * asks the user to connect.
 */
package jim.photoeditor.makemetall.makemethin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The privacy policy page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

	private AnimalPrivacyPolicyActivity policy() {
		return Robolectric.buildActivity(AnimalPrivacyPolicyActivity.class).setup().get();
	}

	@Test
	public void onlineLoadsWebPageUntilFinishedAndBackLeaves() {
		AnimalPrivacyPolicyActivity policy = policy();
		WebView web = (WebView) policy.findViewById(R.id.webView1);
		assertEquals("http://photoapps.example/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(policy.progressDialog.isShowing());
		// Calling onPageFinished on the client the screen set on its WebView dismisses the dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(policy.progressDialog.isShowing());
		policy.findViewById(R.id.fback).performClick();
		assertTrue(policy.isFinishing());
	}

	@Test
	public void offlineLoadsBundledPageAndAsksToConnect() throws Exception {
		// With no active network info the screen takes the offline path.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AnimalPrivacyPolicyActivity policy = policy();
		assertEquals("file:///android_asset/Privacypolicy.html",
				shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Reading one byte shows the bundled page exists and is not empty.
		assertTrue(policy.getAssets().open("Privacypolicy.html").read() > 0);
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
	}
}
