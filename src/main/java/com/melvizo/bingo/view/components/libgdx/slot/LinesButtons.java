package com.melvizo.bingo.view.components.libgdx.slot;

import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class LinesButtons extends BaseGroup {

    public static final int NUMBER_OF_LINES = 5;
    private static final float LINE_BUTTONS_OFFSET_Y = 35;
    private static final float LINE_BUTTONS_START_X = 28;
    private static final float LINE_BUTTONS_START_Y = 52;
    private LineButton[] lineButtons;
    private ILineClickListener lineClickListener;
    private ISoundListener iSoundListener;

    public LinesButtons(BaseScreen screen, ILineClickListener iLineClickListener) {
        lineClickListener = iLineClickListener;
        setX(GdxUtils.getReal(LINE_BUTTONS_START_X));
        setY(GdxUtils.getReal(LINE_BUTTONS_START_Y));
        lineButtons = new LineButton[NUMBER_OF_LINES];
        lineButtons[3] = new LineButton(screen, lineClickListener, ButtonColor.PURPLE, 4, GdxUtils.getReal(LINE_BUTTONS_OFFSET_Y) * 4, GdxUtils.getReal(30), GdxUtils.getReal(-130));
        lineButtons[1] = new LineButton(screen, lineClickListener, ButtonColor.PINK, 2, GdxUtils.getReal(LINE_BUTTONS_OFFSET_Y) * 3, GdxUtils.getReal(28), GdxUtils.getReal(10));
        lineButtons[0] = new LineButton(screen, lineClickListener, ButtonColor.YELLOW, 1, GdxUtils.getReal(LINE_BUTTONS_OFFSET_Y) * 2, GdxUtils.getReal(28), GdxUtils.getReal(15));
        lineButtons[2] = new LineButton(screen, lineClickListener, ButtonColor.PINK, 3, GdxUtils.getReal(LINE_BUTTONS_OFFSET_Y), GdxUtils.getReal(28), GdxUtils.getReal(-8));
        lineButtons[4] = new LineButton(screen, lineClickListener, ButtonColor.PURPLE, 5, GdxUtils.getReal(LINE_BUTTONS_OFFSET_Y) * 0, GdxUtils.getReal(30), GdxUtils.getReal(18));
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            addActor(lineButtons[i]);
        }
        setLinesOn(1);
    }

    public void lineClicked(int linesOn) {
        setLinesOn(linesOn);
        if (iSoundListener != null) {
            iSoundListener.play(null);
        }

    }

    public void setLinesOn(int linesOn) {
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            if (i < linesOn) {
                lineButtons[i].setOn();
            } else {
                lineButtons[i].setOff();
            }
        }
    }

    /**
     * Only gates click forwarding in each button; lit lines and win highlights are kept.
     */
    public void disableAll() {
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            lineButtons[i].setDisable();
        }
    }

    public void enableAll() {
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            lineButtons[i].setEnable();
        }
    }

    public void clearAllLines() {
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            lineButtons[i].setLineVisability(false);
        }
    }
    public void SetWin(int lineNumber)
    {
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            lineButtons[i].setWin(false);
        }
        lineButtons[lineNumber].setWin(true);
    }

    /**
     * Leaves the buttons unchanged itself; it reports 5 to the listener as if that many lines were
     * chosen.
     */
    public void setMaxLines() {
        lineClickListener.clicked(NUMBER_OF_LINES);
    }

    public void setSoundListener(ISoundListener iSoundListener) {
        this.iSoundListener = iSoundListener;
    }

    public enum ButtonColor {
        YELLOW, PURPLE, PINK;
    }

    /**
     * Each button's listener is cleared before the button is removed and destroyed.
     */
    @Override
    public void destroy() {
        for (int i = 0; i < lineButtons.length; i++) {
            lineButtons[i].setLineClickListener(null);
            lineButtons[i].remove();
            lineButtons[i].destroy();
            lineButtons[i] = null;
        }
        lineButtons = null;
        lineClickListener = null;
        iSoundListener = null;
        lineClickListener = null;
    }

    public interface ILineClickListener {
        void clicked(int linesOn);
    }
}
