package jim.photoeditor.thin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The slim screen's face marker: a frame that the user drags over the face. Its size and
 * position are the face area that the slim editor keeps from being squeezed.
 */
public class SingleFingerView extends FrameLayout
{
	public SingleFingerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
