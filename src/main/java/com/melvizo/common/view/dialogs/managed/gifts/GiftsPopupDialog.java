package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

/**
 * Gifts dialog (generic) that allows to select gifts to be sent to friends<br/>
 * 
 * Layout - <br/>
 * 
 * One list on the left, one on the right<br/>
 * Each item on the list has a checkbox<br/>
 * Checkbox works individually by element.<br/>
 * One button to Send to close the dialog and inform the listener of the checked gifts.<br/>
 * <br/>
 * <br/>
 * 
 */
public class GiftsPopupDialog extends ManagedDialog {

	private static final String TAG = "GiftsPopupDialog";

	/*
	 * Layout areas preferences set up
	 */
	private static final int FRIENDS_LEFT_LIST_SIZE		= 3;
	/**
	 * The first 3 gifts go left and the next 3 go right; from 8 gifts, indexes 6 and 7 are never
	 * shown.
	 */
	private static final int FRIENDS_RIGHT_LIST_SIZE	= 3;

	/**
	 * List of GiftsDataVO's used for creating left list
	 */
	private ArrayList<GiftsDataVO>			leftGiftsDataToCollectVO	= new ArrayList<GiftsDataVO>();

	/**
	 * List of GiftsDataVO's used for creating right list
	 */
	private ArrayList<GiftsDataVO>			rightGiftsDataToCollectVO	= new ArrayList<GiftsDataVO>();

	/**
	 * Listener to the checking of all friends shown in the left and right lists
	 */
	private IFriendsGiftCheckBoxClickListener	friendsGiftCheckboxListener	= new IFriendsGiftCheckBoxClickListener() {
		// giftsToSend already holds every listed gift, so a toggle normally updates the stored
		// element that equals the one passed.
		@Override
		public void checkFriendsGift(GiftsDataVO _friendsGiftDataVO, int position, boolean isChecked) {
			if (giftsToSend.contains(_friendsGiftDataVO)) {
				for (int i = 0; i < giftsToSend.size(); i++) {
					if (giftsToSend.get(i).equals(_friendsGiftDataVO)) {
						giftsToSend.get(i).setChecked(isChecked);
						break;
					}
				}

			} else
				if (leftGiftsDataToCollectVO.contains(_friendsGiftDataVO) || rightGiftsDataToCollectVO.contains(_friendsGiftDataVO)) {
				_friendsGiftDataVO.setChecked(isChecked);
				giftsToSend.add(_friendsGiftDataVO);
			}
			// Refreshes the send button after every toggle.
			checkIfAllUnselected();
		}
	};

