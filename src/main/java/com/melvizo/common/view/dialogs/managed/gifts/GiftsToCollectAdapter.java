/*
 * Adapter for the gift rows. Each row's check box shows the gift's name and checked flag, and a
 * change is handed to the check box listener with the gift and its position. Rows are bound from
 * the list the adapter was given, so the owner changes that list and then notifies.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

/**
 * Gift rows: a check box with the friend's name, starting from the gift's checked state.
 */
public class GiftsToCollectAdapter extends ArrayAdapter<GiftsDataVO> {

	private final int rowLayoutResId;
	private final IFriendsGiftCheckBoxClickListener checkBoxListener;

	public GiftsToCollectAdapter(Context context, ArrayList<GiftsDataVO> items, int rowLayoutResId, IFriendsGiftCheckBoxClickListener checkBoxListener) {
		super(context, rowLayoutResId, items);
		// Kept because getView inflates rows itself instead of relying on ArrayAdapter's default
		// row.
		this.rowLayoutResId = rowLayoutResId;
		this.checkBoxListener = checkBoxListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayoutResId, parent, false);
		final GiftsDataVO gift = getItem(position);
		CheckBox checkBox = (CheckBox) row.findViewById(ResourceUtil.getId(getContext(), "appfriendGiftCheckBox"));
		// A recycled row keeps its old listener until it is replaced, so it is cleared first.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setText(gift.getName());
		// The checked state comes from the VO, so a recycled row shows the right state for its new
		// gift.
		checkBox.setChecked(gift.isChecked());
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// position is the one this row was last bound for.
				checkBoxListener.checkFriendsGift(gift, position, isChecked);
			}
		});
		return row;
	}
}
