package jim.photoeditor.makemetall.makemethin;

import android.view.View;

/**
 * A tap on the slideshow opens the app's store page.
 */
class SlideClickListener implements View.OnClickListener
{
    final NewStart1Activity activity;

    SlideClickListener(NewStart1Activity newstart1activity)
    {
        activity = newstart1activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.rateApp();
    }
}
