/*
 * Sets up the bingo lobby's paged gallery with one item per page. The constructor passes that page
 * size to Gallery, and initSrollPane sets the scroll pane's start and end space, page gap, left
 * reveal, minimum scroll width and scroll factor, passing each pixel value through
 * GdxUtils.getReal first.
 */
package com.melvizo.bingo.view.components.libgdx.main;

import com.melvizo.common.view.components.libgdx.gallery.Gallery;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class BingoGallery extends Gallery {

    private static int ITEMS_PER_PAGE = 1;
    private static int START_SPACING = 100;
    private static int END_SPACING = 250;
    private static int REVEAL_LEFT = 100;
    private static int SPACE_BETWEEN_PAGES = 100;

    public BingoGallery(BaseScreen screen) {
        super(screen, ITEMS_PER_PAGE);
    }

    @Override
    public void initSrollPane() {
        setStartSpace(GdxUtils.getReal(START_SPACING));
        setEndSpace(GdxUtils.getReal(END_SPACING));
        getScrollPane().setSpaceBetweenPages(GdxUtils.getReal(SPACE_BETWEEN_PAGES));
        getScrollPane().setRevealLeft(GdxUtils.getReal(REVEAL_LEFT));
        getScrollPane().setMinScrollWidth(GdxUtils.getReal(100));
        getScrollPane().setMultipleScrollFactor(2);
    }
}
