/*
 * Drags the right split handle sideways, in the same way as the left one. A press swaps in the
 * pressed arrow and records the finger's offset in the activity, and a release restores the plain
 * arrow. Each move sets the left margin from raw x minus that offset and stores it in rightSplitX,
 * the second cut clickApply makes.
 */
package jim.slim;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import jim.photoeditor.makemetall.makemethin.R;

class RightThumbListener implements OnTouchListener {

	final SlimTrimActivity activity;

	RightThumbListener(SlimTrimActivity act){
		this.activity = act;
	}


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
       	case MotionEvent.ACTION_UP:
       		view.setBackgroundResource(R.drawable.slim_right_arrow_unpresed);
        	 break;
        case MotionEvent.ACTION_DOWN:
    		
            view.setBackgroundResource(R.drawable.slim_right_arrow_presed);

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
            
            // The handle may sit up to 20 px left of the face marker's right edge and must stay
            // below maxRightX, the image width less half the arrow icon: with rightEdge 400, only
            // margins from 381 upward pass.
            if(newX > SlimTrimActivity.rightEdge-20 && newX < activity.maxRightX){
            	SlimTrimActivity.rightSplitX =   newX;
            	lParams2.leftMargin = newX;
                lParams2.rightMargin =  -250;
                lParams2.bottomMargin = -250;
                view.setLayoutParams(lParams2);
            }
            	
        }
            
            return true;
        }
}
