/*
 * Shows a single-choice dialog of the stored texts when no click listener handles a tap, with the
 * item at selectedIndex checked. ChoiceClickListener records the pick in the package-private
 * fields, dismisses the dialog and forwards the pick to ChoiceListener.
 */
package com.vellebex.sketch.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public final class ChoiceButton extends Button
{
	private String[] items = null;
	int selectedIndex = 0;
	ChoiceListener listener;
	AlertDialog dialog;


	public ChoiceButton(Context context)
	{
		super(context);
	}

	/**
	 * 清除选中项。
	 */
	public final void clearSelection()
	{
		// -1 opens the next dialog with nothing checked.
		selectedIndex = -1;
	}

	public final void setListener(ChoiceListener listener)
	{
		this.listener = listener;
	}
	
	public final void setItemResources(int[] resourceIds)
	{
		String[] texts = new String[resourceIds.length];
		for (int i = 0; i < resourceIds.length; ++i)
		{
			texts[i] = this.getContext().getString(resourceIds[i]);
		}
		this.items = texts;
	}

	@Override
	protected final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if(dialog!=null)
		{
			// Only a showing dialog is dismissed, so it does not outlive the detached view; an
			// IllegalArgumentException from dismiss is ignored.
			if(dialog.isShowing())
			{
				try
				{
					dialog.dismiss();
					dialog=null;
				}
				catch (IllegalArgumentException e)
				{

				}
			}
		}
	}

	@Override
	public final boolean performClick()
	{
		boolean isClicked = super.performClick();
		// Reached only when no OnClickListener handled the tap; the click is then reported as
		// handled.
		if(!isClicked)
		{
			isClicked=true;
			dialog=new AlertDialog.Builder(this.getContext())
					.setSingleChoiceItems(items,selectedIndex,new ChoiceClickListener(this))
					.show();
		}
		return isClicked;
	}
}
