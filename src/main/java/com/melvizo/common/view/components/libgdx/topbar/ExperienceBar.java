/*
 * Animated experience bar that reveals its fill textures through a scissor rectangle whose width
 * follows a tweened percentage. update() tweens that percentage from a start value to an end value
 * over one second and pulses the white overlay. When a level is crossed, it animates to 100 first
 * and then chains a second pass that starts from 0. initExperienceBar and updateExperienceBar
 * convert experience values held in a ProgressBarVO into these percentages. draw() resizes the
 * clip only while a pass is running, so the last clip width stays in place after it ends.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.LongValue;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;
import com.melvizo.common.vo.ProgressBarVO;

public class ExperienceBar extends BaseActor
{
	/**
	 * Equals the -1 that updateExperienceBar returns when no level is crossed.
	 */
	public static final int SAME_LEVEL = -1;

	private static final String TAG = "ExperienceBar";
	private BaseScreen baseScreen;

	private NinePatch fill;
	private NinePatch whiteFill;

	private Rectangle scissors;
	private Rectangle clipBounds;
	private Timeline fillTimeline;
	private Timeline numberTimeline;

	private LongValue number = new LongValue(0);
	
	private boolean isNumberUpdating = false;
	private boolean isPushScissors = false;
	/**
	 * Limits the broken-scissors report to a single send for each bar.
	 */
	private boolean isReported = false;
	private ProgressBarVO progressBarVo;
	private int barWidth;
	private int barHeight;
	/**
	 * Percent range for the first pass; start2 and end2 hold the second pass that runs after a
	 * level-up.
	 */
	private int start1;
	private int end1;
	private int start2;
	private int end2;
	private int delta;
	private float levelLength;
	private int currentLevelXp;

	public ExperienceBar(BaseScreen baseScreen, int width, int height)
	{
		this.baseScreen = baseScreen;
		this.barWidth = width;
		this.barHeight = height;

		this.fill = new NinePatch(baseScreen.findRegion("topbar_fill"), (int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11));
		this.whiteFill = new NinePatch(baseScreen.findRegion("topbar_white_fill"), (int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11), (int) GdxUtils.getReal(11));

		scissors = new Rectangle();
		// Starts 2 units wide, matching the +2 that draw() adds to the fill width.
		clipBounds = new Rectangle(0, 0, 2, GdxUtils.getReal(height));
		progressBarVo = new ProgressBarVO();
		baseScreen.getStage().calculateScissors(clipBounds, scissors);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// Ending and restarting the batch flushes everything drawn before this bar, so the scissor
		// below clips only the bar's own fill.
		batch.end();
		batch.begin();

		// Worked example: a scaled width of 200 at value 50 gives delta 100, and the clip becomes
		// 102 wide.
		delta = (int) (GdxUtils.getReal(barWidth) * number.getValue() / 100);
		if (number.getValue() >= 0 && number.getValue() <= 100 && isNumberUpdating)
		{
			clipBounds.setWidth(delta + 2);
			baseScreen.getStage().calculateScissors(clipBounds, scissors);
		}

		// pushScissors returns false when the clip area is empty; nothing is pushed in that case,
		// so the pop below is skipped to keep the scissor stack balanced.
		isPushScissors = ScissorStack.pushScissors(scissors);
		if (!isPushScissors)
		{
			reportBrokenScissors(isNumberUpdating, number.getValue(), scissors.width, scissors.height);
		}

		fill.draw(batch, getX(), getY(), GdxUtils.getReal(barWidth), GdxUtils.getReal(barHeight));
		whiteFill.draw(batch, getX(), getY(), GdxUtils.getReal(barWidth), GdxUtils.getReal(barHeight));
		// Flushing while the scissor is still active is required; otherwise the batched fill would
		// be rendered after the pop, outside the clip.
		batch.flush();

		if (isPushScissors)
		{
			ScissorStack.popScissors();
		}
	}

	private void reportBrokenScissors(boolean isNumberUpdating, long value, float width, float height)
	{
		if (!isReported)
		{
			isReported = true;
			String message = "isNumberUpdating: " + isNumberUpdating + "\nValue: " + value + "\nWidth: " + width + "\nHeight: " + height;
			MelvizoSafeException.send(message, 1);
		}
	}

	public void update(int start, int end, boolean displayNextLevel)
	{
		if (displayNextLevel)
		{
			start1 = start;
			end1 = 100;
			start2 = 0;
			end2 = end;
		}
		else
		{
			start1 = start;
			end1 = end;
		}

		// Stops the earlier passes through their targets: a finished timeline is back in the tween
		// manager's pool and may belong to another tween by now.
		GdxUtils.getTweenManager().killTarget(number);
		GdxUtils.getTweenManager().killTarget(whiteFill);

		// The first step jumps number to start1 with zero duration, then it runs to end1 over one
		// second.
		numberTimeline = Timeline.createSequence()
				.beginParallel()
				.push(Tween.to(number, 1, 0).target(start1))
				.end()
				.beginParallel()
				.push(Tween.to(number, 1, 1).target(end1))
				.end();

		if (displayNextLevel)
		{
			numberTimeline.setCallbackTriggers(TweenCallback.END);
			numberTimeline.setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> baseTween)
				{
					if (type == TweenCallback.END)
					{
						// Second pass after a level-up: update(80, 20, true) fills from 80 to 100,
						// then restarts at 0 and fills to 20.
						update(start2, end2, false);
					}
				}
			});
		}
		else
		{
			numberTimeline.setCallbackTriggers(TweenCallback.END);
			numberTimeline.setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> baseTween)
				{
					if (type == TweenCallback.END)
					{
						isNumberUpdating = false;
					}
				}
			});
		}
		numberTimeline.start(GdxUtils.getTweenManager());

		// Set after the timeline starts, and cleared only by the END callback of a pass that is
		// not a level-up.
		isNumberUpdating = true;

		// Drives a whiteFill value from 0 up to 0.5 and back to 0, taking one second in total.
		fillTimeline = (Timeline) Timeline.createSequence()
				.beginParallel()
				.push(Tween.set(whiteFill, 4).target(0))
				.end()
				.beginParallel()
				.push(Tween.to(whiteFill, 4, 0.5f).target(0.5f))
				.end()
				.beginParallel()
				.push(Tween.to(whiteFill, 4, 0.5f).target(0.0f))
				.end()
				.start(GdxUtils.getTweenManager());
	}

	public void initExperienceBar(long xp)
	{
		progressBarVo.initExpBar(xp);
		levelLength = progressBarVo.getMaxBar();
		currentLevelXp = progressBarVo.getCurrentBarExp();

		// levelLength is a float, so the division is not truncated: 30 of 120 experience gives 25
		// percent.
		update(0, (int) (currentLevelXp / levelLength * 100) , false);
	}

	public int getGainedExp()
	{
		return progressBarVo.getGainedExp();
	}

	public long getNextLevelExperience()
	{
		return progressBarVo.getNextLevelExperience();
	}

	public long getCurrentExp()
	{
		return progressBarVo.getCurrentExperience();
	}

	public int updateExperienceBar(long newXp)
	{
		// Computed from the experience and level length held before this update, so the animation
		// starts where the bar last stood.
		int startPercent = (int) (progressBarVo.getCurrentBarExp() / levelLength * 100);
		int nextLevel;
		if (progressBarVo.isNextLevel(newXp))
		{
			// Level-up path: levelLength is refreshed for the new level before the end percentage
			// is computed.
			nextLevel = progressBarVo.updateNextLevel(newXp);

			progressBarVo.updateExpBar(newXp);
			levelLength = progressBarVo.getMaxBar();
			update(startPercent, (int) (progressBarVo.getCurrentBarExp() / levelLength * 100), true);
		}
		else
		{
			progressBarVo.updateExpBar(newXp);
			update(startPercent, (int) (progressBarVo.getCurrentBarExp() / levelLength * 100), false);
			nextLevel = -1;
		}
		progressBarVo.updateExpBar(newXp);
		return nextLevel;
	}

	@Override
	public void destroy()
	{
		Logging.d(TAG, "destroy bar");
		// Tweens are killed before the fields are nulled, so they no longer write to number or
		// whiteFill. The tween manager frees them itself.
		GdxUtils.getTweenManager().killTarget(number);
		numberTimeline = null;
		GdxUtils.getTweenManager().killTarget(whiteFill);
		fillTimeline = null;
		number = null;
		fill = null;
		whiteFill = null;
		scissors = null;
		clipBounds = null;
		progressBarVo = null;
		start1 = 0;
		end1 = 0;
		start2 = 0;
		end2 = 0;
		levelLength = 0;

		clearActions();
		remove();
	}
}
