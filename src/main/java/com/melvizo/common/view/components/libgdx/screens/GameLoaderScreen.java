/*
 * Loading screen that sets a background and a "loading game..." message, and can add a download
 * progress bar. The bar is created lazily the first time progress is reported and then reused for
 * every later update.
 */
package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.components.libgdx.widgets.DownloadProgressBar;

public class GameLoaderScreen extends BaseLoaderScreen
{
    private static final String TAG = "GameLoaderScreen";

	private DownloadProgressBar downloadProgressBar;

    public GameLoaderScreen(BaseStage stage, String bgName, TextureAtlas... atlases)
    {
    	super(stage, atlases);
		setBackground(bgName);
		connecting.getLoadingText().setText("loading game...");
    }

    public void addDownloadProgressBar() 
    {
		// The null check makes this idempotent, so repeated progress updates reuse the same bar
		// instead of stacking new actors.
		if (downloadProgressBar == null)
		{
			Logging.i(TAG, "create progress bar");
			downloadProgressBar = new DownloadProgressBar(this);
			addActor(downloadProgressBar);
			// Centred horizontally against the stage's virtual width, with the vertical offset
			// scaled through GdxUtils.getReal.
			downloadProgressBar.setPosition
			(
					getStage().getVirtualWidth() / 2f - downloadProgressBar.getWidth() / 2f,
					GdxUtils.getReal(50)
			);
		}
	}

	public void updateProgressBar(float loadingValue)
	{
        addDownloadProgressBar();
		downloadProgressBar.updateProgress(loadingValue);
	}
}
