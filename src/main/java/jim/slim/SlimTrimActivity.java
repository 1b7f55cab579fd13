/*
 * Lets the user mark two vertical cut lines and a face region on the shared image, then narrows
 * the strip between the cuts. onCreate lays out the image, places the two handles at a quarter and
 * three quarters of its width, and reads the face marker's size and margins into the static fields
 * the three touch listeners update. clickApply splits the image into three strips at leftSplitX
 * and rightSplitX, puts them in three image views with an oval-masked copy of the face area on
 * top, and shows the seek bar. onProgressChanged then redraws the middle strip narrower and shifts
 * the face. The apply button stores a capture of the composed layout in SharedImageHolder, while
 * back returns from the edit view to the handles.
 */
package jim.slim;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jim.photoeditor.makemetall.makemethin.R;
import jim.photoeditor.makemetall.makemethin.SharedImageHolder;
import jim.photoeditor.thin.SingleFingerView;

public class SlimTrimActivity extends Activity implements OnClickListener,OnSeekBarChangeListener{
	 ImageView faceImageView;
	 RelativeLayout seekbarLayout ; 
	int originX;
	ImageButton backButton;ImageButton applyButton,closeButton,hideButton; 
	  
	
	 /**
	  * Shared with the three touch listeners, which read and write these directly; being static,
	  * they outlive the activity, and onCreate sets them afresh from the thumbs and face marker.
	  */
	 public static int  leftSplitX = 150;
	    public static int rightSplitX = 180;
	    public static int centerLeft =50;
	    public static int rightEdge = 250;
	    public static int centerTop =0;
	    public static int centerWidth;
	    public static int centerHeight;
	   public static int leftThumbX=0;
	 RelativeLayout cropperLayout,captureLayout,applyLayout; 
	 LinearLayout editorLayout;
	/**
	 * sliderOffset is how many pixels the seek bar trims from the middle strip; maxRightX is the
	 * right handle's upper bound.
	 */
	int sliderOffset;int maxRightX;
	SeekBar seekBar; 
	Rect centerSrcRect;
Bitmap sourceBitmap,faceBitmap,centerPiece;
ImageView photoView,centerView,faceView;
/**
 * True while the three-strip edit view is showing; onBackPressed uses it to choose between leaving
 * the activity and returning to the handles.
 */
boolean applied;
 ImageView leftThumb ,rightThumb ;
 FrameLayout sliderLayout ;
 /**
  * Finger-to-margin offsets, written on press by whichever listener is touched and read by that
  * listener on each move.
  */
 int dragOffsetX,dragOffsetY;
 SingleFingerView fingerView;
 Boolean handlesVisible = true;
 int lastProgress = -1;

@Override
@SuppressLint("NewApi")
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	setContentView(R.layout.activity_slim_trim);
	
	// The image comes from SharedImageHolder, so it must be set before this activity starts; every
	// later cut and crop reads it.
	sourceBitmap = SharedImageHolder.sharedBitmap;
	AdRequest adRequest = new AdRequest.Builder().build();
    AdView mAdView = (AdView) findViewById(R.id.adView);
    mAdView.loadAd(adRequest);
	
	captureLayout = (RelativeLayout) findViewById(R.id.rl_capture);
	seekbarLayout = (RelativeLayout) findViewById(R.id.rlSeekbar);
    int screenWidth = 	SharedImageHolder.screenWidth;
    int imageWidth = sourceBitmap.getWidth();
    // Horizontal position that would centre the image on screen: a 1080 px wide screen and an 800
    // px wide image give 140.
    originX = screenWidth/2 - imageWidth/2;
	backButton = (ImageButton) findViewById(R.id.btnBack);
	closeButton = (ImageButton) findViewById(R.id.btnClose);
	applyButton = (ImageButton) findViewById(R.id.btnApply);
	hideButton = (ImageButton) findViewById(R.id.btn_hide);
	backButton.setOnClickListener(this);
	applyButton.setOnClickListener(this);
	closeButton.setOnClickListener(this);
	hideButton.setOnClickListener(this);
	applyButton.setEnabled(false);
	applyButton.setAlpha(0.5f);
	BitmapFactory.Options iconOptions = new BitmapFactory.Options();
	// Decodes only the icon's size, not its pixels, to work out the right handle's limit.
	iconOptions.inJustDecodeBounds = true;
	BitmapFactory.decodeResource(getResources(), R.drawable.slim_right_arrow_unpresed, iconOptions);
	  
