package com.melvizo.robolectric;

import com.badlogic.gdx.utils.BufferUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in (tests only) for the natives of libGDX's BufferUtils that meshes use: direct buffers
 * come from the JVM, and float arrays are copied with NIO.
 */
@Implements(BufferUtils.class)
public class ShadowBufferUtils {

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	/**
	 * Copies numFloats floats from src, starting at offset, to the start of dst.
	 */
	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		FloatBuffer target;
		if (dst instanceof ByteBuffer) {
			ByteBuffer bytes = ((ByteBuffer) dst).duplicate().order(((ByteBuffer) dst).order());
			bytes.clear();
			target = bytes.asFloatBuffer();
		} else {
			target = ((FloatBuffer) dst).duplicate();
			target.clear();
		}
		target.put(src, offset, numFloats);
	}
}
