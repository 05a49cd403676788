package com.melvizo.common.view.components.libgdx.gallery;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.view.components.libgdx.actors.LobbyGalleryActor;

/**
 * A horizontal scroller of pages that comes to rest on one page. A page rests with its first item
 * revealLeft from the pane's left edge. A drag shorter than minScrollWidth springs back; a longer
 * one moves by as many pages as it covered, at least one and at most multipleScrollFactor. When
 * the scroll settles, the page at rest is marked as the one in the centre and the others are not.
 */
public class PagerScrollPane extends ScrollPane
{
	private final int itemsPerPage;
	private final Group content;
	private final Array<Actor> pages = new Array<Actor>();

	private float startSpace;
	private float spaceBetweenPages;
	private float revealLeft;
	private float minScrollWidth;
	private int multipleScrollFactor = 1;

	private int currentPage = 0;
	private boolean dragging = false;
	private boolean settling = false;

	public PagerScrollPane(int itemsPerPage)
	{
		super(new Group());
		this.itemsPerPage = itemsPerPage;
		content = (Group) getWidget();
		setScrollingDisabled(false, true);
		// A released drag does not fling on; the pane goes to a page instead.
		setFlingTime(0);
	}

	/**
	 * Pages are laid out left to right, spaceBetweenPages apart, in the order added.
	 */
	public void addPage(Actor page)
	{
		float x = 0;
		if (pages.size > 0)
		{
			Actor last = pages.peek();
			x = last.getX() + last.getWidth() + spaceBetweenPages;
		}
		page.setPosition(x, 0);
		pages.add(page);
		content.addActor(page);
		content.setSize(x + page.getWidth(), Math.max(content.getHeight(), page.getHeight()));
		invalidate();
	}

	/**
	 * The scroll amount at which the given page is at rest. The first page's item sits
	 * startSpace into it.
	 */
	private float pageScrollX(int page)
	{
		float itemX = pages.get(page).getX() + (page == 0 ? startSpace : 0);
		return MathUtils.clamp(itemX - revealLeft, 0, getMaxX());
	}

	private int pageCount()
	{
		return pages.size;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (pageCount() == 0)
		{
			return;
		}
		if (isPanning())
		{
			dragging = true;
		}
		else if (dragging)
		{
			// The finger is up: the pane goes to the page the drag points at.
			dragging = false;
			float dragged = getScrollX() - pageScrollX(currentPage);
			int page = currentPage;
			if (Math.abs(dragged) >= minScrollWidth)
			{
				float pageWidth = pages.get(0).getWidth() + spaceBetweenPages;
				int steps = MathUtils.clamp(Math.round(Math.abs(dragged) / pageWidth), 1, multipleScrollFactor);
				page += dragged > 0 ? steps : -steps;
			}
			scrollToPage(page);
		}
		if (settling && getVisualScrollX() == getScrollX())
		{
			settling = false;
			markCenter();
		}
	}

	private void scrollToPage(int page)
	{
		currentPage = MathUtils.clamp(page, 0, pageCount() - 1);
		setScrollX(pageScrollX(currentPage));
		settling = true;
	}

	private void markCenter()
	{
		for (int i = 0; i < pageCount(); i++)
		{
			if (pages.get(i) instanceof LobbyGalleryActor)
			{
				((LobbyGalleryActor) pages.get(i)).setActorInCenter(i == currentPage);
			}
		}
	}

	/**
	 * Scrolls, with the pane's smooth scrolling, to the page holding the given item.
	 */
	public void scrollChildToCenter(int itemPositionNumber)
	{
		scrollToPage(itemPositionNumber / itemsPerPage);
	}

	/**
	 * Puts the given page at rest at once.
	 */
	public void setCurrentPage(int page)
	{
		if (pageCount() == 0)
		{
			return;
		}
		validate();
		scrollToPage(page);
		updateVisualScroll();
		settling = false;
		markCenter();
	}

	/**
	 * Puts the current page back at rest, e.g. after the pages or the pane's size changed.
	 */
	public void setItemPosition()
	{
		setCurrentPage(currentPage);
	}

	public void setStartSpace(float startSpace)
	{
		this.startSpace = startSpace;
	}

	public void setSpaceBetweenPages(float spaceBetweenPages)
	{
		this.spaceBetweenPages = spaceBetweenPages;
	}

	public void setRevealLeft(float revealLeft)
	{
		this.revealLeft = revealLeft;
	}

	public void setMinScrollWidth(float minScrollWidth)
	{
		this.minScrollWidth = minScrollWidth;
	}

	public void setMultipleScrollFactor(int multipleScrollFactor)
	{
		this.multipleScrollFactor = multipleScrollFactor;
	}
}
