package jim.photoeditor.makemetall.makemethin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ImageGalleryActivity activity;

    GalleryItemClickListener(ImageGalleryActivity imagegalleryactivity)
    {
        activity = imagegalleryactivity;
    }

    /**
     * Builds a new adapter from loadImagePaths() just to look up the path at position i. The list
     * must come back in the same order the grid shows. The path goes out as the "imageID" extra
     * and the gallery closes.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity.getApplicationContext(), ImageActivity.class);
        String s = (new ThumbnailAdapter(activity.getApplicationContext(), activity.loadImagePaths())).getPath(i);
        intent.putExtra("imageID", s);
        activity.startActivity(intent);
        activity.onBackPressed();
    }
}
