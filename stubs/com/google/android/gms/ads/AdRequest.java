// Stand-in for the ad service's request: it carries nothing, since the stand-in ads make no request.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		/**
		 * The device id is dropped here, while the real builder records it.
		 */
		public Builder addTestDevice(String deviceId)
		{
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
