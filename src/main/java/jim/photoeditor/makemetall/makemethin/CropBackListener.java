/*
 * Forwards a click to the held CropActivity's onBackPressed, so the bound view behaves like a back
 * button.
 */
package jim.photoeditor.makemetall.makemethin;

import android.view.View;

class CropBackListener implements View.OnClickListener
{
    final CropActivity activity;

    CropBackListener(CropActivity cropactivity)
    {
        activity = cropactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