	  // An 800 px image and a 60 px arrow give 770, so the right handle stops short of the image
	  // edge by half its icon.
	  maxRightX = sourceBitmap.getWidth()-(iconOptions.outWidth/2);
	 
    leftThumb = (ImageView) findViewById(R.id.thumbLeft);
    rightThumb = (ImageView) findViewById(R.id.thumbRight);
    fingerView = (SingleFingerView)findViewById(R.id.tiv);
    faceImageView = (ImageView) findViewById(R.id.ivFace);
    // Add a touch listener to the draggable ImageView in order to handle drag events
    leftThumb.setOnTouchListener(leftListener);
    rightThumb.setOnTouchListener(rightListener);
    LayoutParams leftLayoutParams = (LayoutParams) leftThumb.getLayoutParams();
	         
   leftThumbX = leftLayoutParams.leftMargin;
   leftSplitX = leftThumbX;
    sliderLayout = (FrameLayout) findViewById(R.id.flSlider);
    LayoutParams centerLayoutParams = (LayoutParams) fingerView.getLayoutParams();
    
    fingerView.setOnTouchListener(middleListener);
    SlimTrimActivity.centerWidth = centerLayoutParams.width;
    SlimTrimActivity.centerHeight = centerLayoutParams.height;
    SlimTrimActivity.centerTop = centerLayoutParams.topMargin;
    SlimTrimActivity.centerLeft = centerLayoutParams.leftMargin;
    SlimTrimActivity.rightEdge = centerLeft + SlimTrimActivity.centerWidth;
    
     photoView = (ImageView)findViewById(R.id.imageView1); 
    faceView = (ImageView)findViewById(R.id.imageViewFace);
    photoView.setImageBitmap(SharedImageHolder.sharedBitmap);

    cropperLayout = (RelativeLayout) findViewById(R.id.rl_cropper);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropperLayout.getLayoutParams();
    layoutParams.width = SharedImageHolder.sharedBitmap.getWidth();
    layoutParams.height = SharedImageHolder.sharedBitmap.getHeight();
    cropperLayout.setLayoutParams(layoutParams);
    
    applyLayout = (RelativeLayout) findViewById(R.id.rlApply);
    editorLayout = (LinearLayout) findViewById(R.id.llEditor);
    
    seekBar = (SeekBar)findViewById( R.id.seekBar1);
    seekBar.setOnSeekBarChangeListener(this);
	// Start positions at a quarter, half and three quarters of the width: 800 px gives 200, 400
	// and 600. These replace the left margin read above.
	int left = sourceBitmap.getWidth()/2-(sourceBitmap.getWidth()/2)/2;
	int center = (sourceBitmap.getWidth()/2);
	int right = center+sourceBitmap.getWidth()/4;

	 FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) leftThumb.getLayoutParams();
	 params1.leftMargin = left;
     leftThumb.setLayoutParams(params1);
     leftThumbX = leftSplitX = left;
     FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) rightThumb.getLayoutParams();
	 params2.leftMargin = right;
     rightThumb.setLayoutParams(params2);
     rightSplitX = right;

}

