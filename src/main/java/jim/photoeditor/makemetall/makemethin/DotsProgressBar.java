/*
 * Draws a horizontal row of filled circles and animates which one is opaque by reposting a
 * runnable on a Handler tied to the thread that builds the view. Each constructor calls init,
 * which sets up the paints, installs the runnable and starts it at once. onMeasure fixes the
 * height to one dot diameter plus vertical padding, and onDraw spreads the row horizontally.
 * onDetachedFromWindow removes the pending callback, which ends the repost loop.
 */
package jim.photoeditor.makemetall.makemethin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dotsCount dots: one opaque white, the rest translucent white. DotsAnimator moves the
 * highlight back and forth, one dot every 300 ms.
 */
public class DotsProgressBar extends View 
{
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);  
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);  
    Handler handler = new Handler();  
    int activeIndex = 0;  
    private int viewWidth;  
    private int viewHeight;  
    private float dotRadius;
    /**
     * This is the gap in pixels between neighbouring dots. Each step along the row adds it on top
     * of two radii.
     */
    private int dotSpacing = 7; 

    public DotsProgressBar(Context context)  
    {  
        super(context);  
        init(context);  
    }  

    public DotsProgressBar(Context context, AttributeSet attrs)  
    {  
        super(context, attrs);  
        init(context);  
    }  

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle)  
    {  
        super(context, attrs, defStyle);  
        init(context);  
    }  

    private void init(Context context)  
    {  
        // The radius is in raw pixels and is not scaled for screen density.
        dotRadius = 8f;

        activePaint.setStyle(Paint.Style.FILL);  
        activePaint.setColor(Color.WHITE);  
        inactivePaint.setStyle(Paint.Style.FILL);  
        inactivePaint.setColor(0x33FFFFFF);   
        
        // init runs after the field initializers, so this DotsAnimator replaces the anonymous
        // runnable declared below and is the object that start() posts.
        animationRunnable = new DotsAnimator(this);
        start();  
    }  

    public void start()  
    {  
        // Removing any pending post before posting again stops repeated start() calls from
        // queueing the runnable twice.
        activeIndex = -1;  
        handler.removeCallbacks(animationRunnable);  
        handler.post(animationRunnable);  
    }  

    @Override  
    protected void onDraw(Canvas canvas)  
    {  
        super.onDraw(canvas);  
        // This is the starting x of the row. For example, viewWidth 300, radius 8, six dots and
        // spacing 7 give (300 − 96 − 35) / 2 = 84.5, which is the x passed to the first
        // drawCircle. Each later dot moves 23 to the right.
        float circleX = (viewWidth - dotRadius * 2 * dotsCount - (dotsCount - 1) * dotSpacing) / 2;  
        float circleY = viewHeight / 2;  

        for (int i = 0; i < dotsCount; i++)  
        {  
            if (i == activeIndex)  
                canvas.drawCircle(circleX, circleY, dotRadius, activePaint);  
            else  
                canvas.drawCircle(circleX, circleY, dotRadius, inactivePaint);  

            circleX += dotRadius * 2 + dotSpacing;
        }  
    }  

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
    {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);  
        // The cast applies to dotRadius alone, so a radius of 8f gives 16 plus the top and bottom
        // padding. The width is taken from the spec unchanged.
        viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();  
        setMeasuredDimension(viewWidth, viewHeight);  
    }  

    int dotsCount = 6;  
    int step = 1;  
    // Moves the highlighted dot forward and schedules the next frame
    Runnable animationRunnable = new Runnable()  
    {  
        public void run()  
        {  
            activeIndex += step;  
            // Stepping past either end wraps to the first dot. With step 1 and six dots, the index
            // runs 0 to 5 and then restarts at 0.
            if (activeIndex == dotsCount || activeIndex == -1)  
            {  
            	activeIndex = 0;  
            }  
            invalidate();  
            // Reschedules itself until start() or onDetachedFromWindow removes the callback.
            handler.postDelayed(this, 100);  
        }  
    };  

    @Override
    protected void onDetachedFromWindow()
    {
        handler.removeCallbacks(animationRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * dotsCount is read by onDraw and by the anonymous runnable. This setter does not call
     * invalidate, so the new count appears only on the next redraw.
     */
    public void setDotsCount(int dotsCount)  
    {  
        this.dotsCount = dotsCount;  
    }  
}
