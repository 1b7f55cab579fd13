/*
 * Saves the image from ImageAction's captureView() as a quality-100 JPEG in an app-named folder on
 * external storage, off the UI thread. doInBackground runs saveImage on a worker thread;
 * onPostExecute passes its Boolean to showSaveResult on the UI thread, which shows a toast and on
 * success closes ImageAction.
 */
package jim.photoeditor.makemetall.makemethin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageTask extends AsyncTask
{
    final ImageAction activity;

    SaveImageTask(ImageAction imageaction)
    {
        activity = imageaction;
    }

    protected void showSaveResult(Boolean success)
    {
        if(success)
        {
            Toast.makeText(activity, "Image Saved.", Toast.LENGTH_LONG).show();
            activity.onBackPressed();
        } else
        {
            Toast.makeText(activity, "Error. did not found sdcard to save image", Toast.LENGTH_LONG).show();
        }
        // Delegates to AsyncTask's own onPostExecute after the toast.
        super.onPostExecute(success);
    }

    @SuppressLint("SimpleDateFormat")
    protected Boolean saveImage(Void params[])
    {
        Boolean saved;
        // Seconds-level timestamp names the file, e.g. Image20240101_09_05_07.jpg; two saves in
        // the same second write to the same file, the second replacing the first.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name));
        if(!folder.exists())
            folder.mkdirs();
        try {
        FileOutputStream fileoutputstream = new FileOutputStream(new File(folder, "Image" + timestamp + ".jpg"));
        activity.captureView().compress(Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
        fileoutputstream.close();
        // Same path as the stream above, rebuilt for the scan URI.
        File file = new File(folder, "Image" + timestamp + ".jpg");
        // The broadcast asks the media scanner to index the new file so gallery apps list it;
        // before KITKAT the code sends ACTION_MEDIA_MOUNTED for the file instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);

        } else
        {
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);

        }
        saved = true;
        }catch (IOException ex)
        {
        // false is returned only when the output file cannot be opened or closed.
        saved = false;

        }

        
        return saved;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return saveImage((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showSaveResult((Boolean)result);
    }
}
