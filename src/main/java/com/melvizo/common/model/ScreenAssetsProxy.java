package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

/**
 * Maps an asset describer ("general", "lobby", "game") to the texture atlases of its images and of
 * its fonts, under the folder of the current size multiplier. The paths are built on each call,
 * because the multiplier is known only once the libGDX game has been created.
 */
public class ScreenAssetsProxy extends CommonBaseProxy {

	private static final String IMAGES_FOLDER = "images/";
	private static final String FONTS_FOLDER = "fonts/";

	public ScreenAssetsProxy(String proxyName, Activity activity) {
		super(proxyName);
	}

	public String[] getImagesPath(String describer) {
		return new String[] { GdxUtils.getAssetsPath(IMAGES_FOLDER + describer + ".atlas") };
	}

	public String[] getFontsPath(String describer) {
		return new String[] { GdxUtils.getAssetsPath(FONTS_FOLDER + describer + "_fonts.atlas") };
	}
}
