/*
 * Adapter that turns a list of image file paths into grid cells, each showing a square 128-pixel
 * thumbnail made from the file. Positions double as item ids, and getItem returns the path at that
 * position. Cells are recycled: each new cell is inflated once and its ImageView cached in a
 * ThumbnailHolder tag.
 */
package jim.photoeditor.makemetall.makemethin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    /**
     * Raw list; every element must be a String path, since getPath and getView cast it.
     */
    ArrayList imagePaths;
    final int thumbnailSize = 128;

    public ThumbnailAdapter(Context context, ArrayList imagePaths)
    {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount()
    {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getPath(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    public String getPath(int i)
    {
        return (String)imagePaths.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        // Only a fresh cell is inflated; a recycled one already carries its holder tag.
        if(view == null)
        {
            ThumbnailHolder thumbnailholder = new ThumbnailHolder(this);
            view1 = inflater.inflate(R.layout.custom_gallery_grid, null);
            thumbnailholder.imageView = (ImageView)view1.findViewById(R.id.grid_item);
            thumbnailholder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view1.setTag(thumbnailholder);
        }
        
        ThumbnailHolder holder = (ThumbnailHolder)view1.getTag();
        // The whole file is decoded on each bind, then cropped and scaled to thumbnailSize square.
        // If extraction throws, the trace is printed and a recycled cell keeps its previous image.
        Bitmap bitmap = BitmapFactory.decodeFile((String)imagePaths.get(i));
        try {
        holder.imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, thumbnailSize, thumbnailSize));

        }catch(Exception ex)
        {
                ex.printStackTrace();          
        }

        return view1;
    }
}
