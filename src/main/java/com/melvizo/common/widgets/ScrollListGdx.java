package com.melvizo.common.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.List;

/**
 * A vertical scrolling list of actors, one per row, in a box set by setScrollListBounds.
 */
public class ScrollListGdx extends Group
{
	public enum Align
	{
		LEFT, CENTER, RIGHT
	}

	private ScrollPane scrollPane;
	private Table table;

	public ScrollListGdx()
	{
		super();
	}

	public void setScrollListBounds(float x, float y, float width, float height)
	{
		setBounds(x, y, width, height);
		if (scrollPane != null)
		{
			scrollPane.setSize(width, height);
		}
	}

	/**
	 * Null until initScrollPaneWithActors has run, and again after clearScrollList.
	 */
	public Table getTable()
	{
		return table;
	}

	public void initScrollPaneWithActors(List<? extends Actor> actors, Align align)
	{
		table = new Table();
		for (Actor actor : actors)
		{
			switch (align)
			{
				case LEFT:
					table.add(actor).left();
					break;
				case RIGHT:
					table.add(actor).right();
					break;
				default:
					table.add(actor);
					break;
			}
			table.row();
		}
		scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(getWidth(), getHeight());
		addActor(scrollPane);
	}

	/**
	 * The background stays in place behind the scrolling rows.
	 */
	public void setBackground(Drawable background)
	{
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(scrollPane.getStyle());
		style.background = background;
		scrollPane.setStyle(style);
	}

	/**
	 * Scrolls at once so that the given row is in view.
	 */
	public void scrollTo(Actor actor)
	{
		scrollPane.validate();
		scrollPane.scrollTo(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
		scrollPane.updateVisualScroll();
	}

	public void clearScrollList()
	{
		if (scrollPane != null)
		{
			table.clearChildren();
			scrollPane.remove();
			scrollPane = null;
			table = null;
		}
	}
}
