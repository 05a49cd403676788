/*
 * Builds the trophy cabinet dialog: a nine-patch frame, a title plate, a net-worth widget and a
 * scrolling list of Shelf actors with a border above and below. The constructor lays out the frame
 * and the title. initShelfs turns a TrophiesVO into Shelf actors, reverses them and passes them to
 * setShelfs, which sizes the list, adds it with its borders and the net worth, and scrolls to the
 * last shelf. Tooltip, trophy update, scroll and silhouette calls each find their shelf by a
 * case-insensitive id lookup over that list, so initShelfs must run before any of them.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.melvizo.bingo.view.components.libgdx.dialogs.BingoBaseGdxDialog;
import com.melvizo.bingo.view.mediators.TrophyDialogMediator;
import com.melvizo.bingo.vo.ShelfVO;
import com.melvizo.bingo.vo.TrophiesVO;
import com.melvizo.bingo.vo.TrophyVO;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.widgets.ScrollListGdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrophyDialog extends BingoBaseGdxDialog {
    private static final String TAG = TrophyDialog.class.getSimpleName();

    // BACKGROUND
    private static final String BG_PATH = "dialog_window_background";
    private static final String BG_FRAME_PATH = "dialog_window_frame";
    private static final int FRAME_OFFSET_X = 3;
	private static final int FRAME_OFFSET_Y = 31;

    // TITLE AND SHARE BUTTON
    private static final int TROPHY_TITTLE_OFFSET_Y = 58;
    private static final int SOCIAL_BTN_OFFSET_Y = 1;

    // SCROLL LIST - BORDERS
    private static final int SCROLL_LIST_WIDTH = 521;
    /**
     * These layout values are unscaled pixels and go through GdxUtils.getReal at each use. The
     * list's top edge sits SCROLL_LIST_HEIGHT_OFFSET below the screen top, and its bottom edge
     * sits at SCROLL_LIST_Y.
     */
    private static final int SCROLL_LIST_X = 61;
    private static final int SCROLL_LIST_Y = 80;
    private static final int SB_HEIGHT = 4;
    private static final int SCROLL_LIST_HEIGHT_OFFSET = 62;
    private static final int SB_BOTTOM_Y = 77;

    //****************************************************************************************
    // CLASS ATTRIBUTES
    //****************************************************************************************
    //----------------------------------------------------------------------------------------
    // PRIVATE
    //----------------------------------------------------------------------------------------

    private BaseScreen baseScreen;
    private ScrollListGdx scrollList;

    private Image bgFrame;

    /**
     * Set in setShelfs to the space between SCROLL_LIST_Y and the top offset. For example, with a
     * 480 screen height and a scale of 1 it is 480 - 62 - 80 = 338, so the list spans y 80 to 418.
     */
    private float scrollListHeight;

    // componentes
    private ScrollBorder scBorderTop;
    private ScrollBorder scBorderBottom;
    private NetWorth netWorth;
    private TrophyTitle trophyTitle;

    private StyledButton btnShare;

    // lists
    private List<Shelf> shelfs;

    /**
     * The parent gets null for its second argument. The net worth is created here but is added to
     * the dialog only in setShelfs, while the title is added at once.
     */
    public TrophyDialog(BaseScreen baseScreen, BingoBaseGdxDialog.DialogSize dialogSize) {
        super(baseScreen, null, dialogSize);
        this.baseScreen = baseScreen;
        // The window background uses 8-pixel nine-patch insets on every side, scaled like the rest
        // of the layout.
        setBackgroundFrame(BG_PATH, (int) GdxUtils.getReal(8), (int) GdxUtils.getReal(8), (int) GdxUtils.getReal(8), (int) GdxUtils.getReal(8));
        createBgFrame();

        // isXClosable comes from the base dialog and decides whether a close button is built here.
        if (isXClosable) {
            initBottonClose();
        }

        scrollList = new ScrollListGdx();
        netWorth = new NetWorth(baseScreen);
        // The title is anchored from the top of the screen, so it stays TROPHY_TITTLE_OFFSET_Y
        // below the top whatever the screen height.
        float trophyTittlePositionY = baseScreen.getStage().getScreenHeight() - GdxUtils.getReal(TROPHY_TITTLE_OFFSET_Y);
        trophyTitle = new TrophyTitle(baseScreen, GdxUtils.getReal(260), trophyTittlePositionY);
        this.addActor(trophyTitle);
    }

    /**
     * Draws the frame as a nine-patch with 25-pixel left and right insets and 30-pixel top and
     * bottom insets, so its corners keep their size while it stretches to fill the dialog.
     */
    private void createBgFrame() {
        NinePatch patch = new NinePatch(baseScreen.findRegion(BG_FRAME_PATH), (int) GdxUtils.getReal(25), (int) GdxUtils.getReal(25), (int) GdxUtils.getReal(30), (int) GdxUtils.getReal(30));

        float posX = this.bgX + GdxUtils.getReal(FRAME_OFFSET_X);
		float posY = GdxUtils.getReal(FRAME_OFFSET_Y);

		// The width subtracts posX twice, which gives equal margins on both sides. For example, a
		// bgX of 40 at scale 1 gives posX 43, and on an 800-wide screen the width is 800 - 86 =
		// 714. The height leaves 6 scaled pixels at the top.
		float width = baseScreen.getStage().getScreenWidth() - (2 * posX);
		float height = baseScreen.getStage().getScreenHeight() - posY - GdxUtils.getReal(6);

        bgFrame = new Image(patch);
        bgFrame.setBounds(posX, posY, width, height);
        this.addActor(bgFrame);
    }

    /**
     * Assigns the field before setShelfs runs. setShelfs builds the table from the field but
     * scrolls with its parameter, and here both are the same list.
     */
    public void initShelfs(TrophiesVO trophiesVO) {
        shelfs = retrieveShelfsFromVO(trophiesVO);
        // After the reverse, the first shelf from the VO is last in the list, and that is the one
        // setShelfs scrolls to.
        Collections.reverse(shelfs);
        setShelfs(shelfs);
    }

    /**
     * Builds the shelves in VO order. An empty TrophiesVO gives an empty list.
     */
    private List<Shelf> retrieveShelfsFromVO(TrophiesVO trophiesVO) {
        List<Shelf> shelfList = new ArrayList<Shelf>();
        // A single builder is reused for every shelf, and each build call uses the values set just
        // before it.
        Shelf.ShelfBuilder shelfBuilder = new Shelf.ShelfBuilder(baseScreen);

        for (int i = 0; i < trophiesVO.getShelfsSize(); i++) {
            ShelfVO shelfVO = trophiesVO.getShelfByPosition(i);
            int shelfTrophysSize = shelfVO.getTrophiesSize();
            Shelf shelf = shelfBuilder.shelfNameId(shelfVO.getId())
                    .assetName(shelfVO.getImageName())
                    .shelfLvlName(shelfVO.getLevelName())
                    .trophysSize(shelfTrophysSize)
                    .build();

            // create each trophy per shelf
            for (int j = 0; j < shelfTrophysSize; j++) {
                // The index j given here is the position later used by displayTooltip and
                // updateTrophy to reach this trophy in the shelf's trophy list.
                shelf.createTrophy(shelfVO.getTrophyByPosition(j), j);
            }
            shelfList.add(shelf);
        }
        return shelfList;
    }

    /**
     * Hides every visible tooltip on every shelf first, so the requested one is the only one left
     * showing. trophyIndex goes to List.get, so an index outside the shelf's trophies throws
     * IndexOutOfBoundsException.
     */
    public void displayTooltip(String shelfName, int trophyIndex, String price) {

        // Hide all the tooltips first
        for (Shelf shf : shelfs) {
            for (Trophy trp : shf.getTrophys()) {
                if (trp.isTooltipVisible()) {
                    trp.setTooltipVisible(false);
                }
            }
        }
        // Show only the tooltip selected
        getShelfByNameId(shelfName).getTrophys().get(trophyIndex).displayTooltip(price);
    }

    /**
     * Does a linear scan with equalsIgnoreCase, so "Gold" and "gold" match the same shelf, and
     * with duplicate ids the first in list order wins.
     */
    public Shelf getShelfByNameId(String idName) {
        boolean isFound = false;
        Shelf shelf = null;
        for (Actor actor : shelfs) {
            shelf = (Shelf) actor;
            if (shelf.getShelfNameId().equalsIgnoreCase(idName)) {
                isFound = true;
                break;
            }
        }

        // The flag is needed because after a full loop with no match, shelf still holds the last
        // element. With no match, or with an empty list, ErrorUtils.throwException is called, and
        // null is returned if that call returns.
        if (!isFound) {
            ErrorUtils.throwException(TAG, "wrong shelf name id! " + idName);
            return null;
        }
        return shelf;
    }

    public void updateTrophy(String shelfName, String trophyName, int index) {
        Shelf shelf = getShelfByNameId(shelfName);
        shelf.updateTrophy(trophyName, index);
    }

    public void scrollTo(String name) {
        Shelf shelf = getShelfByNameId(name);
        scrollList.scrollTo(shelf);
    }

    private void cleanScrollList() {
        scrollList.clearScrollList();
        scrollList.clear();
    }

    /**
     * Every call builds a new button and adds it to the dialog. Because its position reads
     * bgFrame, the constructor must have run first.
     */
    public void setSocialState(boolean isShareable, long socialNumber, final TrophyDialogMediator.IShareListener iShareListener) {
        // The share button is used only when sharing is allowed and socialNumber is at least 1.
        // Otherwise a skip button reuses the inherited closeDialogListener to close the dialog.
        if (isShareable && socialNumber > 0L) {
            btnShare = new StyledButton(baseScreen, "dialog_button_share", "dialog_button_share_selected");
            btnShare.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    iShareListener.share();
                }
            });
        } else {
            btnShare = new StyledButton(baseScreen, "dialog_button_skip", "dialog_button_skip_selected");
            btnShare.addListener(closeDialogListener);
        }
        // The button is centred horizontally on the dialog's width. Vertically it is centred on
        // the frame's bottom edge, then lifted by SOCIAL_BTN_OFFSET_Y.
        btnShare.setPosition(getWidth() / 2 - btnShare.getWidth() / 2, bgFrame.getY() - btnShare.getHeight() / 2 + GdxUtils.getReal(SOCIAL_BTN_OFFSET_Y));
        this.addActor(btnShare);
    }

    /**
     * Makes new border instances on each call. They are added to the dialog only by setShelfs.
     */
    public void createBorders() {
        NinePatch border = new NinePatch(baseScreen.findRegion("trophies_scroll_border"));

        float posBorderTop = baseScreen.getStage().getScreenHeight() - GdxUtils.getReal(SCROLL_LIST_HEIGHT_OFFSET);
        scBorderTop = new ScrollBorder(border, GdxUtils.getReal(SCROLL_LIST_X), posBorderTop, GdxUtils.getReal(SCROLL_LIST_WIDTH), GdxUtils.getReal(SB_HEIGHT));
        // The top border starts exactly at the list's top edge (screen height - 62). The bottom
        // border spans y 77 to 81, so it overlaps the list's bottom edge at 80 by one pixel.
        scBorderBottom = new ScrollBorder(border, GdxUtils.getReal(SCROLL_LIST_X), GdxUtils.getReal(SB_BOTTOM_Y), GdxUtils.getReal(SCROLL_LIST_WIDTH), GdxUtils.getReal(SB_HEIGHT));
    }

    public BaseScreen getBaseScreen() {
        return baseScreen;
    }

     /*
     |--------------------------------------------------------------------------------------------------------------
     | Helpers
     |--------------------------------------------------------------------------------------------------------------
     */

    public void showDialog() {
        this.setVisible(true);
    }

    public void hideDialog() {
        this.setVisible(false);
    }

    /**
     * Returning false turns off the base dialog's pop animation, so showDialog and hideDialog only
     * toggle visibility.
     */
    @Override
    protected boolean isPopAnimationEnabled() {
        return false;
    }

    /*
    |--------------------------------------------------------------------------------------------------------------
    | Garbage collector
    |--------------------------------------------------------------------------------------------------------------
    */

    @Override
    public void destroy() {
        // shelfs and both borders are used without null checks. Run initShelfs before calling
        // this; btnShare exists only once setSocialState has run (the dialog was opened).
        Logging.d(TAG, "destroying");
        // The base destroy runs first. Each child is then cleared, removed from the dialog and its
        // reference dropped.
        super.destroy();
        bgFrame.clear();
        bgFrame.remove();
        bgFrame = null;
        netWorth.clear();
        netWorth.remove();
        netWorth = null;

        for (Shelf shf: shelfs) {
            shf.clear();
            shf.remove();
        }

        if (btnShare != null) {
            btnShare.clear();
            btnShare.remove();
            btnShare = null;
        }

        trophyTitle.clear();
        trophyTitle.remove();
        trophyTitle = null;

        scBorderTop.clear();
        scBorderTop.remove();
        scBorderTop = null;
        scBorderBottom.clear();
        scBorderBottom.remove();
        scBorderBottom = null;
        // The scroll list's items are cleared before the list itself, and the reference is dropped
        // only after both.
        cleanScrollList();
        scrollList = null;
        closeDialogListener = null;
    }

     /*
     |--------------------------------------------------------------------------------------------------------------
     | Getter / Setter
     |--------------------------------------------------------------------------------------------------------------
     */

    public void setNetWorthPrice(String netWorthPrice) {
        netWorth.setTotalPrice(netWorthPrice);
    }

    public List<Shelf> getShelfs() {
        return shelfs;
    }

    /**
     * Recomputes the bounds on each call. The table and its background are built only the first
     * time, while getTable is still null, so later calls reuse that table and only re-bound and
     * scroll it. The list must not be empty, because size() - 1 would then be -1.
     */
    public void setShelfs(List<Shelf> shelfs) {
        scrollListHeight = baseScreen.getStage().getScreenHeight() - GdxUtils.getReal(SCROLL_LIST_HEIGHT_OFFSET) - GdxUtils.getReal(SCROLL_LIST_Y);
        scrollList.setScrollListBounds(GdxUtils.getReal(SCROLL_LIST_X), GdxUtils.getReal(SCROLL_LIST_Y),
                GdxUtils.getReal(SCROLL_LIST_WIDTH), scrollListHeight);

        NinePatch background = new NinePatch(baseScreen.findRegion("trophies_scroll_background"), 0, 0, 0, 0);
        NinePatchDrawable bkgrdDrawable = new NinePatchDrawable(background);

        if (scrollList.getTable() == null) {
            scrollList.initScrollPaneWithActors(this.shelfs, ScrollListGdx.Align.LEFT);
            scrollList.setBackground(bkgrdDrawable);
        }
        scrollList.scrollTo(shelfs.get(shelfs.size() -1));

        createBorders();
        // Scene2d draws children in the order they were added, so both borders and the net worth
        // are drawn above the scroll list.
        this.addActor(scrollList);
        this.addActor(scBorderBottom);
        this.addActor(scBorderTop);
        this.addActor(netWorth);
    }

    public void changeFromSilhouette(TrophyVO trophyVO) {
        Shelf shelf = getShelfByNameId(trophyVO.getParentShelfId());
        shelf.changeFromSilhoette(trophyVO);
    }


}
