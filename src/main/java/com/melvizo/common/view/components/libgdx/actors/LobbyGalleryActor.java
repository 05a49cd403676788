/*
 * Lays out the GalleryItem actors of one gallery page in a horizontal strip, either in a single
 * row or in two rows that share columns. Gallery creates one instance per page and feeds it items
 * through addActorToGroup or addTwoActors. It then calls the matching calculateSize or
 * calculateTwoSize so that the page width covers its columns plus the start and end margins. The
 * page also keeps an order number and passes an "in center" flag down to its items.
 */
package com.melvizo.common.view.components.libgdx.actors;

import com.melvizo.common.view.components.libgdx.gallery.GalleryItem;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;

public class LobbyGalleryActor extends BaseGroup {
    private static final String TAG = "LobbyGalleryActor";

    private float                 spaceBetweenItems;
    private float startSpace;
    private float endSpace;
    private ArrayList<GalleryItem> itemsActors;
    private int pageNumber;
    private int orderNumber;
    private int itemsPerPage;
    private boolean isItemInCenter = false;

    public LobbyGalleryActor(int itemsPerPage, int pageNumber, float spaceBetweenItems, float startSpace, float endSpace) {
        this.itemsPerPage = itemsPerPage;
        this.pageNumber = pageNumber;
        this.spaceBetweenItems = spaceBetweenItems;
        this.startSpace = startSpace;
        this.endSpace = endSpace;

        itemsActors = new ArrayList<GalleryItem>();
    }

    /**
     * itemSize is counted before the add, and half of it gives the column, so items pair up: with
     * width 100, spacing 10 and startSpace 20, the third item goes to x = 1 * 110 + 20 = 130. The
     * row follows the parity of the item's gallery-wide position number, not its index on this
     * page.
     */
    public void addTwoActors(GalleryItem actor) {
        float nextPosition = 0;
        int itemSize = itemsActors.size();
        GalleryItem gi = actor;

        itemsActors.add(actor);

        int itemPositonNum = gi.getItemPositionNumber();

        // even positions go in the upper row, odd positions in the lower row
        if (itemPositonNum % 2 == 0) {
            nextPosition = (itemSize / 2) * (gi.getWidth() + spaceBetweenItems);

            // Every branch adds startSpace, whatever the page or position.
            if (itemPositonNum == 0) {
                nextPosition += startSpace;
            } else {
                nextPosition += startSpace;
            }

            gi.setY(GdxUtils.getReal(60));
        } else {
            nextPosition = (itemSize / 2) * (gi.getWidth() + spaceBetweenItems);
            if (itemPositonNum == 1) {
                nextPosition += startSpace;
            } else {
                nextPosition += startSpace;
            }

            gi.setY(-GdxUtils.getReal(72));
        }
        gi.setX(nextPosition);

        addActor(gi);

    }

    /**
     * Item n on the page goes to n * (width + spacing), shifted by startSpace on page 0 only, so
     * with width 100 and spacing 10 the third item sits at 220, or at 240 on page 0 with
     * startSpace 20.
     */
    public void addActorToGroup(GalleryItem actor) {
        float nextPosition = 0;
        int itemSize = itemsActors.size();
        nextPosition = itemSize * (actor.getWidth() + spaceBetweenItems);

        if (pageNumber == 0) {
            nextPosition += startSpace;
        }

        itemsActors.add(actor);
        actor.setX(nextPosition);
        addActor(actor);
    }

    public ArrayList<GalleryItem> getItemsList() {
        return itemsActors;
    }

    public int getItemOrderNumber() {
        return orderNumber;
    }

    public void setItemOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isActorInCenter() {
        return isItemInCenter;
    }

    /**
     * Copies the flag to every item, and Gallery's click listener reads that flag to choose
     * between opening and scrolling.
     */
    public void setActorInCenter(boolean onGallery) {
        isItemInCenter = onGallery;

        for(int i=0;i<itemsActors.size();i++){
            GalleryItem a = itemsActors.get(i);
            a.setInCenter(onGallery);
        }
    }

    /**
     * Needs at least one item, because the first item's size stands for all of them. Columns are
     * itemsPerPage / multiple by integer division, so 6 per page with multiple 2, width 100 and
     * spacing 10 gives 3 * 100 + 2 * 10 = 320. Pages 0 and 1 also get startSpace, and the last
     * page gets endSpace.
     */
    public void calculateTwoSize(int totalpages, int multiple) {
        float width = 0;
        GalleryItem ga = itemsActors.get(0);
        width = (itemsPerPage / multiple) * ga.getWidth() + ((itemsPerPage / multiple) - 1) * spaceBetweenItems;

        if (pageNumber == 0 || pageNumber == 1) {
            width += startSpace;
        }

        if (pageNumber == (totalpages - 1)) {
            width += endSpace;
        }

        setSize(width, ga.getHeight());
    }

    /**
     * Same sum as calculateTwoSize, except that only page 0 gets startSpace.
     */
    public void calculateSize(int totalpages, int multiple) {
        float width = 0;
        GalleryItem ga = itemsActors.get(0);
        width = (itemsPerPage / multiple) * ga.getWidth() + ((itemsPerPage / multiple) - 1) * spaceBetweenItems;

        if (pageNumber == 0) {
            width += startSpace;
        }

        if (pageNumber == (totalpages - 1)) {
            width += endSpace;
        }

        setSize(width, ga.getHeight());
    }

    @Override
    public void destroy() {

    }
}
