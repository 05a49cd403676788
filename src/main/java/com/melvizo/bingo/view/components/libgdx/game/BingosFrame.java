/*
 * Draws a shaded panel with two rows: a bingo count above a player count. Each row has a
 * right-aligned number followed by a left-aligned label that switches between singular and plural.
 * Callers set the counts through update, setNumberOfBingos, setNumberOfPlayers or
 * reduceNumberOfBingos; only the last one also feeds the child BitmapWidget and pulses its scale.
 * On each frame, draw chooses between that widget and plain font text for the bingo number, based
 * on the reducing flag and how far the count has fallen relative to maxBingos. destroy releases
 * the fields, so nothing else should be called after it.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.bingo.view.components.libgdx.BitmapWidget;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * Class responsible for creating bingos frame indicating number of bingos and players
 */
public class BingosFrame extends BaseGroup {

    public static final int START_X = 84;
    public static final int END_X = START_X;

    public static final int START_Y = 266;
    /**
     * END_Y works out to 266 + 38 = 304 before scaling, while END_X equals START_X.
     */
    public static final int END_Y = START_Y + 38;


    /**
     * These are the baselines of the bingo row and the player row, measured up from the frame's
     * own y and scaled by GdxUtils.getReal like every other layout value here.
     */
    private static final int BINGOS_OFFSET_Y = 46;
    private static final int PLAYERS_OFFSET_Y = 23;

    /**
     * Numbers are right-aligned in a 33-wide box starting at x 0, and labels start at 44, so an
     * 11-unit gap separates number from label.
     */
    private static final int TEXT_OFFEST_X = 44;

    private static final String BINGOS = "Bingos";
    private static final String BINGOS_LEFT = "Bingos left";
    private static final String BINGO = "Bingo";
    private static final String BINGO_LEFT = "Bingo left";
    private static final String PLAYERS = "Players";
    private static final String PLAYER = "Player";

    private static final int SHADE_WIDTH = 187;
    private static final int SHADE_HEIGHT = 50;

    private NinePatch shadeBackground;

    private GdxFont gdxFont;

    private StringBuilder bingosBuilder = new StringBuilder();
    private StringBuilder playersBuilder = new StringBuilder();

    private String bingosText;
    private String playersText;

    /**
     * With the default maxBingos of 20, the threshold for showing the animated widget is 20 * 0.2
     * = 4 bingos.
     */
    private float bingosFactor = 0.2f;

    private int maxBingos = 20;
    private int numberOfBingos = 0;
    private int numberOfPlayers = 0;

    private BitmapWidget bitmapWidget;

    private boolean isReducing;

    public BingosFrame(final BaseScreen baseScreen) {
        // All four stretch borders are 10 scaled units, cast to int as NinePatch expects.
        shadeBackground = new NinePatch(baseScreen.findRegion("game_screen_element_background"), (int) GdxUtils.getReal(10), (int) GdxUtils
                .getReal(10), (int) GdxUtils.getReal(10),
                (int) GdxUtils.getReal(10));

        setX(GdxUtils.getReal(START_X));
        setY(GdxUtils.getReal(START_Y));

        gdxFont = baseScreen.createFont("game_lobby_bingos_and_players");
        // The builders start as "0", but bingosText and playersText stay null until one of the
        // setters runs.
        bingosBuilder.append(numberOfBingos);
        playersBuilder.append(numberOfPlayers);
        bitmapWidget = new BitmapWidget(baseScreen);
        // The widget uses group-local coordinates at the same height as BINGOS_OFFSET_Y, so it
        // sits over the bingo number.
        bitmapWidget.setPosition(0, GdxUtils.getReal(46));
        addActor(bitmapWidget);
    }

