package com.melvizo.robolectric;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Stand-in (tests only) for libGDX's native image library: an encoded image (PNG) is decoded with
 * javax.imageio into RGBA8888 pixels, and a new pixmap is a zeroed buffer. nativeData is filled as
 * the native code does: address, width, height, format.
 */
@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {

	private static final AtomicLong addresses = new AtomicLong(1);

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) {
		BufferedImage image;
		try {
			image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		} catch (IOException e) {
			return null;
		}
		if (image == null) {
			return null;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
			}
		}
		pixels.flip();
		// Every decoded image is reported as RGBA8888 in this stub, whereas libGDX keeps the
		// source's channel count (an RGB PNG gives RGB888).
		fill(nativeData, width, height, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
		return pixels;
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		fill(nativeData, width, height, format);
		return ByteBuffer.allocateDirect(width * height * bytesPerPixel(format));
	}

	@Implementation
	protected static String getFailureReason() {
		// This stub always gives the same message, unlike libGDX, which reports the decoder's
		// reason for the last failure.
		return "not an image javax.imageio can read";
	}

	private static void fill(long[] nativeData, int width, int height, int format) {
		nativeData[0] = addresses.getAndIncrement();
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
	}

	private static int bytesPerPixel(int format) {
		switch (format) {
			case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
				return 1;
			case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
				return 3;
			case Gdx2DPixmap.GDX2D_FORMAT_RGBA8888:
				return 4;
			default:
				return 2;
		}
	}
}
