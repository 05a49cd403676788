/*
 * A scene2d slider drawn as a centred background, then a foreground clipped by scissors up to the
 * knob's centre, then a knob on top. Each value goes through setValue, which rounds to the step,
 * clamps to the range, applies optional snap values and notifies the listener only on a real
 * change. It then calls calcSlider, which turns the value into a knob offset and caches the knob
 * coordinates that draw reads. Touch input claims one pointer, turns the touch point into a value
 * on down and drag, and releases the pointer on up; moving the widget also recomputes the knob.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class GdxSlider extends Widget implements Disableable {
    boolean disabled;
    private IValueChangedListener valueChangedListener;

    private float min, max, stepSize;
    private float value;
    private float sliderPos;
    private final boolean vertical;
    /**
     * -1 means no pointer is dragging; isDragging and touchDown test for it.
     */
    private int draggingPointer = -1;
    private Drawable bg, knob, fg;
    private float knobHeight, knobWidth;
    private int knobPositionX;
    private int knobPositionY;
    /**
     * Null turns snapping off; threshold is the inclusive distance used by snap.
     */
    private float[] snapValues;
    private float threshold;
    private Rectangle scissors;
    private Rectangle clipBounds;


    private Color color;
    private Stage stage;


    public GdxSlider(Stage aStage, float min, float max, float stepSize, boolean vertical, SliderStyle style) {
        this.stage = aStage;
        if (min > max)
            throw new IllegalArgumentException("min must be > max: " + min + " > " + max);
        if (stepSize <= 0)
            throw new IllegalArgumentException("stepSize must be > 0: " + stepSize);
        this.min = min;
        this.max = max;
        this.stepSize = stepSize;
        this.vertical = vertical;
        value = min;

        scissors = new Rectangle();
        // getX and getY are still zero here; drawForeground resets the clip position on every
        // frame.
        clipBounds = new Rectangle(getX(), getY(), 2, 2);


        color = getColor();

        // The style's foreground and knob must be set before the size calls below, which read
        // both.
        knob = style.knob;
        fg = style.foreground;
        bg = style.background;

        knobHeight = knob.getMinHeight();
        knobWidth = knob.getMinWidth();

        setWidth(getPrefWidth());
        setHeight(getPrefHeight());

        // setValue(0) rounds and clamps into the range, so with min 10 and max 20 the value stays
        // 10; no listener is set yet, and calcSlider still places the knob.
        setValue(0);
        // inputListener is a field initializer, so it already exists when the constructor body
        // runs.
        addListener(inputListener);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Multiplies the widget tint's alpha by the parent's, so fading a parent fades the slider.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // The background is centred horizontally in the widget width at its minimum size, and the
        // foreground reuses the same x offset.
        bg.draw(batch,
                getX() + (int) ((getWidth() - bg.getMinWidth()) * 0.5f),
                getY(),
                bg.getMinWidth(),
                bg.getMinHeight());

        drawForeground(batch);
        // Drawn last so the knob sits over the clipped foreground.
        if (knob != null) knob.draw(batch, knobPositionX, knobPositionY, knobWidth, knobHeight);
    }

    private void drawForeground(Batch batch) {
        // Restarting the batch flushes earlier draws so that the scissor applies only to the
        // foreground.
        batch.end();
        batch.begin();
        if (vertical) {
            clipBounds.setHeight(sliderPos + knob.getMinHeight() * 0.5f);
            clipBounds.setWidth(fg.getMinWidth());
        } else {
            clipBounds.setHeight(fg.getMinHeight());
            // The clip runs to the knob's centre: sliderPos 40 with a 20-pixel knob gives a width
            // of 50.
            clipBounds.setWidth(sliderPos + knob.getMinWidth() * 0.5f);
        }
        clipBounds.setPosition(getX(), getY());

        // Converts the local clip into screen-space scissors through the stage.
        stage.calculateScissors(clipBounds, scissors);
        ScissorStack.pushScissors(scissors);

        fg.draw(batch,
                getX() + (int) ((getWidth() - bg.getMinWidth()) * 0.5f),
                getY(),
                fg.getMinWidth(),
                fg.getMinHeight());

        // Flushing before popping makes the foreground render while it is clipped.
        batch.flush();
        ScissorStack.popScissors();

    }

    private float startOffset = 0;

    /**
     * Maps the value to a knob offset inside the foreground's padding, then caches the knob
     * coordinates.
     */
    private void calcSlider() {
        if (vertical) {
            final float availableSize = getHeight() - (fg.getTopHeight() + fg.getBottomHeight());
            // When min equals max the division is skipped and the previous offset is kept.
            if (min != max) {
                sliderPos = ((value - min) / (max - min)) * (availableSize - knobHeight);
                // The lowest knob offset on a vertical track is startOffset, not zero.
                sliderPos = Math.max(startOffset, sliderPos);
                sliderPos = fg.getBottomHeight() + Math.min(availableSize - knobHeight, sliderPos);
            }
            // Knob coordinates are absolute and cached. They refresh through setValue and when
            // the widget moves.
            knobPositionX = (int) (getX() + (getWidth() - knobWidth) * 0.5f);
            knobPositionY = (int) (getY() + sliderPos);
        } else {
            final float availableSize = getWidth() - (fg.getLeftWidth() + fg.getRightWidth());
            if (min != max) {
                // On a 200-wide track without padding, with a 20-wide knob, range 0 to 100 and
                // value 50, 0.5 times 180 gives 90, so the knob's left edge sits at 90.
                sliderPos = ((value - min) / (max - min)) * (availableSize - knobWidth);
                sliderPos = Math.max(0, sliderPos);
                sliderPos = fg.getLeftWidth() + Math.min(availableSize - knobWidth, sliderPos);
            }
            knobPositionX = (int) (getX() + sliderPos);
            // knobOffsetY shifts only a horizontal slider's knob and takes effect on the next
            // calcSlider.
            knobPositionY = (int) (getY() + (getHeight() - knobHeight) * 0.5f + knobOffsetY);
        }
    }

    private float knobOffsetY;

    public void setKnobOffsetY(float knobOffsetY) {
        this.knobOffsetY = knobOffsetY;
    }

    /**
     * scene2d calls this after the actor moves, which keeps the cached knob coordinates in step.
     */
    @Override
    protected void positionChanged() {
        calcSlider();
    }

    /**
     * x and y are local to the widget, and the touch point becomes the knob centre: in the earlier
     * example a touch at x 100 gives sliderPos 90 and value 50.
     */
    private void calculatePositionAndValue(float x, float y) {
        float calculatedValue;

        if (vertical) {

            final float availableSize = getHeight() - fg.getTopHeight() - fg.getBottomHeight();
            sliderPos = (y - fg.getBottomHeight()) - knobHeight * 0.5f;
            calculatedValue = min + (max - min) * (sliderPos / (availableSize - knobHeight));

        } else {

            final float availableSize = getWidth() - fg.getLeftWidth() - fg.getRightWidth();
            sliderPos = (x - fg.getLeftWidth()) - knobWidth * 0.5f;
            calculatedValue = min + (max - min) * (sliderPos / (availableSize - knobWidth));
        }

        // setValue recomputes sliderPos from the rounded value, so the knob lands on a step rather
        // than exactly under the finger.
        setValue(calculatedValue);
    }

    public boolean isDragging() {
        return draggingPointer != -1;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        setValue(value, false);
    }

    public float getVisualValue() {
        return value;
    }

    /**
     * @param silent If true, the value will be set without the change passing by the listener.
     */
    public void setValue(float value, boolean silent) {
        // With step 5, 12.6 / 5 = 2.52 rounds to 3, giving 15 before clamping; snapping comes
        // last.
        value = clamp(Math.round(value / stepSize) * stepSize);
        value = snap(value);

        // An unchanged value sends no notification, but calcSlider below still refreshes the knob.
        if (value != this.value) {
            this.value = value;
            if (valueChangedListener != null && !silent) valueChangedListener.valueChanged(value);
        }

        calcSlider();
    }

    protected float clamp(float value) {
        return MathUtils.clamp(value, min, max);
    }


    public void setRange(float min, float max) {
        if (min > max) throw new IllegalArgumentException("min must be <= max");
        this.min = min;
        this.max = max;
        // The value is clamped into the new range and the knob is recomputed.
        if (value < min)
            setValue(min);
        else if (value > max)
            setValue(max);
        else
            calcSlider();
    }


    @Override
    public float getPrefWidth() {
        // The preferred size fits whichever of knob and foreground is larger on each axis.
        return Math.max(knob.getMinWidth(), fg.getMinWidth());
    }

    @Override
    public float getPrefHeight() {
        return Math.max(knob.getMinHeight(), fg.getMinHeight());
    }

    public float getMinValue() {
        return min;
    }

    public float getMaxValue() {
        return max;
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        if (stepSize <= 0) throw new IllegalArgumentException("steps must be > 0: " + stepSize);
        // The current value is not re-rounded; the new step applies from the next setValue.
        this.stepSize = stepSize;
    }

    /**
     * When the {@link #getValue() value} is changed, snaps the value to an array of values.
     *
     * @param values  The values to snap to.
     * @param snapThreshold Distance from a value that the slider will snap.
     */
    public void setSnapToValues(float[] values, float snapThreshold) {
        this.snapValues = values;
        this.threshold = snapThreshold;
    }

    /**
     * Returns the first snap value within the threshold, in array order: with {0, 50, 100} and
     * threshold 3, 48 becomes 50 and 45 stays 45.
     */
    private float snap(float value) {
        if (snapValues == null) return value;
        for (int i = 0; i < snapValues.length; i++) {
            if (Math.abs(value - snapValues[i]) <= threshold) return snapValues[i];
        }
        return value;
    }

    private InputListener inputListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Returning false for a disabled slider, or while another pointer drags, declines the
            // touch, so no drag or touch-up follows for it.
            if (disabled) return false;
            if (draggingPointer != -1) return false;
            draggingPointer = pointer;

            calculatePositionAndValue(x, y);

            // Returning true makes scene2d send this pointer's drag and up events here.
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Only the pointer that started the drag ends it.
            if (pointer != draggingPointer) return;
            draggingPointer = -1;


        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            // Each drag moves the knob and may fire the listener.
            calculatePositionAndValue(x, y);
        }

    };

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }


    public void setValueChangedListener(IValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    /**
     * Only the copy constructor sets foreground. Assign it before passing the style to GdxSlider,
     * which reads its sizes.
     */
    static public class SliderStyle {
        public Drawable foreground, background, knob;

        public SliderStyle() {
        }

        public SliderStyle(Drawable background, Drawable knob) {
            this.background = background;
            this.knob = knob;
        }

        public SliderStyle(SliderStyle style) {
            this.foreground = style.foreground;
            this.background = style.background;
            this.knob = style.knob;
        }
    }

    public static interface IValueChangedListener {
        void valueChanged(float value);
    }

    public int getKnobPositionY() {
        return knobPositionY;
    }

    public int getKnobPositionX() {
        return knobPositionX;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public float getKnobHeight() {
        return knob.getMinHeight();
    }

    public float getForgroundWidth() {
        return fg.getMinWidth();
    }

    public float getForegroundHeight() {
        return fg.getMinHeight();
    }
}
