package jim.photoeditor.makemetall.makemethin;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PolicyWebViewClient extends WebViewClient
{
    final AnimalPrivacyPolicyActivity activity;
    private final Activity context;

    PolicyWebViewClient(AnimalPrivacyPolicyActivity animalprivacypolicyactivity, Activity activity1)
    {
        activity = animalprivacypolicyactivity;
        context = activity1;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // The activity's progressDialog must exist before the first page load, since it is
        // dismissed here.
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        // Shows the error description as a toast; 0 is LENGTH_SHORT.
        Toast.makeText(context, s, 0).show();
    }
}