    @Override
    public void draw(final SpriteBatch batch, final float parentAlpha) {
        shadeBackground.draw(batch, getX(), getY(), GdxUtils.getReal(SHADE_WIDTH), GdxUtils.getReal(SHADE_HEIGHT));

        // While counting down and few bingos remain, the animated widget shows the count
        if (numberOfBingos <= maxBingos * bingosFactor && isReducing) {
            // super.draw renders the children, i.e. bitmapWidget. With the defaults, reducing to 4
            // shows the widget and reducing to 5 shows the font number.
            super.draw(batch, parentAlpha);
        } else {
            gdxFont.drawWrapped(batch, bingosBuilder, getX(), getY() + GdxUtils.getReal(BINGOS_OFFSET_Y), GdxUtils.getReal(33), BitmapFont.HAlignment.RIGHT);
        }

        gdxFont.drawWrapped(batch, bingosText, getX() + GdxUtils.getReal(TEXT_OFFEST_X), getY() + GdxUtils.getReal(BINGOS_OFFSET_Y), GdxUtils.getReal(144), BitmapFont.HAlignment.LEFT);
        gdxFont.drawWrapped(batch, playersBuilder, getX(), getY() + GdxUtils.getReal(PLAYERS_OFFSET_Y), GdxUtils.getReal(33), BitmapFont.HAlignment.RIGHT);
        gdxFont.drawWrapped(batch, playersText, getX() + GdxUtils.getReal(TEXT_OFFEST_X), getY() + GdxUtils.getReal(PLAYERS_OFFSET_Y), GdxUtils.getReal(144), BitmapFont.HAlignment.LEFT);
    }


    public void reduceNumberOfBingos(int numberOfBingos) {
        isReducing = true;

        // Negative counts are clamped to 0 before reaching both the widget and the text.
        if (numberOfBingos < 0) {
            numberOfBingos = 0;
        }
        bitmapWidget.setText(String.valueOf(numberOfBingos));
        this.numberOfBingos = numberOfBingos;

        // Only exactly 1 takes the singular label; 0 uses "Bingos left".
        if (numberOfBingos == 1) {
            bingosText = BINGO_LEFT;
        } else {
            bingosText = BINGOS_LEFT;
        }

        if (bingosBuilder != null) {
            bingosBuilder.delete(0, bingosBuilder.length());
            bingosBuilder.append(numberOfBingos);
        }

        // Existing actions are cleared first so repeated calls restart the pulse instead of
        // stacking scale actions: 0.3 s up to 1.3x, then 0.3 s back to 1x.
        bitmapWidget.clearActions();

        bitmapWidget.addAction(Actions.sequence(
                Actions.scaleTo(1.3f, 1.3f, 0.3f),
                Actions.scaleTo(1f, 1f, 0.3f)));


    }

    public void setNumberOfBingos(final int numberOfBingos) {
        // Clearing the flag makes draw use the font text whatever the count; this setter does not
        // clamp negatives.
        isReducing = false;
        this.numberOfBingos = numberOfBingos;

        if (numberOfBingos == 1) {
            bingosText = BINGO;
        } else {
            bingosText = BINGOS;
        }

        if (bingosBuilder != null) {
            bingosBuilder.delete(0, bingosBuilder.length());
            bingosBuilder.append(numberOfBingos);
        }
    }

    public void setNumberOfPlayers(final int numberOfPlayers) {
        this.numberOfPlayers = numberOfPlayers;

        if (numberOfPlayers == 1) {
            playersText = PLAYER;
        } else {
            playersText = PLAYERS;
        }

        // Unlike the bingo path, this step has no null guard, so it depends on destroy not having
        // run.
        playersBuilder.delete(0, playersBuilder.length());
        playersBuilder.append(numberOfPlayers);
    }

    @Override
    public void destroy() {
        shadeBackground = null;
        bingosBuilder = null;
        playersBuilder = null;
        bingosText = null;
        playersText = null;
        bitmapWidget = null;
        gdxFont = null;
    }

    /**
     * Because this goes through setNumberOfBingos, it also leaves the reducing mode.
     */
    public void update(int bingos, int players) {
        setNumberOfBingos(bingos);
        setNumberOfPlayers(players);
    }

    /**
     * Afterwards the panel reads "0 Bingos" and "0 Players".
     */
    public void clearData() {
        update(0, 0);
    }

    /**
     * This only changes the threshold used in draw; it takes effect on the next frame.
     */
    public void setMaxBingos(final int maxBingos) {
        this.maxBingos = maxBingos;
    }
}
