package jim.photoeditor.makemetall.makemethin;

import android.widget.ImageView;

/**
 * Caches a grid cell's ImageView in the view tag so recycled cells skip findViewById.
 */
class ThumbnailHolder
{
    ImageView imageView;
    final ThumbnailAdapter adapter;

    ThumbnailHolder(ThumbnailAdapter thumbnailadapter)
    {
        adapter = thumbnailadapter;
    }
}
