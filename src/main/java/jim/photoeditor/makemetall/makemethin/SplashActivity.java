/*
 * Shows a fullscreen splash layout while an interstitial ad loads, then runs SplashRunnable after
 * five seconds through a Handler. Pressing back cancels that pending runnable before the normal
 * back handling. The keep-screen-on flag set in onCreate is cleared again in onStop and onDestroy.
 */
package jim.photoeditor.makemetall.makemethin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity
{
	/**
	 * Delay in milliseconds before the splash runnable runs.
	 */
	private static int splashDelay = 5000;
	/**
	 * Kept in a field so it stays reachable after onCreate returns.
	 */
	InterstitialAd interstitialAd;
	Handler handler;
	Runnable delayedRunnable;

	@Override
	public void onBackPressed()
	{
		try
		{
			// Without removal the delayed runnable would still fire after the user left the
			// splash.
			handler.removeCallbacks(delayedRunnable);
		} catch (Exception e)
		{

		}
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		interstitialAd = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId(getString(R.string.spring_full));

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Load ads into Interstitial Ads

		interstitialAd.loadAd(adRequest);

		handler = new Handler();
		delayedRunnable = new SplashRunnable(this);

		handler.postDelayed(delayedRunnable, splashDelay);

	}

	@Override
	protected void onDestroy()
	{
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();

	}
}
