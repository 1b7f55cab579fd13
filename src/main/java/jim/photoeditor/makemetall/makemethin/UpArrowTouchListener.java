package jim.photoeditor.makemetall.makemethin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Drag handle for the top split line in MakeTallActivity.
 */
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
         // Masked action codes: 0 is DOWN, 2 is MOVE, 1 is UP.
         switch(event.getAction() & 255)
         {
         case 0: // '\0' 
             v.setBackgroundResource(R.drawable.spring_up_arrow_presed);
 
             FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)v.getLayoutParams();
            
             // Stores the finger's offset inside the handle. For example, a press at raw Y 300 on
             // top margin 250 stores 50, so the handle does not jump while dragging.
             activity.cropWidth = Y - layoutparams.topMargin;
             break;
            
         case 2: // '\002'
             int i = Y - activity.cropWidth;
             
             // A move is accepted only when the margin is above 0 and below splitBottomMargin
             // minus imageHeight. Otherwise the handle stays where it is.
             if(i < MakeTallActivity.splitBottomMargin - activity.imageHeight && i > 0)
             {
                 FrameLayout.LayoutParams layoutparams1 = (FrameLayout.LayoutParams)v.getLayoutParams();
                 MakeTallActivity.splitTopMargin = i;
                 layoutparams1.topMargin = i;
                 // cropTopMargin always sits 20 px above the top split line.
                 MakeTallActivity.cropTopMargin = MakeTallActivity.splitTopMargin - 20;
                 v.setLayoutParams(layoutparams1);
             }
             break;

         case 1: // '\001'
                  v.setBackgroundResource(R.drawable.spring_up_arrow_unpresed);
             break;
         }
         
         return true;
    }
}
