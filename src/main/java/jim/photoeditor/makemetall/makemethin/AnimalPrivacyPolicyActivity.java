/*
 * Shows the app's privacy policy in a full-screen, keep-screen-on WebView with JavaScript enabled.
 * At creation it asks NetworkChecker whether a network is available. If one is, it loads the
 * hosted policy page. If not, it loads the copy bundled in the app's assets and shows a toast
 * asking the user to connect.
 */
package jim.photoeditor.makemetall.makemethin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class AnimalPrivacyPolicyActivity extends Activity {
	WebView webView;
	ProgressDialog progressDialog;
	ImageView backImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_privacy_policy_animal);

		// The dialog is non-cancelable and is shown before either load starts. Nothing in this
		// class dismisses it.
		progressDialog = new ProgressDialog(this,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);
		backImage = (ImageView) findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		backImage.setOnClickListener(new BackClickListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PolicyWebViewClient(this,this));
		
		NetworkChecker nw = NetworkChecker.getInstance(getApplicationContext());
		if (nw.isNetworkAvailable(getApplicationContext())) {
			progressDialog.show();
			webView.loadUrl("http://photoapps.example/privacy_policy.html");
		} else {
			progressDialog.show();
			webView.loadUrl("file:///android_asset/Privacypolicy.html");
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
		}
	}

}
