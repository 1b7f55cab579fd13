/*
 * Moves a DotsProgressBar's highlighted dot one step, redraws it and reposts the bar's animation
 * runnable after 300 ms, bouncing between the ends.
 */
package jim.photoeditor.makemetall.makemethin;

class DotsAnimator
    implements Runnable
{
    final DotsProgressBar bar;

    DotsAnimator(DotsProgressBar dotsprogressbar)
    {
        bar = dotsprogressbar;
    }

    @Override
    public void run()
    {
        bar.activeIndex = bar.activeIndex + bar.step;
        // Below zero the walk turns forward at index 1; past the last dot it turns back to the one
        // before it, e.g. five dots: index 5 becomes 3 with step -1.
        if(bar.activeIndex < 0)
        {
            bar.activeIndex = 1;
            bar.step = 1;
        } else
        if(bar.activeIndex > bar.dotsCount - 1)
            if(bar.dotsCount - 2 >= 0)
            {
                bar.activeIndex = bar.dotsCount - 2;
                bar.step = -1;
            } else
            {
                // Fewer than two dots: stay at index 0 moving forward.
                bar.activeIndex = 0;
                bar.step = 1;
            }
        bar.invalidate();
        bar.handler.postDelayed(bar.animationRunnable, 300L);
    }
}
