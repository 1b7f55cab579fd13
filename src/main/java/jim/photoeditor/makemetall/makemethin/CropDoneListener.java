/*
 * Hands CropActivity's whole current bitmap, not a cropped area, to ImageAction through the static
 * SharedImageHolder.sharedBitmap, which is set before ImageAction starts, then closes the crop
 * screen.
 */
package jim.photoeditor.makemetall.makemethin;

import android.content.Intent;
import android.view.View;

class CropDoneListener implements View.OnClickListener
{
    final CropActivity activity;

    CropDoneListener(CropActivity cropactivity)
    {
        activity = cropactivity;
    }

    @Override
    public void onClick(View v)
    {
        SharedImageHolder.sharedBitmap = activity.bitmap;
        activity.startActivity(new Intent(activity.getApplicationContext(), ImageAction.class));
        activity.onBackPressed();
    }
}
