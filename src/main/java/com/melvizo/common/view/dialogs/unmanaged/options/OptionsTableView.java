/*
 * Options list. The add methods queue rows as Item records and only commit inflates them, in the
 * order added, after which the queue is emptied, so a second commit adds only the rows queued
 * since. The music row gets two toggles bound to its SoundVO; every other row gets a text, an
 * optional image and a click that reports its tag's clicked value. All clicks go to clickListener,
 * which is read at click time.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItemClickedListener;
import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;

/**
 * The options rows. The add methods list the rows and commit inflates them in that order.
 */
public class OptionsTableView extends LinearLayout
{
	private OptionsItemClickedListener clickListener;
	private final ArrayList<Item> items = new ArrayList<Item>();

	private static class Item
	{
		/**
		 * layoutName picks the row layout; textResName is null for the music row, and
		 * drawableResName is null except for imaged rows.
		 */
		final eOptionsItemTag tag;
		final String layoutName;
		final String textResName;
		final String drawableResName;
		final BaseVO data;

		Item(eOptionsItemTag tag, String layoutName, String textResName, String drawableResName, BaseVO data)
		{
			this.tag = tag;
			this.layoutName = layoutName;
			this.textResName = textResName;
			this.drawableResName = drawableResName;
			this.data = data;
		}
	}

	public OptionsTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setClickListener(OptionsItemClickedListener clickListener)
	{
		this.clickListener = clickListener;
	}

	/**
	 * The music row; data is the SoundVO its toggles start from.
	 */
	public void addCustomItem(eOptionsItemTag tag, BaseVO data)
	{
		// commit picks the music binding by tag, not by layout, so this row is bound as music only
		// when tag is MUSIC_ITEM, and data must then be a SoundVO.
		items.add(new Item(tag, "options_sound_row_layout", null, null, data));
	}

	/**
	 * The logout row of the signed-in account.
	 */
	public void addCustomItem(eOptionsItemTag tag)
	{
		// Any tag other than FACEBOOK_LOGOUT_ITEM gets the Google text.
		addBasicItem(tag, eOptionsItemTag.FACEBOOK_LOGOUT_ITEM.equals(tag) ? "options_facebook_text" : "options_google_text");
	}

	public void addImagedItem(eOptionsItemTag tag, String textResName, String drawableResName)
	{
		items.add(new Item(tag, "options_custom_item", textResName, drawableResName, null));
	}

	public void addBasicItem(eOptionsItemTag tag, String textResName)
	{
		items.add(new Item(tag, "options_basic_item", textResName, null, null));
	}

	public void commit(Context context)
	{
		for (final Item item : items)
		{
			// Inflated against this view for its layout params but not attached; addView below
			// attaches it.
			View row = LayoutInflater.from(context).inflate(ResourceUtil.getLayout(context, item.layoutName), this, false);
			if (eOptionsItemTag.MUSIC_ITEM.equals(item.tag))
			{
				SoundVO sound = (SoundVO) item.data;
				bindToggle(row, "optionsMusicToggleButton", sound.isMusicEnabled(), eOptionsItemClicked.MUSIC_ON_CLICKED, eOptionsItemClicked.MUSIC_OFF_CLICKED);
				bindToggle(row, "optionsSoundFXToggleButton", sound.isSoundEnabled(), eOptionsItemClicked.SOUND_ON_CLICKED, eOptionsItemClicked.SOUND_OFF_CLICKED);
			}
			else
			{
				((TextView) row.findViewById(ResourceUtil.getId(context, "optionsWeblinkText"))).setText(ResourceUtil.getString(context, item.textResName));
				if (item.drawableResName != null)
				{
					((ImageView) row.findViewById(ResourceUtil.getId(context, "optionsRateImage"))).setImageResource(ResourceUtil.getDrawable(context, item.drawableResName));
				}
				row.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						clickListener.onClick(getContext(), item.tag.getClicked());
					}
				});
			}
			addView(row);
		}
		// Emptied so a later commit does not inflate the same rows again.
		items.clear();
	}

	private void bindToggle(View row, String idName, boolean on, final eOptionsItemClicked onClicked, final eOptionsItemClicked offClicked)
	{
		CompoundButton toggle = (CompoundButton) row.findViewById(ResourceUtil.getId(getContext(), idName));
		// Set before the listener is attached, so the starting state is not reported as a click.
		toggle.setChecked(on);
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				clickListener.onClick(getContext(), isChecked ? onClicked : offClicked);
			}
		});
	}

	public void recycle()
	{
		// Items still queued are kept.
		removeAllViews();
	}
}
