/*
 * A libgdx actor that draws a nine-patch background with centered text and hides itself on a
 * timer. manageTooltip toggles visibility: showing starts a Timer that hides the actor after
 * defaultHideTime, and hiding stops that timer. The timer advances only on the deltas that act
 * passes to it, so act must run every frame for the hide to fire. draw uses the background without
 * a check, so setBackground must be called first. Width comes from setToolTipMessage, height from
 * setHeightTooltip, and the text origin from setTextPosition.
 */
package com.melvizo.common.view.dialogs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.utils.Timer;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class TooltipPopupActor extends BaseGroup {

    /**
     * Padding in design units, scaled by GdxUtils.getReal and added to the measured text width.
     */
    private final static int TOOLTIP_OFFSET_X = 14;

    /**
     * The hide delay given to Timer.scheduleTask. It is counted in the same units as the act delta
     * that drives the timer.
     */
    private int                 defaultHideTime         = 5;
    private float               widthTooltip;
    private float               heightTooltip;
    private NinePatch           background;
    private float               xTextPosition;
    private float               yTextPosition;
    /**
     * The background's draw origin. The overridden setPosition stores it here without moving the
     * actor, and the text is placed separately through xTextPosition and yTextPosition.
     */
    private float               xPosition;
    private float               yPosition;
    private GdxFont             tooltipBitmapFont;
    private String              toolTipMessage;
    private boolean             isSingleLine;
    private Timer               timer;
    private BaseScreen  baseScreen;

    public TooltipPopupActor(BaseScreen baseScreen) {

        toolTipMessage = "";
        isSingleLine = true;
        this.baseScreen = baseScreen;
        tooltipBitmapFont = baseScreen.createFont("lobby_small");

        // Only this constructor sets a text color. The font-name constructor keeps the font's own
        // color.
        tooltipBitmapFont.setColor(0.8392157F, 0.972549F, 1.0F, 1.0F);
    }
    
    public TooltipPopupActor(BaseScreen baseScreen, String font) {

        toolTipMessage = "";
        isSingleLine = true;
        this.baseScreen = baseScreen;
        tooltipBitmapFont = baseScreen.createFont(font);
    }

    public void setTooltipBitmapFont(String font) {
        this.baseScreen.createBaseLineFont("poetsen",10);
        tooltipBitmapFont = this.baseScreen.createFont(font);
    }

    @Override
    public void setPosition(float xPosition, float yPosition) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }

    public void manageTooltip() {

        // A second call while visible hides the tooltip at once and cancels the pending hide, so
        // two calls in a row show and then hide it.
        if (!isVisible()) {
            setVisible(true);
            setTime(defaultHideTime);
        } else {
            this.setVisible(false);
            stopTimer();
        }

    }

    private void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }


    private void setTime(int timeToHide) {
        // A non-positive delay, such as 0 or -3, falls back to defaultHideTime.
        if (timeToHide <= 0) {
            timeToHide = defaultHideTime;
        }

        // A new Timer is created on each show, and the field then points only to it.
        timer = new Timer();
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                TooltipPopupActor.this.setVisible(false);
            }
        }, timeToHide);
    }

    private void drawMultiline(SpriteBatch batch) {
        tooltipBitmapFont.drawMultiLine(batch, toolTipMessage, xTextPosition, yTextPosition, widthTooltip,
                BitmapFont.HAlignment.CENTER, heightTooltip, BaseGdxFont.VAlignment.CENTER);
    }

    private void drawSingleLine(SpriteBatch batch) {
        tooltipBitmapFont.drawWrapped(batch, toolTipMessage, xTextPosition, yTextPosition, widthTooltip,
                BitmapFont.HAlignment.CENTER, heightTooltip, BaseGdxFont.VAlignment.CENTER);

    }

    @Override
    public void act(float delta) {
        // Each frame's delta advances the timer. Without act calls the scheduled hide never runs.
        if (timer != null)
            timer.updateTime(delta);
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // Background
        background.draw(batch, xPosition, yPosition, widthTooltip, heightTooltip);

        // Tooltip text
        if (isSingleLine) {
            // Single-line text uses drawWrapped and multi-line text uses drawMultiLine. Both
            // center the text horizontally in widthTooltip and vertically in heightTooltip,
            // starting from the text position.
            drawSingleLine(batch);
        } else {
            drawMultiline(batch);
        }
    }

    @Override
    public void destroy() {
        // Clears the background and timer references. The font and screen references are kept.
        background = null;
        timer = null;
    }

    public void setBackground(NinePatch background) {
        this.background = background;
    }

    public void setToolTipMessage(String toolTip) {
        // A null message leaves both the text and the width unchanged.
        if (toolTip == null) {
            return;
        }

        // The width is then recomputed as the measured text width plus the scaled padding. For
        // example, text 100 wide with padding scaling to 14 gives 114.
        toolTipMessage = toolTip;

        // Give some space to text
        widthTooltip = tooltipBitmapFont.getBounds(toolTipMessage).width + GdxUtils.getReal(TOOLTIP_OFFSET_X);
    }

    public void setSingleLine(boolean isSingle) {
        isSingleLine = isSingle;
    }

    public void setDefaultHideTime(int defaultTime) {
        // Read only when a show starts, so the new value applies from the next manageTooltip call.
        defaultHideTime = defaultTime;
    }

    public float getWidthTooltip() {
        return widthTooltip;
    }

    public void setWidthTooltip(float width) {
        // Overrides the measured width until the next setToolTipMessage recomputes it.
        widthTooltip = width;
    }

    public float getHeightTooltip() {
        return heightTooltip;
    }

    public void setHeightTooltip(float height) {
        // The height is never derived from the text, so it must be set here before draw.
        heightTooltip = height;
    }

    public void setTextPosition(float x, float y) {
        xTextPosition = x;
        yTextPosition = y;
    }

    public void setTextColor(float r, float g, float b, float a) {
        tooltipBitmapFont.setColor(r,g,b,a);
    }

}
