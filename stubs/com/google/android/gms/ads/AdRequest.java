// Stand-in for the ad network's AdRequest: ads are not rebuilt here, and no request is ever sent.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
