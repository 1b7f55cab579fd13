/*
 * Drags the face marker freely over the image. A press stores the finger's offset from the
 * marker's margins in the activity. Each move computes new margins from raw coordinates minus that
 * offset. Only when the new left margin lies strictly between leftSplitX and rightSplitX does it
 * apply both margins and update centerLeft, centerTop and rightEdge, which the right handle's
 * bound and clickApply's face crop read.
 */
package jim.slim;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

class MiddleListener implements OnTouchListener {

	final SlimTrimActivity activity;

	MiddleListener(SlimTrimActivity act){
		this.activity = act;
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
         final int x = (int) event.getRawX();
         final int y = (int) event.getRawY();
         switch (event.getAction() & MotionEvent.ACTION_MASK) {
         
         case MotionEvent.ACTION_DOWN:
             
             final FrameLayout.LayoutParams lParams = (LayoutParams) view.getLayoutParams();
                 
                activity.dragOffsetX  = x - lParams.leftMargin;
                activity.dragOffsetY = y - lParams.topMargin;
                 break;
        case MotionEvent.ACTION_POINTER_DOWN:
                 break;
            case MotionEvent.ACTION_POINTER_UP:
                 
                 break;

             case MotionEvent.ACTION_MOVE:
            	 final LayoutParams lParams2 = (LayoutParams) view.getLayoutParams();
                 int newX = x -activity.dragOffsetX;
                 // Vertical movement is applied only together with an accepted horizontal one:
                 // with splits at 200 and 600, a left margin of exactly 200 or 600 leaves the
                 // marker where it is.
                 if(newX > SlimTrimActivity.leftSplitX && newX < SlimTrimActivity.rightSplitX ){
                   SlimTrimActivity.centerLeft = newX; 
                   lParams2.leftMargin =  newX;
                   SlimTrimActivity.rightEdge = SlimTrimActivity.centerLeft + SlimTrimActivity.centerWidth;
                   SlimTrimActivity.centerTop = y - activity.dragOffsetY;
                   lParams2.topMargin = SlimTrimActivity.centerTop;     
                   view.setLayoutParams(lParams2);
                 }
             }
         return true;
     }
     
}
