package jim.photoeditor.makemetall.makemethin;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes ImageAction's captureView() as a JPEG to shared_photo.jpg under external
 * Android/data/<app name>, replacing any earlier one, then opens a chooser to send it as
 * image/jpeg. Runs on a worker thread and returns null; a write failure shows a toast instead of
 * the chooser.
 */
class ShareImageTask extends AsyncTask
{

    final ImageAction activity;

    ShareImageTask(ImageAction imageaction)
    {
        activity = imageaction;
    }

    protected Void shareImage(Void params[])
    {
    	try
        {
        	 // The folder is named by the app_name string, not the package name.
        	 File folder = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + activity.getResources().getString(R.string.app_name));
        	    if(!folder.exists())
        	        folder.mkdirs();
         FileOutputStream fileoutputstream = new FileOutputStream(new File(folder, "shared_photo.jpg"));
        activity.captureView().compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
        fileoutputstream.close();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    // The file URI points at the file just closed above, so it is complete before
                    // the chooser opens.
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(folder, "shared_photo.jpg")));
                    activity.startActivity(Intent.createChooser(intent, "Share Image"));
        }catch(IOException ex)
        {
        
    	// A toast needs a looper, so it is shown from the UI thread.
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	Toast.makeText(activity, "Error. did not found sdcard to share image", Toast.LENGTH_LONG).show();
    	    }
    	});
    
        }


        return null;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return shareImage((Void[])params);
    }
}
