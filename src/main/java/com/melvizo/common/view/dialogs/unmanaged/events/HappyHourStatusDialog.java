/*
 * Shows the status of a happy hour event in three text lines built from string resources: the
 * percent, the time until it ends and the win amount as cash. The OK button dismisses the dialog,
 * and onDismiss tells the result listener, with null arguments, before the base dismissal
 * handling.
 */
package com.melvizo.common.view.dialogs.unmanaged.events;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.HappyHourDialogData;

public class HappyHourStatusDialog extends BaseDialog
{	
	private OnDialogResultListener dialogResultListener;
	private Context context;
	
	public HappyHourStatusDialog(Context context, OnDialogResultListener dialogResultListener)
	{
		super(context, "ExtendedDialog", "happyhour_status_dialog_layout");
		this.context = context;
		this.dialogResultListener = dialogResultListener;
		
		((CommonButton) findViewById("happyHourStatusDialogOKButton")).setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});;
	}
	
	public void setData(HappyHourDialogData dialogData)
	{
		final TextView dialogText1 = (TextView) findViewById("happyHourStatusDialogText1");
		final TextView dialogText2 = (TextView) findViewById("happyHourStatusDialogText2");
		final TextView dialogText3 = (TextView) findViewById("happyHourStatusDialogText3");
		
		// The percent value goes into the template as is, with no extra formatting.
		dialogText1.setText(String.format(ResourceUtil.getString(context, "happyhour_status_text_line_1"), dialogData.getPercent()));
		dialogText2.setText(String.format(ResourceUtil.getString(context, "happyhour_status_text_line_2"), Formatter.friendlyTimeFormat(context, dialogData.getEndTime(), true).toString()));
		// Unlike the frenzy dialog, the amount is formatted with formatCash rather than
		// formatNumber.
		dialogText3.setText(String.format(ResourceUtil.getString(context, "happyhour_status_text_line_3"), Formatter.formatCash(dialogData.getWinAmount()).toString()));
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// The listener is optional; when it is null the dismissal is still passed on to the base
		// class.
		if (dialogResultListener != null)
		{
			dialogResultListener.onResult(null, null);
		}
		
		super.onDismiss(dialog);
	}

	@Override
	public String getDialogName()
	{
		return "Happy Hour Status";
	}
}
