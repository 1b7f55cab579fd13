/*
 * Forwards a click on the bound view to the held AnimalPrivacyPolicyActivity's onBackPressed, so
 * the view acts like the system back key.
 */
package jim.photoeditor.makemetall.makemethin;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final AnimalPrivacyPolicyActivity activity;

    BackClickListener(AnimalPrivacyPolicyActivity animalprivacypolicyactivity)
    {
        activity = animalprivacypolicyactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
