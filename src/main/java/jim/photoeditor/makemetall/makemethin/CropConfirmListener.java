package jim.photoeditor.makemetall.makemethin;

import android.content.Intent;
import android.view.View;

import com.edmodo.cropper.CropImageView;

class CropConfirmListener implements View.OnClickListener
{
    final CropActivity activity;
    private final CropImageView cropView;

    CropConfirmListener(CropActivity cropactivity, CropImageView cropimageview)
    {
        activity = cropactivity;
        cropView = cropimageview;
    }

    /**
     * The cropped area reaches ImageAction only through the static
     * SharedImageHolder.sharedBitmap. It must be set before ImageAction starts; the crop screen
     * then closes.
     */
    @Override
    public void onClick(View v)
    {
        SharedImageHolder.sharedBitmap = cropView.getCroppedImage();
        activity.startActivity(new Intent(activity.getApplicationContext(), ImageAction.class));
        activity.onBackPressed();
    }
}