@Override
public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	sliderOffset = (progress/4);
	// Needs centerPiece, which clickApply builds; the seek bar is only shown after that. Progress
	// 100 gives an offset of 25, so a 200 px strip is redrawn 175 px wide by scaling the whole
	// strip into the narrower rectangle.
	RectF dstRect = new RectF (0,0,centerPiece.getWidth()-sliderOffset,centerPiece.getHeight());
    Bitmap resultBitmap = Bitmap.createBitmap((int)dstRect.right, (int)dstRect.bottom,
                            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(resultBitmap);
    
        
        canvas.drawBitmap(centerPiece, centerSrcRect, dstRect, null);
        
    centerView.setImageBitmap(resultBitmap);
     // Moves the face overlay left by half the width removed, (200 - 175) / 2 = 12 px in that
     // example, using integer division.
     int x = centerLeft - ((centerPiece.getWidth()-resultBitmap.getWidth())/2);
     FrameLayout.LayoutParams centerMargins = new FrameLayout.LayoutParams(centerWidth, centerHeight);
     centerMargins.topMargin = centerTop;
     centerMargins.leftMargin = x;
     faceView.setLayoutParams(centerMargins);
	lastProgress = progress;
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
	
}

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
	
}

@TargetApi(11)
public void clickApply(View v) {
	 try{
	applyButton.setEnabled(true); 
	applyButton.setAlpha(1.0f);
	applyLayout.setVisibility(View.GONE);
	sliderLayout.setVisibility(View.GONE);
	backButton.setVisibility(View.GONE);
	closeButton.setVisibility(View.VISIBLE);
	cropperLayout.setVisibility(View.GONE);
	editorLayout.setVisibility(View.VISIBLE);
	// Set before any bitmap work, so if a cut fails, the catch's onBackPressed call takes the
	// restoring branch instead of closing the activity.
	applied = true;
	seekbarLayout.setVisibility(View.VISIBLE);
	
	int leftSplit = leftSplitX;
	int rightSplit = rightSplitX;
	
	// Bitmap.createBitmap rejects widths below 1, so a split at 0 is pushed to 1, leaving a
	// one-pixel left strip.
	if (leftSplit < 1) leftSplit = 1;
	if (rightSplit < 1) rightSplit = 1;
	
	Bitmap leftPiece = Bitmap.createBitmap(sourceBitmap, 0, 0, leftSplit, 
			sourceBitmap.getHeight()); 
	// The strips are [0, leftSplit), [leftSplit, rightSplit) and [rightSplit, width): splits at
	// 200 and 600 on an 800 px image give 200, 400 and 200 px. A right split not past the left
	// one, or past the width, throws and lands in the catch.
	centerPiece = Bitmap.createBitmap(
			sourceBitmap, leftSplit, 0, rightSplit - leftSplit, 
			sourceBitmap.getHeight());
    // Covers the whole strip, so onProgressChanged scales all of it rather than cropping it.
    centerSrcRect = new Rect(0, 0, centerPiece.getWidth(), centerPiece.getHeight());
    Bitmap rightPiece = Bitmap.createBitmap (
			sourceBitmap, rightSplit, 0, sourceBitmap.getWidth()-rightSplit, 
			sourceBitmap.getHeight());

	ImageView leftView = (ImageView) findViewById(R.id.ivTop);
	centerView = (ImageView) findViewById(R.id.ivCenter);
	ImageView rightView = (ImageView) findViewById(R.id.ivBottom);
	leftView.setImageBitmap(leftPiece);
	centerView.setImageBitmap(centerPiece);
	rightView.setImageBitmap(rightPiece);
	
    if (centerLeft < 1) {centerLeft = 1;}
    if (rightEdge < 1) {rightEdge = 1;}
    if (centerTop < 1) {centerTop = 1;}
    if (centerWidth < 1) {centerWidth = 1;}
    if (centerHeight < 1) {centerHeight = 1;}
    
    // Cuts the face area at the marker's margins and size; a region reaching past the image throws
    // into the catch.
    faceBitmap = Bitmap.createBitmap(SharedImageHolder.sharedBitmap, centerLeft, centerTop, centerWidth, centerHeight);
    FrameLayout.LayoutParams centerMargins = new FrameLayout.LayoutParams(centerWidth, centerHeight);
    centerMargins.topMargin = centerTop;
    centerMargins.leftMargin = centerLeft;
    faceView.setVisibility(View.VISIBLE);
    faceView.setLayoutParams(centerMargins);
    faceView.setImageBitmap(makeOvalMask(faceBitmap));
	} catch(Exception e){
		Toast.makeText(this, "error. Please Correct the bounds and try again", Toast.LENGTH_LONG).show();
		onBackPressed();
	}
}
    