	/**
	 * Listener to the send button click, propagates the checked gifts to be sent
	 */
	private View.OnClickListener			sendGiftsClickListener		= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only gifts still checked are passed on, in list order (left first, then right),
			// before the dialog closes.
			ArrayList<GiftsDataVO> gifsToSend = new ArrayList<GiftsDataVO>();
			for (int j = 0; j < giftsToSend.size(); j++) {
				if (giftsToSend.get(j).isChecked())
					gifsToSend.add(giftsToSend.get(j));
			}
			dialogResultListener.onResult(eDialogsActions.GIFTS_POPUP_SEND_GIFTS, gifsToSend);
			dismiss();
		}
	};

	/**
	 * List of GiftsDataVO's shown in the lists, holding their checked state
	 */
	private ArrayList<GiftsDataVO>			giftsToSend					= new ArrayList<GiftsDataVO>();

	/**
	 * Left ListView (xml) to add the friends info
	 */
	private ListView						leftList					= (ListView) findViewById("giftsInviteListView1");

	/**
	 * Right ListView (xml) to add the friends info
	 */
	private ListView						rightList					= (ListView) findViewById("giftsInviteListView2");

	/**
	 * ArrayAdapter taking care of the left list content population
	 */
	private GiftsToCollectAdapter			leftArrayAdapter;

	/**
	 * ArrayAdapter taking care of the right list content population
	 */
	private GiftsToCollectAdapter			rightArrayAdapter;

	/**
	 * Button (xml) to accept the list selection and hand over the gift sending
	 */
	private CommonButton					sendGiftsButton				= (CommonButton) findViewById("dialogSendButton");

	/**
	 * Constructor<br/>
	 * Initializes a dialog with the list of friends and its checkboxes
	 * 
	 * @param context
	 *            A context from the current activity
	 * @param dialogResultListener
	 *            A dialog result listener (receives the checked gifts to be sent)
	 * @param janusAddressbookGiftsDataVO
	 *            The gifts to show in the lists
	 */
	public GiftsPopupDialog(Context context, OnDialogResultListener dialogResultListener, ArrayList<GiftsDataVO> janusAddressbookGiftsDataVO) {
		// The base constructor inflates the layout before field initializers run, so the list and
		// button lookups in the declarations find their views.
		super(context, dialogResultListener, "gifts_dialog_generic_popup");

		// Must run before the adapters are built, because they are handed these two lists.
		orderFriends(janusAddressbookGiftsDataVO);

		leftArrayAdapter = new GiftsToCollectAdapter(context, leftGiftsDataToCollectVO, ResourceUtil.getLayout(getContext(),
				"friends_gift_popup_row_layout"), friendsGiftCheckboxListener);
		rightArrayAdapter = new GiftsToCollectAdapter(context, rightGiftsDataToCollectVO, ResourceUtil.getLayout(getContext(),
				"friends_gift_popup_row_layout"), friendsGiftCheckboxListener);

		leftList.setAdapter(leftArrayAdapter);
		rightList.setAdapter(rightArrayAdapter);

		leftArrayAdapter.notifyDataSetChanged();
		rightArrayAdapter.notifyDataSetChanged();

		sendGiftsButton.setOnClickListener(sendGiftsClickListener);

		cancelButton = (ImageButton) findViewById("closeButton");
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private ImageButton cancelButton;

	/**
	 * Checks if there are elements in the giftsToSend list that are checked, so the button is enabled (in other case it is disabled)
	 */
	private void checkIfAllUnselected() {

		int countSelect = 0;

		for (int i = 0, L = giftsToSend.size(); i < L; i++) {
			if (giftsToSend.get(i).isChecked()) {
				sendGiftsButton.setEnabled(true);
				break;
			}
			countSelect++;
		}

		if (countSelect == giftsToSend.size())
			sendGiftsButton.setEnabled(false);
	}

	/**
	 * Adds the first gifts to the left list and the following ones to the right list.
	 * 
	 * @param janusAddressbookGiftsDataVO
	 */
	private void orderFriends(ArrayList<GiftsDataVO> janusAddressbookGiftsDataVO) {

		for (int f = 0; f < FRIENDS_LEFT_LIST_SIZE && f < janusAddressbookGiftsDataVO.size(); f++) {
			leftGiftsDataToCollectVO.add(janusAddressbookGiftsDataVO.get(f));
			giftsToSend.add(janusAddressbookGiftsDataVO.get(f));
		}

		// Continues at index 3 so no gift appears in both lists.
		for (int f = FRIENDS_LEFT_LIST_SIZE; f < FRIENDS_LEFT_LIST_SIZE + FRIENDS_RIGHT_LIST_SIZE && f < janusAddressbookGiftsDataVO.size(); f++) {
			rightGiftsDataToCollectVO.add(janusAddressbookGiftsDataVO.get(f));
			giftsToSend.add(janusAddressbookGiftsDataVO.get(f));
		}
	}

	/**
	 * Fields used by the click listeners are set to null here, so this belongs after the dialog
	 * can no longer be used.
	 */
	@Override
	public void recycle() {

		if (leftList != null) {
			leftList.setAdapter(null);
			leftList = null;
		}

		if (rightList != null) {
			rightList.setAdapter(null);
			rightList = null;
		}

		sendGiftsButton.setOnClickListener(null);
		sendGiftsButton = null;

		cancelButton.setOnClickListener(null);
		cancelButton = null;

		if (leftGiftsDataToCollectVO != null) {
			leftGiftsDataToCollectVO.clear();
			leftGiftsDataToCollectVO = null;
		}

		if (rightGiftsDataToCollectVO != null) {
			rightGiftsDataToCollectVO.clear();
			rightGiftsDataToCollectVO = null;
		}

		if (leftArrayAdapter != null) {
			leftArrayAdapter.clear();
			leftArrayAdapter = null;
		}

		if (rightArrayAdapter != null) {
			rightArrayAdapter.clear();
			rightArrayAdapter = null;
		}

		if (giftsToSend != null) {
			giftsToSend.clear();
			giftsToSend = null;
		}

		super.recycle();
	}

	@Override
	public String getDialogName() {
		return "Gifts Pop-up";
	}

}
