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
 * Writes the current view to a fixed shared_photo.jpg under Android/data/<app_name> and opens a
 * share chooser with its file URI. Each share overwrites the previous file.
 */
class ShareImageTask extends AsyncTask
{

    final ImageAction activity;

    ShareImageTask(ImageAction imageaction)
    {
        activity = imageaction;
    }

    protected Void shareImage(Void avoid[])
    {
    	try
        {
        	 File file = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/Android/data/").append(activity.getResources().getString(R.string.app_name)).toString());
        	    if(!file.exists())
        	        file.mkdirs();
         FileOutputStream fileoutputstream;
         fileoutputstream = new FileOutputStream(new File(file, "shared_photo.jpg"));
        activity.captureView().compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
        fileoutputstream.close();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(file, "shared_photo.jpg")));
                    activity.startActivity(Intent.createChooser(intent, "Share Image"));
        }catch(IOException ffn)
        {
        
    	// A toast needs a looper, so it is shown from the UI thread.
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	Toast.makeText(activity, "Error. did not found sdcard to share image", 1).show();
    	    }
    	});
    
        }


        // Nothing is returned and there is no onPostExecute, so completion is not reported back.
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return shareImage((Void[])aobj);
    }
}
