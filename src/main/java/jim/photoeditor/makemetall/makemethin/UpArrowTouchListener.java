/*
 * Lets the user drag the upper arrow handle up and down, moving its top margin with the finger. It
 * writes splitTopMargin and cropTopMargin into MakeTallActivity's static fields, which the lower
 * arrow reads as its limit.
 */
package jim.photoeditor.makemetall.makemethin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class UpArrowTouchListener
    implements View.OnTouchListener
{
    final MakeTallActivity activity;

    UpArrowTouchListener(MakeTallActivity maketallactivity)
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
             v.setBackgroundResource(R.drawable.spring_up_arrow_presed);
 
             FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)v.getLayoutParams();
            
             // Finger-to-handle offset, so the handle does not jump on the first move; shared with
             // the down arrow, so every drag must start with ACTION_DOWN.
             activity.dragOffsetY = Y - layoutparams.topMargin;
             break;
            
         case MotionEvent.ACTION_MOVE:
             int newMargin = Y - activity.dragOffsetY;
             
             // The margin must stay above zero and more than imageHeight above splitBottomMargin;
             // e.g. bottom 600, image 100 allows 1 to 499. Other moves are ignored.
             if(newMargin < MakeTallActivity.splitBottomMargin - activity.imageHeight && newMargin > 0)
             {
                 FrameLayout.LayoutParams layoutparams1 = (FrameLayout.LayoutParams)v.getLayoutParams();
                 MakeTallActivity.splitTopMargin = newMargin;
                 layoutparams1.topMargin = newMargin;
                 // cropTopMargin sits 20 px above the handle: margin 200 gives 180.
                 MakeTallActivity.cropTopMargin = MakeTallActivity.splitTopMargin - 20;
                 v.setLayoutParams(layoutparams1);
             }
             break;

         case MotionEvent.ACTION_UP:
                  v.setBackgroundResource(R.drawable.spring_up_arrow_unpresed);
             break;
         }
         
         // Consuming every event keeps the move and up events coming to this view.
         return true;
    }
}
