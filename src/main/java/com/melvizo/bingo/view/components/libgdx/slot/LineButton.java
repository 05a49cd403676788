/*
 * Draws one numbered slot-line selector: a frame sprite, a coloured StyledButton inset by
 * BUTTON_OFFSET, an optional win overlay and the centred line number, with a SlotLine child shown
 * or hidden alongside it. LinesButtons drives it through setOn, setOff and setWin, which keep the
 * line's visibility and the win flag in step. setDisable and setEnable only decide whether a click
 * is forwarded to the ILineClickListener with this button's line number.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class LineButton extends BaseGroup {

    private static final String TAG = LineButton.class.getSimpleName();
    private static final int BUTTON_OFFSET = 2;
    private GdxFont bitmapFont;
    private Sprite background;
    private int lineNumber;
    private LinesButtons.ILineClickListener lineClickListener;
    private Button lineButton;
    private TextureRegion winImage;
    private String lineNumberString;
    private SlotLine line;
    private boolean showLine = false;
    private boolean isWin = false;
    private boolean isDisabled = false;

    /**
     * Forwards this button's own line number and does nothing while isDisabled is set or no
     * listener is attached; the listener field is read at click time, so setLineClickListener
     * affects later clicks.
     */
    private ClickListener lineButtonClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (!isDisabled && lineClickListener != null) {
                lineClickListener.clicked(lineNumber);
            }
        }
    };

    /**
     * The colour picks the atlas prefix for the selected, off and win images; the SlotLine is
     * added before the button, so the button is drawn above it.
     */
    public LineButton(BaseScreen screen, LinesButtons.ILineClickListener lineClickListener, LinesButtons.ButtonColor color, int lineNumber, float x, float y, float rotation) {
        this.lineClickListener = lineClickListener;
        this.lineNumber = lineNumber;
        lineNumberString = String.valueOf(lineNumber);
        setY(x);
        background = screen.createSprite("slot_number_button_frame");
        bitmapFont = screen.createFont("slot_line_numbers");
        lineButton = new StyledButton(screen, getButtonNamePrefix(color) + "_selected", null, null,
                getButtonNamePrefix(color) + "_off");
        lineButton.setPosition(GdxUtils.getReal(BUTTON_OFFSET), GdxUtils.getReal(BUTTON_OFFSET));
        lineButton.addListener(lineButtonClickListener);
        winImage = screen.findRegion(getButtonNamePrefix(color) + "_win");
        line = new SlotLine(screen, lineNumber);
        addActor(line);
        addActor(lineButton);
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        // Draw order is frame, then children (line and button), then the win overlay at the
        // button's inset so it covers the button, then the number centred in the frame's width and
        // height, on top of everything.
        batch.draw(background, getX(), getY());
        boolean showLine = this.showLine;
        super.draw(batch, alpha);
        if (isWin) {
            batch.draw(winImage, getX() + GdxUtils.getReal(BUTTON_OFFSET), getY() + GdxUtils.getReal(BUTTON_OFFSET));
        }
        bitmapFont.drawWrapped(batch, lineNumberString, getX(), getY(), background.getWidth(), BitmapFont.HAlignment.CENTER, background.getHeight(), BaseGdxFont.VAlignment.CENTER);
    }

    /**
     * Maps each colour to an atlas prefix; PINK gives button_line02, so the button uses
     * button_line02_selected and button_line02_off and the overlay uses button_line02_win.
     */
    private String getButtonNamePrefix(LinesButtons.ButtonColor color) {
        switch (color) {
            case PINK:
                return "button_line02";
            case PURPLE:
                return "button_line04";
            case YELLOW:
                return "button_line01";
            default:
                return "";
        }
    }

    /**
     * Clearing isWin first means a button switched on starts without the win overlay.
     */
    public void setOn() {
        isWin = false;
        setLineVisability(true);
        lineButton.setDisabled(false);
    }

    public void setOff() {
        isWin = false;
        lineButton.setDisabled(true);
        setLineVisability(false);
    }

    /**
     * True shows the line with the overlay; false hides the line, and setLineVisability(false)
     * also clears isWin.
     */
    public void setWin(boolean isWin) {
        this.isWin = isWin;
        setLineVisability(isWin);
    }

    /**
     * Only blocks click forwarding; the button's look and the line stay as they are.
     */
    public void setDisable() {
        isDisabled = true;
    }

    public void setEnable() {
        isDisabled = false;
    }

    /**
     * Hiding always drops the win flag, so the overlay is never drawn for a hidden line; showing
     * leaves isWin unchanged.
     */
    public void setLineVisability(boolean isShow) {
        line.setVisible(isShow);
        if (!isShow) {
            isWin = false;
        }
        showLine = isShow;
    }

    public void setLineClickListener(LinesButtons.ILineClickListener lineClickListener) {
        this.lineClickListener = lineClickListener;
    }

    /**
     * Detaches the button and its listener, then drops references; draw and the setters would hit
     * nulls afterwards, so this must be the last call.
     */
    @Override
    public void destroy() {
        lineButton.remove();
        lineButton.removeListener(lineButtonClickListener);
        winImage = null;
        bitmapFont = null;
        lineClickListener = null;
        lineButton = null;
        background = null;
        line = null;
        lineNumberString = null;
    }
}
