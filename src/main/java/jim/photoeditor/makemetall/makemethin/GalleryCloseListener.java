/*
 * Closes the held ImageGalleryActivity with finish() when the bound view is clicked.
 */
package jim.photoeditor.makemetall.makemethin;

import android.view.View;

class GalleryCloseListener implements View.OnClickListener
{
    final ImageGalleryActivity activity;

    GalleryCloseListener(ImageGalleryActivity imagegalleryactivity)
    {
        activity = imagegalleryactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
