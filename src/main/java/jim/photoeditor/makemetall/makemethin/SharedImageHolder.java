package jim.photoeditor.makemetall.makemethin;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * State shared between the screens: the screen size that NewStart1Activity stores, and the bitmap
 * that the crop screen, the edit hub and both editors hand to one another.
 */
public class SharedImageHolder
{
	public static int screenWidth, screenHeight;
	public static Bitmap sharedBitmap;

	/**
	 * The largest power of two that keeps the decoded width and height at or above reqWidth and
	 * reqHeight. Example: 2000x1000 for 500x200 gives 4, decoding 500x250.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight)
		{
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * The file path of a picked image: the path of a file URI, else the MediaStore data column of
	 * a content URI, or null when no row is found.
	 */
	public static String getRealPath(Context context, Uri uri)
	{
		if ("file".equals(uri.getScheme()))
		{
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
