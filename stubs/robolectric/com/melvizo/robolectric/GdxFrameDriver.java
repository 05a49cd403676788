package com.melvizo.robolectric;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in (tests only) for the GL render thread of a libGDX AndroidApplication, which never runs
 * under Robolectric. It plays the thread's part on the test's thread, with the GL stand-in of this
 * package (nothing is drawn; what a screen shows is read from the stage's actors).
 *
 * <pre>
 * GdxFrameDriver driver = GdxFrameDriver.start(activity, 800, 480); // surface ready: create + resize
 * driver.frames(10);           // 10 frames of 1/60 s each (runnables, input, render)
 * driver.seconds(2.5f);        // as many frames as make 2.5 s
 * driver.tap(actor);           // a finger down and up on the actor's centre, a frame after each
 * driver.tap(x, y);            // the same at screen pixels (origin top left, as Android gives)
 * driver.touch(MotionEvent.ACTION_DOWN, x, y); // one touch event, handled on the next frame
 * </pre>
 *
 * Between frames the main looper runs what is due in the 1/60 s (UI-thread work and delayed
 * messages), with the Robolectric clock moved on by as much.
 */
public final class GdxFrameDriver {

	public static final float FRAME_SECONDS = 1f / 60f;

	private final AndroidGraphics graphics;
	private final GL10 gl10;

	private GdxFrameDriver(AndroidGraphics graphics) {
		this.graphics = graphics;
		this.gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> null);
	}

	/**
	 * Gives the application (initialized with its listener, e.g. in onCreate) a GL surface of the
	 * given size in pixels: the listener's create and resize run. Media files then open as 1 s
	 * long sounds (Robolectric's media player needs that before libGDX music loads).
	 */
	public static GdxFrameDriver start(AndroidApplication app, int width, int height) {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AndroidGL20 gl = new AndroidGL20();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
		ReflectionHelpers.setField(graphics, "gl20", gl);
		GdxFrameDriver driver = new GdxFrameDriver(graphics);
		graphics.onSurfaceChanged(driver.gl10, width, height);
		return driver;
	}

	/**
	 * One frame of 1/60 s.
	 */
	public void frame() {
		// The graphics measure the frame's delta time on the Robolectric clock, which this moves on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(FRAME_SECONDS * 1000)));
		graphics.onDrawFrame(gl10);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	public void seconds(float seconds) {
		frames(Math.round(seconds / FRAME_SECONDS));
	}

	/**
	 * Sends one touch event (MotionEvent.ACTION_DOWN, _MOVE or _UP) at screen pixels to the game's
	 * view; the stage gets it on the next frame.
	 */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/**
	 * Taps the centre of an actor on the stage.
	 */
	public void tap(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
		actor.getStage().stageToScreenCoordinates(point);
		tap(point.x, point.y);
	}
}
