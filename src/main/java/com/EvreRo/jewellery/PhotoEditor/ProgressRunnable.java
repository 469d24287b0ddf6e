/*
 * progressCount is the only state, and it lives on the activity: the worker increments it and each
 * posted step reads its current value.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

/**
 * Counts the loader from 0 to 100 % on its own thread and shows each step through uiHandler; at
 * 100 the bar gives way to the done text.
 */
class ProgressRunnable implements Runnable
{
	private final Act_Suit_Editor activity;

	ProgressRunnable(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		while (activity.progressCount < 100)
		{
			activity.progressCount++;
			// Posted rather than run here, because views may only be touched on the main thread.
			activity.uiHandler.post(this::showProgress);
			try
			{
				// 20 ms per step, so about two seconds from 0 to 100.
				Thread.sleep(20);
			} catch (InterruptedException e)
			{
				// An interrupt leaves the count short of 100, so the done text does not appear.
				return;
			}
		}
	}

	private void showProgress()
	{
		activity.progressBar.setProgress(activity.progressCount);
		activity.progressText.setText(activity.progressCount + "%");
		if (activity.progressCount >= 100)
		{
			activity.progressLayout.setVisibility(View.GONE);
			activity.progressDoneText.setVisibility(View.VISIBLE);
		}
	}
}
