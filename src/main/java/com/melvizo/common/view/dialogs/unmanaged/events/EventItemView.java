package com.melvizo.common.view.dialogs.unmanaged.events;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the events dialog: the event's picture, then its title, description and when it
 * begins. A coming-soon event says so instead of when it begins.
 */
public class EventItemView extends LinearLayout
{
	private final ImageView image;
	private final TextView title;
	private final TextView description;
	private final TextView beginsIn;
	private final boolean isComingSoon;

	public EventItemView(Context context, boolean isComingSoon)
	{
		super(context);
		this.isComingSoon = isComingSoon;
		setOrientation(HORIZONTAL);

		image = new ImageView(context);
		addView(image);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		title = new TextView(context);
		description = new TextView(context);
		beginsIn = new TextView(context);
		texts.addView(title);
		texts.addView(description);
		texts.addView(beginsIn);
		addView(texts);

		if (isComingSoon)
		{
			beginsIn.setText("Coming soon");
		}
	}

	public void setImage(int resId)
	{
		image.setImageResource(resId);
	}

	public void setTitle(String text)
	{
		title.setText(text);
	}

	public void setDescription(String text)
	{
		description.setText(text);
	}

	public void setBeginsIn(String time)
	{
		if (!isComingSoon)
		{
			beginsIn.setText("Starts in: " + time);
		}
	}
}
