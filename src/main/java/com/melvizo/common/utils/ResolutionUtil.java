package com.melvizo.common.utils;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public final class ResolutionUtil {

	/** The screen size the layout sizes are given for (multiplier 1). */
	private static final float DESIGN_WIDTH = 800f;
	private static final float DESIGN_HEIGHT = 480f;

	private ResolutionUtil() {
	}

	/**
	 * The largest multiplier whose scaled design size fits the screen, or the smallest one on
	 * smaller screens. A 1280x720 screen gives X1_5, a 1920x1080 one X2_0.
	 */
	public static GdxUtils.eMultiplier createSizeMultiplier() {
		float width = Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		float height = Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		float factor = Math.min(width / DESIGN_WIDTH, height / DESIGN_HEIGHT);
		GdxUtils.eMultiplier result = GdxUtils.eMultiplier.values()[0];
		for (GdxUtils.eMultiplier multiplier : GdxUtils.eMultiplier.values()) {
			if (multiplier.getValue() <= factor) {
				result = multiplier;
			}
		}
		return result;
	}
}
