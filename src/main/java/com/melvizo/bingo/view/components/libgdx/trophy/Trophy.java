/*
 * One trophy on a shelf: an icon (a silhouette when locked), an optional win-count badge, a hidden
 * tooltip and a TrophyWinAnimation's spin and sparkle actors. TrophyBuilder supplies the values;
 * the constructor adds the icon and tooltip, but the badge and animation actors join the group
 * only when setListeners runs organizeZOrder, so setListeners must be called before the trophy is
 * shown. A win runs playAnimation and setWinCounter, then updateWinCounter and showWinCounterBadge
 * from the finish callback. Clicks are forwarded with the numeric id.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.dialogs.TooltipPopupActor;

public class Trophy extends BaseGroup {

    private static final String TAG = "Trophy";

    private static final int TOOLTIP_OFFSET_Y = 6;

    private Image trophyIcon;
    private TooltipPopupActor tooltip;
    /**
     * Stays null while the trophy has one win or fewer.
     */
    private WinCounterBadge winCounterBadge = null;
    private BaseScreen baseScreen;
    private TrophyWinAnimation tWinAnimation;

    private boolean isLocked;
    private boolean isTooltipVisible = false;

    private int winCounter;
    private int id;
    private String trophyNameId;

    private Trophy(TrophyBuilder trophyBuilder) {
        this.id = trophyBuilder.id;
        this.baseScreen = trophyBuilder.baseScreen;
        this.isLocked = trophyBuilder.isLocked;
        this.winCounter = trophyBuilder.numOfWins;
        this.trophyNameId = trophyBuilder.trophyNameId;

        // Must come first: the position and the badge below both read trophyIcon.
        setImageTexture(isLocked, trophyBuilder.assetName);
        trophyIcon.setPosition(trophyBuilder.x, trophyBuilder.y);

        // Creates the badge object only; organizeZOrder adds it to the group later.
        createWinCounter(winCounter);

        createTooltip();
    }

    private void createTooltip() {
        tooltip = new TooltipPopupActor(baseScreen, "tooltip");

        NinePatch tooltipNp = new NinePatch(baseScreen.findRegion("trophies_tooltip"), (int) GdxUtils.getReal(8),
                (int) GdxUtils.getReal(8),
                (int) GdxUtils.getReal(0),
                (int) GdxUtils.getReal(0));
        // The tooltip background draws at 85% opacity; its 8-unit side insets let it stretch in
        // width.
        tooltipNp.getColor().a = 0.85f;

        tooltip.setDefaultHideTime(2);
        tooltip.setBackground(tooltipNp);
        tooltip.setSingleLine(true);
        tooltip.setHeightTooltip(GdxUtils.getReal(18));
        tooltip.setTextColor(1 , 1, 1, 1);
        tooltip.setVisible(false);

        addActor(tooltip);

    }

    public void displayTooltip(String message) {
        tooltip.setToolTipMessage(message);

        // Centres the tooltip under the icon: an icon at x 100 and 60 wide with an 80-wide tooltip
        // gives 100 + 30 − 40 = 90; y puts the tooltip's top TOOLTIP_OFFSET_Y below the icon's
        // bottom.
        float x = trophyIcon.getX() + (trophyIcon.getWidth() / 2) - tooltip.getWidthTooltip() / 2;
        float y = trophyIcon.getY() - tooltip.getHeightTooltip() - GdxUtils.getReal(TOOLTIP_OFFSET_Y);
        tooltip.setPosition(x, y);
        // The text is raised one unit inside the background.
        tooltip.setTextPosition(x, y + GdxUtils.getReal(1));
        isTooltipVisible = true;
        tooltip.manageTooltip();
    }


    private void createWinCounter(int winCounter) {
        // Two or more wins are needed: 1 gives no badge, 2 gives one at the icon's position; an
        // existing badge is never replaced.
        if (winCounter > 1 && winCounterBadge == null) {
            winCounterBadge = new WinCounterBadge(baseScreen, winCounter, trophyIcon.getX(), trophyIcon.getY());
        }
    }

    private void setImageTexture(boolean isLocked, String assetName) {
        TextureRegion textureRegionIcon = null;

        // A locked trophy ignores assetName and shows the shared silhouette.
        if (isLocked) {
            textureRegionIcon = baseScreen.findRegion("trophies_missing_trophy_silhouette");
        } else {
            textureRegionIcon = baseScreen.findRegion(assetName);
        }

        trophyIcon = new Image(textureRegionIcon);

        addActor(trophyIcon);
    }

    public void setListeners(final Shelf.ITrophyListener iTrophyListener, Shelf.IAnimationFinishedListener winAnimationFinishedListener) {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (iTrophyListener != null) {
                    iTrophyListener.clicked(id);
                }
            }
        });

        // The animation is built around the existing icon and reports its end by trophyNameId.
        tWinAnimation = new TrophyWinAnimation(baseScreen, trophyNameId , trophyIcon, winAnimationFinishedListener);

        organizeZOrder();
    }

    private void organizeZOrder() {
        // Re-adding an actor already in this group moves it to the end of the child list, so this
        // sets draw order: spin behind the icon, badge over it, sparkles on top.
        addActor(tWinAnimation.getSpin());
        addActor(trophyIcon);

        if (winCounterBadge != null) {
            addActor(winCounterBadge);
        }

        addActor(tWinAnimation.getSparkle1());
        addActor(tWinAnimation.getSparkle2());
        addActor(tWinAnimation.getSparkle3());
        addActor(tWinAnimation.getSparkle4());
    }

    public void playAnimation() {
        // The badge is hidden while the animation plays; showWinCounterBadge brings it back.
        if (winCounterBadge != null) {
            winCounterBadge.setVisible(false);
        }

        tWinAnimation.playAnimation();
    }

    public void showWinCounterBadge() {
        if (winCounterBadge != null) {
            winCounterBadge.setVisible(true);
        }
    }

    public static class TrophyBuilder {

        private final int id;
        private final String trophyNameId;
        private BaseScreen baseScreen;

        private String assetName;
        private float x;
        private float y;
        private boolean isLocked;
        private int numOfWins;

        public TrophyBuilder(BaseScreen baseScreen, int id, String trophyNameId) {
            this.id = id;
            this.baseScreen = baseScreen;
            this.trophyNameId = trophyNameId;
        }

        public TrophyBuilder x(float x) {
            // Callers pass design units; the builder scales them once here.
            this.x = GdxUtils.getReal(x);
            return this;
        }

        public TrophyBuilder y(float y) {
            this.y = GdxUtils.getReal(y);
            return this;
        }

        public TrophyBuilder isLocked(boolean locked) {
            isLocked = locked;
            return this;
        }

        public TrophyBuilder assetName(String assetName) {
            this.assetName = assetName;
            return this;
        }

        public TrophyBuilder numOfWins(int numOfWins) {
            this.numOfWins = numOfWins;
            return this;
        }

        public Trophy build() {
            return new Trophy(this);
        }
    }

    @Override
    public void destroy() {
        // Removes all children, then drops the references to them.
        clear();

        winCounterBadge = null;
        trophyIcon = null;
        tooltip = null;
        tWinAnimation = null;
    }

    public String getTrophyNameId() {
        return trophyNameId;
    }

    public boolean isTooltipVisible() {
        return isTooltipVisible;
    }

    /**
     * Only hiding reaches the tooltip actor; true just sets the flag, since showing goes through
     * displayTooltip.
     */
    public void setTooltipVisible(boolean tooltipVisible) {
        isTooltipVisible = tooltipVisible;

        if (!isTooltipVisible) {
            tooltip.setVisible(isTooltipVisible);
        }
    }

    public void updateWinCounter() {
        // creates the badge if there was none yet, otherwise updates it
        if (winCounterBadge == null && winCounter > 1) {
            // The new badge is added last, so it draws above the sparkles rather than beneath them
            // as organizeZOrder would place it.
            createWinCounter(winCounter);

            addActor(winCounterBadge);
        } else if (winCounterBadge != null) {
            winCounterBadge.setWinCounter(winCounter);
        }
    }

    /**
     * Only stored; the badge picks it up on the next updateWinCounter.
     */
    public void setWinCounter(int winCounter) {
        this.winCounter = winCounter;
    }

    public void setTrophyImage(String trophyImage){
        // The icon is resized to the new region's preferred size and keeps its position; isLocked
        // is left as it was.
        trophyIcon.setDrawable(new TextureRegionDrawable(baseScreen.findRegion(trophyImage)));
        trophyIcon.setSize(trophyIcon.getPrefWidth(), trophyIcon.getPrefHeight());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // After the children draw, the batch colour is reset to this group's RGB at full alpha
        // instead of whatever the last child left.
        batch.setColor(getColor().r, getColor().g, getColor().b, 1);
    }
}
