/*
 * Lets the user drag the lower arrow handle up and down, moving its top margin with the finger.
 * Its position goes into the static MakeTallActivity.splitBottomMargin, which the upper arrow
 * reads as its own limit.
 */
package jim.photoeditor.makemetall.makemethin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class DownArrowTouchListener
    implements View.OnTouchListener
{
    final MakeTallActivity activity;

    DownArrowTouchListener(MakeTallActivity maketallactivity)
    {
        activity = maketallactivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int Y = (int)event.getRawY();
        switch(event.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_DOWN:
            v.setBackgroundResource(R.drawable.spring_down_arrow_presed);
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)v.getLayoutParams();
            // Finger-to-handle offset, so moves keep the grab point under the finger; dragOffsetY
            // is shared with the up arrow, so each drag must start with ACTION_DOWN.
            activity.dragOffsetY = Y - layoutparams.topMargin;
            break;

        case MotionEvent.ACTION_MOVE:
            int newMargin = Y - activity.dragOffsetY;
            // Accepted only strictly between cropTopMargin + imageHeight and maxOffset; e.g. crop
            // top 80, image 100, max 900 allows 181 to 899. Other moves are ignored.
            if(newMargin > MakeTallActivity.cropTopMargin + activity.imageHeight && newMargin < activity.maxOffset)
            {
                FrameLayout.LayoutParams layoutparams1 = (FrameLayout.LayoutParams)v.getLayoutParams();
                MakeTallActivity.splitBottomMargin = newMargin;
                layoutparams1.topMargin = newMargin;
                // splitBottomMargin ends 20 px below the handle's margin: margin 400 gives 420.
                MakeTallActivity.splitBottomMargin = MakeTallActivity.splitBottomMargin+20;
                v.setLayoutParams(layoutparams1);
            }
            break;

        case MotionEvent.ACTION_UP:
             v.setBackgroundResource(R.drawable.spring_down_arrow_unpresed);
         
            break;
        }
        
        // Consuming every event keeps the move and up events coming here.
        return true;
    }
}
