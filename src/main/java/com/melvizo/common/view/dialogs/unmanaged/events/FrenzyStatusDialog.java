/*
 * Shows the status of a frenzy event as three lines of text filled from string resources: the
 * multiplier, the time until it ends and the win amount. The OK button calls dismiss, and the
 * dismiss override notifies the result listener with null arguments after the base dismiss runs.
 * The activity's application context is kept for resource lookups and formatting.
 */
package com.melvizo.common.view.dialogs.unmanaged.events;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.FrenzyDialogData;

public class FrenzyStatusDialog extends BaseDialog
{
	private OnDialogResultListener dialogResultListener;
	private Context context;
	
	public FrenzyStatusDialog(Activity activity, OnDialogResultListener dialogResultListener)
	{
		super(activity, "ExtendedDialog", "frenzy_status_dialog_layout");
		this.dialogResultListener = dialogResultListener;
		this.context = activity.getApplicationContext();
		
		((CommonButton) findViewById("frenzyStatusDialogOKButton")).setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});;
	}
	
	public void setData(FrenzyDialogData dialogData)
	{
		final TextView dialogText1 = (TextView) findViewById("frenzyStatusDialogText1");
		final TextView dialogText2 = (TextView) findViewById("frenzyStatusDialogText2");
		final TextView dialogText3 = (TextView) findViewById("frenzyStatusDialogText3");
		
		String customString;
		
		// Factors 2, 3 and 4 have their own wording; any other value, e.g. 5, is put into the
		// frenzy_default_text template instead, so the line still names the factor.
		switch (dialogData.getMultiplyFactor())
		{
			case 2: 	customString = ResourceUtil.getString(context, "frenzy_double_text");		break;
			case 3: 	customString = ResourceUtil.getString(context, "frenzy_triple_text");		break;
			case 4: 	customString = ResourceUtil.getString(context, "frenzy_quad_text");			break;
			default: 	customString = String.format(ResourceUtil.getString(context, "frenzy_default_text"), dialogData.getMultiplyFactor());
		}
		
		dialogText1.setText(String.format(ResourceUtil.getString(context, "frenzy_status_text_line_1"), customString));
		dialogText2.setText(String.format(ResourceUtil.getString(context, "frenzy_status_text_line_2"), Formatter.friendlyTimeFormat(context, dialogData.getEndTime(), true).toString()));
		dialogText3.setText(String.format(ResourceUtil.getString(context, "frenzy_status_text_line_3"), Formatter.formatNumber(dialogData.getWinAmount()).toString()));
	}

	@Override
	public void dismiss()
	{
		// The base dismiss runs first, so the listener fires once the dialog is already closing; a
		// null listener is skipped.
		super.dismiss();
		if (dialogResultListener != null)
		{
			dialogResultListener.onResult(null, null);
		}
	}

	@Override
	public String getDialogName()
	{
		return "Frenzy Status";
	}
}
