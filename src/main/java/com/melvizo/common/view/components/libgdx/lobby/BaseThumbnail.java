package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The player's picture in the lobby, under the top bar on the left of the screen.
 */
public class BaseThumbnail extends BaseGroup
{
	private static final float OFFSET_X = 10;
	private static final float OFFSET_Y = 60;

	private Image picture;

	public BaseThumbnail(BaseScreen screen)
	{
		picture = new Image(screen.findRegion("lobby_user_thumbnail"));
		setSize(picture.getWidth(), picture.getHeight());
		addActor(picture);

		BaseStage stage = screen.getStage();
		setPosition(stage.getScreenLeft() + GdxUtils.getReal(OFFSET_X), stage.getScreenTop() - GdxUtils.getReal(OFFSET_Y) - getHeight());
	}

	/**
	 * Shows the player's downloaded picture in the thumbnail's place, at the thumbnail's size.
	 */
	public void setPicture(TextureRegion region)
	{
		picture.setDrawable(new TextureRegionDrawable(region));
	}

	@Override
	public void destroy()
	{
		clearChildren();
		picture = null;
	}
}
