package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;

/**
 * Displays a dialog with the money collected from gifts<br/>
 * <br/>
 * 
 * Layout:<br/>
 * 
 * <ul>
 * <li>One text area which will have a dynamic amount (formatted as cash)</li>
 * <li>One button to dismiss</li>
 * <li>One extra comment and one comment, one of them shown depending on whether all gifts were accepted</li>
 * </ul>
 * <br/>
 * 
 */
public class GiftsCollectDialog extends ManagedDialog {

	/**
	 * Mode values only pick which of the two comment texts is visible.
	 */
	private static final String TAG = "GiftsCollectDialog";

	public static final int MODE_NOT_ALL_ACCEPTED	= 0;
	public static final int MODE_ALL_ACCEPTED		= 1;
	
	/**
	 * Kept as a field so onDismiss can report the same amount that was displayed.
	 */
	private long totalBonusAmount;

	public GiftsCollectDialog(Context context, AcceptedGiftsDataVO acceptedGiftsDataVO, OnDialogResultListener dialogResultListener) {
		super(context, dialogResultListener, "dialog_gifts_collected_layout");

		CommonTextView extraCommentTextView = (CommonTextView) findViewById("dialogGiftsExtraComment");
		CommonTextView commentTextView = (CommonTextView) findViewById("dialogGiftsComment");

		totalBonusAmount = acceptedGiftsDataVO.getTotalMoneyAmount();

		CommonTextView dynamicText = (CommonTextView) findViewById("dialogGiftsDynamicText");
		dynamicText.setText(Formatter.formatCash(totalBonusAmount).toString());

		int mode;

		// Decides what kind of dialog will show up, depending on the number of gifts accepted vs number of gifts collected
		if (acceptedGiftsDataVO.getTotalNumOfGifts() != acceptedGiftsDataVO.getTotalAcceptedGifts()) {
			mode = MODE_NOT_ALL_ACCEPTED;
		} else {
			mode = MODE_ALL_ACCEPTED;
		}

		// Select the mode to show up
		switch (mode) {
		case MODE_NOT_ALL_ACCEPTED:
			// The limit is divided by 60 twice, so the string receives hours first and then the
			// gift limit; 86400 becomes 24.
			extraCommentTextView.setText(String.format(
					ResourceUtil.getString(getContext(), "dialog_gifts_collected_text_extra_comment"),
					acceptedGiftsDataVO.getTotalTimeBetweenGiftsLimit() / 60 / 60, acceptedGiftsDataVO.getTotalGiftsLimit()));
			extraCommentTextView.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the hidden text's space in the layout, so the dialog size does not
			// change with the mode.
			commentTextView.setVisibility(View.INVISIBLE);
			break;
		case MODE_ALL_ACCEPTED:
			commentTextView.setVisibility(View.VISIBLE);
			extraCommentTextView.setVisibility(View.INVISIBLE);
			break;
		}

		Button okButton = (Button) findViewById("dialogGiftsOkButton");
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, not just the OK button, so the collected cash is always
		// reported before the base handling.
		dialogResultListener.onResult(eDialogsActions.GIFT_UPDATE_CASH, totalBonusAmount);
		super.onDismiss(dialog);
	}

	@Override
	public String getDialogName() {
		return "Gifts Collect";
	}
}
