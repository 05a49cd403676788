package com.melvizo.robolectric;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (tests only) for libGDX's native library loader: no native library is loaded; the
 * natives the game needs are the other shadows of this package.
 */
@Implements(GdxNativesLoader.class)
public class ShadowGdxNativesLoader {

	@Implementation
	protected static void load() {
	}
}
