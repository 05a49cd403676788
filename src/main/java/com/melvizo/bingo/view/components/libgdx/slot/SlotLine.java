package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

@SuppressWarnings("unused")
public class SlotLine extends BaseGroup
{
	private static final String TAG = SlotLine.class.getSimpleName();
	private static final String BASE  = "_base_line";
	private static final String DIAG  = "_diag_line";
	private static final String PURPLE = "purple";
	private static final String YELLOW = "yellow";
	private static final String PINK = "pink";

	private TextureRegion region1;
	private NinePatch ninePatch1;
	private LineElement element1 = null;

	private TextureRegion region2;
	private NinePatch ninePatch2;
	private LineElement element2 = null;

	private StringBuilder regionName1 = new StringBuilder();
	private StringBuilder regionName2 = new StringBuilder();

	public SlotLine(BaseScreen screen, int linesNum)
	{
		setX(GdxUtils.getReal(31));
		float xOffset = 0;
		float yOffset = 0;
		int width = 0;
		int angle = 0;
		float firstXOffset = 0;
		float firstYOffset = 0;
		int firstWidth = 0;
		int firstAngle = 0;
		int layers = 1;

		if(linesNum == 1)
		{
			regionName1.append(YELLOW).append(BASE);
			xOffset = 0;
			yOffset = 0;
			width = 0;
			firstXOffset = 0;
			firstYOffset = 14f;
			firstWidth = 271;
			firstAngle = 0;
		}
		else if (linesNum == 2)
		{
			regionName1.append(PINK).append(BASE);
			regionName2.append(PINK).append(BASE);
			xOffset = 40f;
			yOffset = 17.5f;
			width = 231;
			angle = 0;
			firstXOffset = 0;
			firstYOffset = 18f;
			firstWidth = 46;
			firstAngle = 23;
			layers = 2;
		}
		else if (linesNum == 3)
		{
			regionName1.append(PINK).append(BASE);
			regionName2.append(PINK).append(BASE);
			xOffset = 43f;
			yOffset = -18f;
			width = 230;
			angle = 0;
			firstXOffset = -2f;
			firstYOffset = 8f;
			firstWidth = 46;
			firstAngle = -23;
			layers = 2;
		}
		else if (linesNum == 4)
		{
			regionName1.append(PURPLE).append(BASE);
			regionName2.append(PURPLE).append(DIAG).append(linesNum);
			xOffset = 45f;
			yOffset = 1f;
			width = 267;
			angle = -32;
			firstXOffset = 0f;
			firstYOffset = 12f;
			firstWidth = 48;
			firstAngle = 0;
			layers = 2;
		}
		else if (linesNum == 5)
		{
			regionName1.append(PURPLE).append(BASE);
			regionName2.append(PURPLE).append(DIAG).append(linesNum);
			xOffset = 48f;
			yOffset = 0;
			width = 267;
			angle = 32;
			firstXOffset = 0f;
			firstYOffset = 17f;
			firstWidth = 48;
			firstAngle = 0;
			layers = 2;
		}
		else
		{
			layers = 2;
		}

		if(layers == 2)
		{
			region2 = screen.findRegion(regionName2.toString());
			// With zero top and bottom splits only the width stretches. The second segment keeps a
			// right cap of getReal(4), while the first keeps 1 unit on each side.
			ninePatch2 = new NinePatch(region2, 1, (int)GdxUtils.getReal(4), 0, 0);
			element2 = new LineElement(ninePatch2, GdxUtils.getReal(width));
			element2.setPosition(GdxUtils.getReal(xOffset+firstXOffset), GdxUtils.getReal(yOffset+firstYOffset));
			element2.setRotation(angle);
			addActor(element2);
		}


		region1 = screen.findRegion(regionName1.toString());
		ninePatch1 = new NinePatch(region1, 1, 1, 0, 0);
		element1 = new LineElement(ninePatch1, GdxUtils.getReal(firstWidth));
		element1.setPosition(GdxUtils.getReal(firstXOffset), GdxUtils.getReal(firstYOffset));
		element1.setRotation(firstAngle);
		addActor(element1);

	}

	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	@Override
	public void destroy()
	{
		// Only the optional second segment is removed from the group. The first segment stays as a
		// child, and only this object's references to its texture data are cleared.
		if(element2 != null)
		{
			removeActor(element2);
			element2.clear();
			element2 = null;
			ninePatch2 = null;
			region2 = null;
		}
		ninePatch1 = null;
		region1 = null;
		regionName1 = null;
	}
}
