package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

/**
 * The one stage every screen adds its actors to. Its virtual area is the 800x480 design size
 * scaled by the size multiplier; the camera is centred on it and the viewport extends the world
 * along one axis, so the screen rectangle (getScreenLeft..getScreenTop) may reach past the
 * virtual area.
 */
public class BaseStage extends Stage
{
	private static final float DESIGN_WIDTH = 800;
	private static final float DESIGN_HEIGHT = 480;

	private BitmapFont metricsFont;
	private int renderCalls;

	public BaseStage()
	{
		super();
	}

	public float getVirtualWidth()
	{
		return GdxUtils.getReal(DESIGN_WIDTH);
	}

	public float getVirtualHeight()
	{
		return GdxUtils.getReal(DESIGN_HEIGHT);
	}

	public float getScreenWidth()
	{
		return getViewport().getWorldWidth();
	}

	public float getScreenHeight()
	{
		return getViewport().getWorldHeight();
	}

	public float getScreenLeft()
	{
		return getVirtualWidth() / 2f - getScreenWidth() / 2f;
	}

	public float getScreenRight()
	{
		return getScreenLeft() + getScreenWidth();
	}

	public float getScreenBottom()
	{
		return getVirtualHeight() / 2f - getScreenHeight() / 2f;
	}

	public float getScreenTop()
	{
		return getScreenBottom() + getScreenHeight();
	}

	/**
	 * Called before the frame is drawn when logging is on: keeps the previous frame's render
	 * calls and creates the metrics font once.
	 */
	public void initMetrics()
	{
		if (metricsFont == null)
		{
			metricsFont = new BitmapFont();
		}
		Batch batch = getBatch();
		if (batch instanceof SpriteBatch)
		{
			renderCalls = ((SpriteBatch) batch).renderCalls;
		}
	}

	/**
	 * Draws the frame rate and the render calls in the top left corner of the screen.
	 */
	public void drawMetrics()
	{
		Batch batch = getBatch();
		batch.begin();
		metricsFont.draw(batch, "fps: " + Gdx.graphics.getFramesPerSecond() + " calls: " + renderCalls,
				getScreenLeft() + GdxUtils.getReal(5), getScreenTop() - GdxUtils.getReal(5));
		batch.end();
	}

	@Override
	public void dispose()
	{
		if (metricsFont != null)
		{
			metricsFont.dispose();
			metricsFont = null;
		}
		super.dispose();
	}
}
