/*
 * Builds the options menu dialog: the constructor finds the OptionsTableView, gives it the click
 * listener, adds the rows and then commits the table, so rows must be added before commit. The
 * rows are fixed apart from the last one, a logout row chosen by account type. The same listener
 * also hears about dismissal, and recycle detaches and releases the table.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

import android.content.Context;
import android.content.DialogInterface;

import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItemClickedListener;
import com.melvizo.common.vo.base.BaseVO;

public class OptionsDialog extends BaseDialog
{
	private static final String TAG = OptionsDialog.class.getSimpleName();
	private OptionsTableView tableView;
	private OptionsItemClickedListener clickListener;
	
	public OptionsDialog(	Context context,
							String accountType,
							OptionsItemClickedListener clickListener,
							BaseVO initData)
	{
		super(context, "ExtendedDialog", "options_dialog_layout");
		this.clickListener = clickListener;
		this.tableView = (OptionsTableView) this.findViewById("tableView");
		this.tableView.setClickListener(clickListener);
		createList(accountType, initData);
		tableView.commit(context);
	}

	private void createList(String accountType, BaseVO data)
	{
		// The music row is the only one that receives initData.
		tableView.addCustomItem(eOptionsItemTag.MUSIC_ITEM, data);
		tableView.addImagedItem(eOptionsItemTag.RATE_ITEM, "options_rateus_text", "dialog_star");
		tableView.addBasicItem(eOptionsItemTag.SUPPORT_ITEM, "options_support_text");
		tableView.addBasicItem(eOptionsItemTag.ABOUT_ITEM, "options_about_text");
		tableView.addBasicItem(eOptionsItemTag.TERMS_ITEM, "options_terms_text");
		tableView.addBasicItem(eOptionsItemTag.PRIVACY_ITEM, "options_privacy_text");
		
		// accountType is compared with the simple class names of the two account proxies; a null
		// or other value adds no logout row and is passed to ErrorUtils with a message.
		if (FacebookAccountProxy.class.getSimpleName().equals(accountType))
		{
			tableView.addCustomItem(eOptionsItemTag.FACEBOOK_LOGOUT_ITEM);
		}
		else if (GoogleAccountProxy.class.getSimpleName().equals(accountType))
		{
			tableView.addCustomItem(eOptionsItemTag.GOOGLE_LOGOUT_ITEM);				
		}
		else
		{
			ErrorUtils.throwException(TAG, "Account type is missing");
		}
	}
	
	@Override
	public void recycle()
	{
		Logging.d(TAG, "Recycling...");
		tableView.setClickListener(null);
		tableView.recycle();
		tableView = null;
		super.recycle();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Dismissal is reported as a click with a null view and DISSMISS_CLICKED; clickListener
		// must be non-null here since it is called directly.
		clickListener.onClick(null, eOptionsItemClicked.DISSMISS_CLICKED);
		
		super.onDismiss(dialog);
	}

	@Override
	public String getDialogName()
	{
		return "Options";
	}
}
