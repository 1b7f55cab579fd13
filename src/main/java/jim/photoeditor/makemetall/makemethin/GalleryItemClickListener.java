package jim.photoeditor.makemetall.makemethin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener
    implements AdapterView.OnItemClickListener
{
    final ImageGalleryActivity activity;

    GalleryItemClickListener(ImageGalleryActivity imagegalleryactivity)
    {
        activity = imagegalleryactivity;
    }

    /**
     * Builds a new adapter from loadImagePaths() just to look up the path at the clicked
     * position. The list must come back in the same order the grid shows. The path goes out as
     * the "imageID" extra and the gallery closes.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity.getApplicationContext(), ImageActivity.class);
        String path = new ThumbnailAdapter(activity.getApplicationContext(), activity.loadImagePaths()).getPath(position);
        intent.putExtra("imageID", path);
        activity.startActivity(intent);
        activity.onBackPressed();
    }
}
