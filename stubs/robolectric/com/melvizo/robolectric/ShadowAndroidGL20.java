package com.melvizo.robolectric;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in (tests only) for the OpenGL ES 2.0 driver: nothing is drawn. Shaders and programs get
 * ids and report that they compiled and linked; every other GL call does nothing and returns 0.
 */
@Implements(AndroidGL20.class)
public class ShadowAndroidGL20 {

	private static final AtomicInteger ids = new AtomicInteger(1);

	@Implementation
	protected int glCreateShader(int type) {
		return ids.getAndIncrement();
	}

	@Implementation
	protected int glCreateProgram() {
		return ids.getAndIncrement();
	}

	@Implementation
	protected void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(0, pname == GL20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected String glGetShaderInfoLog(int shader) {
		return "";
	}

	@Implementation
	protected String glGetProgramInfoLog(int program) {
		return "";
	}
}
