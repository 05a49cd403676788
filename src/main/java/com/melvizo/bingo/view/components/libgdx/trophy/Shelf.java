/*
 * Builds one row of the trophy display: a background line, a stretchable shelf, a level-name label
 * and a row of Trophy actors, and routes their events up to a TrophyDialogMediator listener tagged
 * with this shelf's id. A ShelfBuilder supplies the id, asset names and expected count;
 * createTrophy is then called per trophy. updateTrophy starts a win animation and stores the new
 * count, which the animation-finished callback then shows on the badge. Trophies are found by name
 * id, or by list position in playAnimation.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.bingo.view.mediators.TrophyDialogMediator;
import com.melvizo.bingo.vo.TrophyVO;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;

public class Shelf extends BaseGroup {

    private static final String TAG = "Shelf";

    private static final int SHELF_WIDTH = 420;
    private static final int SHELF_HEIGHT = 100;

    private static final int SHELF_X = 50;
    private static final int SHELF_Y = 23;

    private static final int BG_WIDTH = 672;
    private static final int BG_HEIGHT = 36;
    private static final int BG_Y = 35;

    private static final int TEXT_OFFSET_Y = 5;

    private static final int SHELF_LEVEL_NAME_X = 196;

    private static final int TROPHY_OFFSET_X = 68;

    private static final int TROPHY_X = 85;
    private static final int TROPHY_Y = 48;

    private Image imgShelf;
    private Image imgShelfLvlName;
    private Image bg;
    private BaseScreen baseScreen;
    private TrophyDialogMediator.IItemClickListener iItemClickListener;

    private ArrayList<Trophy> trophys;
    private String shelfNameId;

    /**
     * shelfNameId is assigned before setShelfBounds because that method compares it; a null id
     * from the builder makes the equals call throw NullPointerException.
     */
    private Shelf(ShelfBuilder shelfBuilder) {
        this.baseScreen = shelfBuilder.baseScreen;
        this.shelfNameId = shelfBuilder.shelfNameId;

        setShelfBounds();

        // trophysSize is only the list's starting capacity; the number of trophies comes from the
        // createTrophy calls.
        trophys = new ArrayList<Trophy>(shelfBuilder.trophysSize);

        createTextures(shelfBuilder.assetName, shelfBuilder.shelfLvlName);
    }

    public void setClickListener(TrophyDialogMediator.IItemClickListener iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
    }

    private void setShelfBounds() {
        // the shelf with id "50000000" gets extra height
        if (shelfNameId.equals("50000000")) {
            setBounds(0, 0, 0, GdxUtils.getReal(SHELF_HEIGHT) + GdxUtils.getReal(24));
        } else {
            setBounds(0, 0, 0, GdxUtils.getReal(SHELF_HEIGHT));
        }
    }

    public void createTrophy(TrophyVO trophyVO, int id) {
        // x is offset plus spacing times id, in design units that TrophyBuilder scales: id 0 gives
        // 68, id 2 gives 68 + 85 × 2 = 238.
        Trophy trophy = new Trophy.TrophyBuilder(baseScreen, id, trophyVO.getName()).x(TROPHY_OFFSET_X + TROPHY_X * id)
                .y(TROPHY_Y)
                .assetName(trophyVO.getImage())
                .numOfWins(trophyVO.getNumOfWins())
                .isLocked(trophyVO.isLocked())
                .build();
        // Both callbacks dereference iItemClickListener, so setClickListener has to run before any
        // click or animation end arrives.
        trophy.setListeners(new ITrophyListener() {
            @Override
            public void clicked(int id) {
                iItemClickListener.clicked(shelfNameId, id);
            }
        }, new IAnimationFinishedListener() {
            @Override
            public void animationFinished(String trophyNameId) {
                // Refresh the badge from the count updateTrophy stored, make it visible again,
                // then tell the mediator.
                Trophy trophy = getTrophyByNameId(trophyNameId);
                trophy.updateWinCounter();
                trophy.showWinCounterBadge();
                iItemClickListener.animationFinished(shelfNameId, trophyNameId);
            }
        });
        trophys.add(trophy);

        addActor(trophy);
    }

    private void createTextures(String shelfAssetName, String textAssetName) {
        // 15-unit left and right insets with none top or bottom, so the shelf stretches along its
        // width; the line patch has no insets and stretches as a whole.
        NinePatch bgNp = new NinePatch(baseScreen.findRegion(shelfAssetName), (int) GdxUtils.getReal(15), (int) GdxUtils.getReal(15), (int) GdxUtils.getReal
                (0), (int) GdxUtils.getReal(0));

        NinePatch line = new NinePatch(baseScreen.findRegion("trophies_background_line"), (int) GdxUtils.getReal
                (0), (int) GdxUtils.getReal(0),
                (int) GdxUtils.getReal(0), (int) GdxUtils.getReal(0));

        bg = new Image(line);
        bg.setSize(GdxUtils.getReal(BG_WIDTH), GdxUtils.getReal(BG_HEIGHT));
        bg.setY(GdxUtils.getReal(BG_Y));

        imgShelf = new Image(bgNp);
        imgShelfLvlName = new Image(baseScreen.findRegion("trophies_" + textAssetName + "_text"));

        imgShelf.setPosition(GdxUtils.getReal(SHELF_X), GdxUtils.getReal(SHELF_Y));
        imgShelf.setWidth(GdxUtils.getReal(SHELF_WIDTH));

        imgShelfLvlName.setPosition(GdxUtils.getReal(SHELF_LEVEL_NAME_X), imgShelf.getY() - GdxUtils.getReal(TEXT_OFFSET_Y));

        // Add order is draw order: the line behind, then the shelf, then its label; trophies added
        // later by createTrophy draw above all three.
        addActor(bg);
        addActor(imgShelf);
        addActor(imgShelfLvlName);
    }

    public Trophy getTrophyByNameId(String trophyNameId) {
        for (Trophy trophy : trophys) {
            if (trophy.getTrophyNameId().equalsIgnoreCase(trophyNameId)) {
                return trophy;
            }
        }

        // An unknown id is reported through ErrorUtils; the null below is reached only if that
        // call returns, and the callers in this class use the result directly.
        ErrorUtils.throwException(TAG, "wrong trophy name id! " + trophyNameId);

        return null;
    }

    @Override
    public void destroy() {
        // clear() removes this group's children first; the loop then also calls clear() on each
        // trophy, while the list keeps its entries.
        clear();

        iItemClickListener = null;

        imgShelf.clear();
        imgShelf = null;

        imgShelfLvlName.clear();
        imgShelfLvlName = null;

        bg.clear();
        bg = null;

        for (Trophy trophy : trophys) {
            trophy.clear();
            trophy.remove();
        }

    }

    public ArrayList<Trophy> getTrophys() {
        return trophys;
    }

    public String getShelfNameId() {
        return shelfNameId;
    }

    /**
     * The count is stored now but shown only when the animation-finished callback runs
     * updateWinCounter.
     */
    public void updateTrophy(String trophyNameId, int numOfWin) {
        Trophy trophy = getTrophyByNameId(trophyNameId);

        trophy.playAnimation();
        trophy.setWinCounter(numOfWin);
    }

    /**
     * Looks the trophy up by the VO's name and swaps its texture to the VO's image.
     */
    public void changeFromSilhoette(TrophyVO trophyVO) {
        Trophy trophy = getTrophyByNameId(trophyVO.getName());

        trophy.setTrophyImage(trophyVO.getImage());
    }

    /**
     * id is a list index, so it matches the intended trophy only if createTrophy was called with
     * ids 0, 1, 2… in that order.
     */
    public void playAnimation(int id) {
        trophys.get(id).playAnimation();
    }

    /**
     * Collects constructor inputs; shelfNameId must be set, the rest feed the textures and the
     * list capacity.
     */
    public static class ShelfBuilder {

        private final BaseScreen baseScreen;

        private String shelfNameId;
        private String assetName;
        private String shelfLvlName;
        private int trophysSize;

        public ShelfBuilder(BaseScreen baseScreen) {
            this.baseScreen = baseScreen;
        }

        public ShelfBuilder shelfNameId(String shelfNameId) {
            this.shelfNameId = shelfNameId;
            return this;
        }

        public ShelfBuilder assetName(String assetName) {
            this.assetName = assetName;
            return this;
        }

        public ShelfBuilder shelfLvlName(String shelfLvlName) {
            this.shelfLvlName = shelfLvlName;
            return this;
        }

        public ShelfBuilder trophysSize(int trophysSize) {
            this.trophysSize = trophysSize;
            return this;
        }

        public Shelf build() {
            return new Shelf(this);
        }
    }

    /**
     * Implemented inside createTrophy and passed to Trophy.setListeners; clicked receives the
     * trophy's numeric id.
     */
    interface ITrophyListener {
        void clicked(int id);
    }

    interface IAnimationFinishedListener {
        void animationFinished(String trophyNameId);
    }
}
