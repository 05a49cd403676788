/*
 * Draws an animated slot button inside a nine-patch frame, with a pressable Button child on top
 * that shows a "pressed" image while held down. The constructor builds two non-looping animations
 * from atlas regions: a short idle one and a longer spin one. Each draw advances one shared clock
 * and shows the current frame of whichever animation is active. Every five seconds the clock wraps
 * and the active animation flips, so idle and spin runs alternate forever. destroy removes the
 * child button and drops the frame arrays and animations.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class SlotButton extends BaseGroup {

	private static final String TAG = "SlotButton";

	private static final int SLOT_BUTTON_START_X = 12;
	private static final int SLOT_BUTTON_START_Y = 1;
	private static final int SLOT_BUTTON_FRAME_WIDTH = 83;
	private static final int SLOT_BUTTON_FRAME_HEIGHT = 52;
	private static final int SLOT_BUTTON_OFFSET_X = 3;
	private static final int SLOT_BUTTON_OFFSET_Y = 5;
	private static final int SLOT_BUTTON_ANIMATION_Y_SIZE = 80;
	private static final float SLOT_BUTTON_ANIMATION_DURATION = 0.05f;
	private static final float SLOT_SPIN_BUTTON_ANIMATION_DURATION = 0.0666f;
	private static final int SLOT_BUTTON_ANIMATION_DELAY = 5;
	/**
	 * Chooses which animation draw reads; it starts false, so the idle animation plays first.
	 */
	private boolean spinAnimationOn = false;

	private Array<TextureAtlas.AtlasRegion> slotButtonFrames;
	private Animation slotButtonAnimation;

	private Array<TextureAtlas.AtlasRegion> slotSpinButtonFrames;
	private Animation slotSpinButtonAnimation;
	private TextureRegion currentFrame;
	private float stateTime;

	private Button slotButton;
	private TextureRegionDrawable slotSelected;
	private NinePatch frame;

	public SlotButton(BaseScreen baseScreen) {
		setX(getStartX());
		setY(getStartY());

		slotSelected = new TextureRegionDrawable(
				baseScreen.findRegion("slot_button_press"));
		frame = new NinePatch(
				baseScreen.findRegion("select_cards_frame_slot_button_background"),
				(int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11),
				(int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11));

		// The up drawable is null, so the child adds nothing until pressed; the press image then
		// covers the animated frame drawn under it.
		slotButton = new Button(null, slotSelected);
		slotButton
				.setPosition(GdxUtils.getReal(SLOT_BUTTON_OFFSET_X),
						GdxUtils.getReal(SLOT_BUTTON_OFFSET_Y));

		slotButtonFrames = baseScreen.findRegions("slot_button");
		// Appending the first idle frame makes the non-looping animation end and hold on the
		// button's resting image.
		slotButtonFrames.add(slotButtonFrames.get(0));

		slotButtonAnimation = new Animation(SLOT_BUTTON_ANIMATION_DURATION,
				slotButtonFrames);

		// The spin regions repeat four times and then end on the resting idle frame, so one spin
		// run is 4n+1 frames long at 0.0666 s each.
		slotSpinButtonFrames = new Array<TextureAtlas.AtlasRegion>();
		Array<TextureAtlas.AtlasRegion> spinRegions = baseScreen
				.findRegions("slot_button_spin_animation");
		slotSpinButtonFrames.addAll(spinRegions);
		slotSpinButtonFrames.addAll(spinRegions);
		slotSpinButtonFrames.addAll(spinRegions);
		slotSpinButtonFrames.addAll(spinRegions);
		slotSpinButtonFrames.add(slotButtonFrames.get(0));

		slotSpinButtonAnimation = new Animation(
				SLOT_SPIN_BUTTON_ANIMATION_DURATION, slotSpinButtonFrames);

		addActor(slotButton);
	}

	public float getStartX(){
		return GdxUtils.getReal(SLOT_BUTTON_START_X);
	}

	public float getStartY(){
		return GdxUtils.getReal(SLOT_BUTTON_START_Y);
	}

	public float getEndY() {
		return GdxUtils.getReal(-68);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {

		// Forces full opacity so the frame and animation are drawn opaque whatever alpha the batch
		// had before.
		batch.setColor(batch.getColor().r, batch.getColor().g,
				batch.getColor().b, 1.0f);

		stateTime += Gdx.graphics.getDeltaTime();

		if (spinAnimationOn) {
			// With looping off, once stateTime passes the animation's length the last frame (the
			// resting image) is held until the clock wraps.
			currentFrame = slotSpinButtonAnimation.getKeyFrame(stateTime, false);
		} else{
			currentFrame = slotButtonAnimation.getKeyFrame(stateTime, false);
		}

		// Alternate between the idle and spin animations every delay period
		if (stateTime > SLOT_BUTTON_ANIMATION_DELAY){
			spinAnimationOn = !spinAnimationOn;
		}
		// Wraps the clock, for example 5.02 becomes 0.02, so the newly chosen animation starts
		// from its first frame.
		stateTime = stateTime % SLOT_BUTTON_ANIMATION_DELAY;

		frame.draw(batch, getX(), getY(), GdxUtils.getReal(SLOT_BUTTON_FRAME_WIDTH), GdxUtils.getReal(SLOT_BUTTON_FRAME_HEIGHT));

		// The frame is drawn at the same offset used for the child button, so the press image
		// lines up exactly over it.
		batch.draw(currentFrame, getX() + GdxUtils.getReal(SLOT_BUTTON_OFFSET_X),
				getY() + GdxUtils.getReal(SLOT_BUTTON_OFFSET_Y));

		// The child Button is drawn last, on top of the frame and the animation.
		super.draw(batch, parentAlpha);
	}

	@Override
	public void destroy() {

		Logging.i(TAG, "destroyed");

		slotButton.remove();
		slotButton = null;
		slotSelected = null;

		slotButtonFrames.clear();
		slotButtonFrames = null;
		slotSpinButtonFrames.clear();
		slotSpinButtonFrames = null;
		slotSpinButtonAnimation = null;
		slotButtonAnimation = null;

		currentFrame = null;

		frame = null;
	}
}
