package jim.photoeditor.makemetall.makemethin;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the start screen's header image opens the privacy policy.
 */
class HeaderImageClickListener implements View.OnClickListener
{
    final NewStart1Activity activity;

    HeaderImageClickListener(NewStart1Activity newstart1activity)
    {
        activity = newstart1activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, AnimalPrivacyPolicyActivity.class));
    }
}
