package com.melvizo.robolectric;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in (tests only) for the parts of libGDX's Android graphics that need a GL render thread:
 * OpenGL ES 2.0 is reported present, and pause and destroy do on the calling thread what the
 * render thread would do on its next frame (pause or dispose the listeners) instead of waiting
 * for it.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@RealObject
	private AndroidGraphics realGraphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void pause() {
		if (!(Boolean) ReflectionHelpers.getField(realGraphics, "running")) {
			return;
		}
		ReflectionHelpers.setField(realGraphics, "running", false);
		ReflectionHelpers.setField(realGraphics, "pause", true);
		realGraphics.onDrawFrame(null);
	}

	@Implementation
	protected void destroy() {
		ReflectionHelpers.setField(realGraphics, "running", false);
		ReflectionHelpers.setField(realGraphics, "destroy", true);
		realGraphics.onDrawFrame(null);
	}
}
