package jim.photoeditor.makemetall.makemethin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves activity.captureView() as a JPEG in a folder named after app_name at the external storage
 * root. The result is shown on the UI thread.
 */
class SaveImageTask extends AsyncTask
{
    final ImageAction activity;

    SaveImageTask(ImageAction imageaction)
    {
        activity = imageaction;
    }

    /**
     * On true, shows a toast and leaves the screen. On false, only shows a toast.
     */
    protected void showSaveResult(Boolean success)
    {
        if(success.booleanValue())
        {
            Toast.makeText(activity, "Image Saved.", 1).show();
            activity.onBackPressed();
        } else
        {
            Toast.makeText(activity, "Error. did not found sdcard to save image", 1).show();
        }
        super.onPostExecute(success);
    }

    @SuppressLint("SimpleDateFormat")
    protected Boolean saveImage(Void avoid[])
    {
        Boolean boolean1;
        // The file name is "Image" plus a timestamp to the second. Two saves within the same
        // second write to the same file.
        String s = (new SimpleDateFormat("yyyyMMdd_HH_mm_ss")).format(new Date());
        File file1 = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/").append(activity.getResources().getString(R.string.app_name)).toString());
        if(!file1.exists())
            file1.mkdirs();
        FileOutputStream fileoutputstream;
        File file;
        Intent intent;
        Uri uri;
        File file2;
        Intent intent1;
        Uri uri1;
        try {
        fileoutputstream = new FileOutputStream(new File(file1, (new StringBuilder("Image")).append(s).append(".jpg").toString()));
        activity.captureView().compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
        fileoutputstream.close();
        file = new File(file1, (new StringBuilder("Image")).append(s).append(".jpg").toString());
        // API 19 and up gets a scan request for the single file; older versions get a
        // MEDIA_MOUNTED broadcast. Either way, the new image gets indexed for gallery apps.
        if(android.os.Build.VERSION.SDK_INT >= 19)
        {
            intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);

        } else
        {
            file2 = new File(file1, (new StringBuilder("Image")).append(s).append(".jpg").toString());
            intent1 = new Intent("android.intent.action.MEDIA_MOUNTED");
            uri1 = Uri.fromFile(file2);
            intent1.setData(uri1);
            activity.sendBroadcast(intent1);

        }
        boolean1 = Boolean.valueOf(true);
        }catch (IOException ex)
        {
        // false is returned only when the output file cannot be opened or closed.
        boolean1 = Boolean.valueOf(false);

        }

        
        return boolean1;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return saveImage((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showSaveResult((Boolean)obj);
    }
}