@TargetApi(11)
@Override
public void onBackPressed() {
	// Outside the edit view, back leaves as usual. Inside it, back resets the seek bar and shows
	// the handles again, keeping the current split and face positions.
	if (!applied){
	super.onBackPressed(); 
	} else {
	seekBar.setProgress(0);
	applyButton.setEnabled(false); 
	applyButton.setAlpha(0.5f);
	applied = false;
	applyLayout.setVisibility(View.VISIBLE);
	cropperLayout.setVisibility(View.VISIBLE);
	sliderLayout.setVisibility(View.VISIBLE);
	photoView.setVisibility(View.VISIBLE);
	seekbarLayout.setVisibility(View.GONE);
	editorLayout.setVisibility(View.GONE);
	faceView.setVisibility(View.GONE);

	}
	}




 
 /**
  * Created during construction, before onCreate; each holds this activity so it can write the
  * shared offsets.
  */
 View.OnTouchListener leftListener = new LeftThumbListener(this);
 View.OnTouchListener middleListener = new MiddleListener(this);
 View.OnTouchListener rightListener = new RightThumbListener(this);



	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btnBack: finish(); break;
			case R.id.btnApply:
            // Turns on the drawing cache to grab what captureLayout currently shows, then hands a
            // bitmap of it back through SharedImageHolder with RESULT_OK.
            captureLayout.setDrawingCacheEnabled(true);
            Bitmap capture = captureLayout.getDrawingCache();
            SharedImageHolder.sharedBitmap = 
                Bitmap.createBitmap(capture, 0, 0, capture.getWidth(), capture.getHeight());
            captureLayout.setDrawingCacheEnabled(false);
            setResult(RESULT_OK);
            finish();
            break;
			case R.id.btnClose: onBackPressed(); break;
			case R.id.btn_hide:
			
           // Toggles the face marker's visibility along with the button icon; the flag starts
           // true.
           if (handlesVisible == true) {
	        	   hideButton.setBackgroundResource(R.drawable.unhide);
	        	   fingerView.setVisibility(View.GONE);
	        	   
	        	    handlesVisible = false;
	         } else {
	        	   if (handlesVisible == false) {
		        	   hideButton.setBackgroundResource(R.drawable.hide);
		        	   fingerView.setVisibility(View.VISIBLE);
		        	 handlesVisible = true;
		           }
	        	   
	         }
              
		}
	}
	

 /**
  * Returns a version of source clipped to a soft-edged oval that fills its bounds.
  */
 private Bitmap makeOvalMask(Bitmap source) {
	Bitmap output = Bitmap.createBitmap(source.getWidth()
                , source.getHeight(), Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
    RectF rectF = new RectF(rect);
    paint.setAntiAlias(true);
  
  	canvas.drawARGB(0, 0, 0, 0);
  	paint.setColor(Color.RED);
  	
  	// The oval is drawn with a 5 px normal blur so its alpha fades at the rim. Its red colour
  	// never shows, because SRC_IN below takes only the oval's alpha.
  	paint.setMaskFilter(new BlurMaskFilter(5, Blur.NORMAL));
	canvas.drawOval(rectF, paint);
    
	paint.setMaskFilter(null);
  	// SRC_IN keeps source pixels only where the oval was drawn, scaled by its alpha, and leaves
  	// the rest transparent.
  	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(source, rect, rect, paint);

  
    return output;
}
    
	
}
