package jim.photoeditor.makemetall.makemethin;

import android.content.Intent;

/**
 * Runs when the splash delay ends: opens the start screen, shows the splash's interstitial if it
 * has loaded, and closes the splash.
 */
class SplashRunnable implements Runnable
{
    final SplashActivity activity;

    SplashRunnable(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    @Override
    public void run()
    {
        activity.startActivity(new Intent(activity, NewStart1Activity.class));
        if (activity.interstitialAd.isLoaded())
        {
            activity.interstitialAd.show();
        }
        activity.finish();
    }
}
