package jim.photoeditor.makemetall.makemethin;

/**
 * Shows the next slide of the start screen's slideshow.
 */
class SlideUpdateRunnable implements Runnable
{
    final NewStart1Activity activity;

    SlideUpdateRunnable(NewStart1Activity newstart1activity)
    {
        activity = newstart1activity;
    }

    @Override
    public void run()
    {
        activity.showNextSlide();
    }
}
