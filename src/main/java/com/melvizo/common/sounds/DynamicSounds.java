package com.melvizo.common.sounds;

/**
 * Sounds that are not preloaded: they are opened when played. Subclasses keep their paths under
 * getBasePath() and hand them out through static methods.
 */
public class DynamicSounds {

	private static final String BASE_PATH = "sounds/dynamic/";

	protected static String getBasePath() {
		return BASE_PATH;
	}
}
