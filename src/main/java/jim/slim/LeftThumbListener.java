/*
 * Drags the left split handle sideways. On press it shows the pressed arrow and stores in the
 * activity's shared dragOffsetX and dragOffsetY the finger's distance from the handle's margins.
 * Each move sets the margin to raw x minus that offset, when it is in bounds, and copies it into
 * leftThumbX and leftSplitX, where clickApply takes its first cut.
 */
package jim.slim;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import jim.photoeditor.makemetall.makemethin.R;

class LeftThumbListener implements OnTouchListener {
	
	final SlimTrimActivity activity;

	LeftThumbListener(SlimTrimActivity act){
		this.activity = act;
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
         // Raw screen coordinates are used because the handle moves under the finger during the
         // drag.
         final int x = (int) event.getRawX();
         final int y = (int) event.getRawY();
         
         switch (event.getAction() & MotionEvent.ACTION_MASK) {
           case MotionEvent.ACTION_DOWN:
            	
               view.setBackgroundResource(R.drawable.slim_left_arrow_presed);
        	   final FrameLayout.LayoutParams lParams = (LayoutParams) view.getLayoutParams();
                 
               activity.dragOffsetX = x - lParams.leftMargin;
               activity.dragOffsetY = y - lParams.topMargin;
                 break;
             case MotionEvent.ACTION_UP:
            	 view.setBackgroundResource(R.drawable.slim_left_arrow_unpresed);
            	 break;
             case MotionEvent.ACTION_POINTER_DOWN:
                 break;
            case MotionEvent.ACTION_POINTER_UP:
                 break;

             case MotionEvent.ACTION_MOVE:
               
                 final LayoutParams lParams2 = (LayoutParams) view.getLayoutParams();
                 
                 int newX = x - activity.dragOffsetX;
                 // Keeps the handle right of 0 and at least 30 px left of the face marker: with
                 // centerLeft 200, only margins 1 to 169 are taken.
                 if(newX < SlimTrimActivity.centerLeft-30 && newX > 0){
                   SlimTrimActivity.leftThumbX = newX;
                   lParams2.leftMargin =newX ;    
                   SlimTrimActivity.leftSplitX = SlimTrimActivity.leftThumbX;
                   view.setLayoutParams(lParams2);
                 }
                 break;
         }

      
         return true;
         

         
     }

}
