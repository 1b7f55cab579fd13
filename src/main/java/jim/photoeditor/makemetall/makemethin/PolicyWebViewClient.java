/*
 * Dismisses the policy activity's progress dialog when a page finishes loading and shows a short
 * toast with the error description when loading fails.
 */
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
        // progressDialog must already exist when the first page finishes.
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
