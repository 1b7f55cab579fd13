package jim.photoeditor.makemetall.makemethin;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and posts the slide update to the UI thread's handler.
 */
class SlideTimerTask extends TimerTask
{
    private final Handler handler;
    private final Runnable update;

    SlideTimerTask(NewStart1Activity newstart1activity, Handler handler1, Runnable runnable)
    {
        handler = handler1;
        update = runnable;
    }

    @Override
    public void run()
    {
        handler.post(update);
    }
}
