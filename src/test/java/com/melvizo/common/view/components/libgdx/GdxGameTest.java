/*
 * Robolectric tests that run the libGDX game inside the test host activity on an 800x480 surface
 * and step it frame by frame with GdxFrameDriver. They check how the stage scales its virtual
 * area, and how the lobby gallery pages between rooms on taps and drags. startGame gives each test
 * a fresh host, driver and stage. The gallery helper builds a three-room BingoGallery on a
 * LobbyScreen and renders one frame before any item is touched. Each touch is followed by frames
 * or driver.seconds so that clicks and scroll animations finish before the assertions run.
 */
package com.melvizo.common.view.components.libgdx;

import android.app.Application;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.melvizo.bingo.view.components.libgdx.main.BingoGallery;
import com.melvizo.common.view.components.libgdx.gallery.Gallery;
import com.melvizo.common.view.components.libgdx.gallery.GalleryItem;
import com.melvizo.common.view.components.libgdx.gallery.PagerScrollPane;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.vo.LobbyGalleryItemVO;
import com.melvizo.common.vo.base.GameRoomConfigVO;
import com.melvizo.robolectric.GdxFrameDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdxGameTest {

	private GdxHostActivity host;
	private GdxFrameDriver driver;
	private BaseStage stage;

	@Before
	public void startGame() {
		// setup() takes the activity through its lifecycle, so onCreate has built and initialized
		// the game before the driver starts it.
		host = Robolectric.buildActivity(GdxHostActivity.class).setup().get();
		// The expected sizes in gameStartsOnOneStageOfTheScaledDesignSize are derived from these
		// 800x480 pixels.
		driver = GdxFrameDriver.start(host, 800, 480);
		stage = host.getGame().getStage();
	}

	/**
	 * isShouldBeSelected returns true for any coinsEver, so coin totals play no part in these
	 * tests; index is passed through to the config.
	 */
	private static GameRoomConfigVO room(int index) {
		return new GameRoomConfigVO(index, false) {
			@Override
			public boolean isShouldBeSelected(long coinsEver) {
				return true;
			}
		};
	}

	/**
	 * A gallery of three rooms, one per page, on a lobby screen; page 0 at rest.
	 */
	private Gallery gallery(List<GameRoomConfigVO> clicked) {
		// One 400x60 region named "room", the same name that each LobbyGalleryItemVO below is
		// given.
		LobbyScreen screen = new LobbyScreen(stage, GdxHostActivity.atlas(400, 60, "room"));
		Gallery gallery = new BingoGallery(screen);
		ArrayList<LobbyGalleryItemVO> items = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			items.add(new LobbyGalleryItemVO("room", -1, room(i)));
		}
		gallery.initGalleryScroller(items);
		// Each click hands the room's config to clicked::add, so the caller's list grows by one
		// per opened room.
		gallery.setGalleryRoomClickListener(clicked::add);
		gallery.setCurrentPage(0);
		screen.addActor(gallery);
		// One frame lays the gallery out, so positions and isInCenter are settled before the tests
		// read them.
		driver.frame();
		return gallery;
	}

	private static GalleryItem item(Gallery gallery, int page) {
		// The scroll pane's widget holds one Group per page, and each page's first child is its
		// GalleryItem; the casts depend on this nesting.
		Group pages = (Group) gallery.getScrollPane().getWidget();
		return (GalleryItem) ((Group) pages.getChildren().get(page)).getChildren().get(0);
	}

	@Test
	public void gameStartsOnOneStageOfTheScaledDesignSize() {
		// 800x480 takes the smallest multiplier (1.25): the virtual area is 1000x600 and fills
		// the screen; the game is told it is ready once the surface has its size.
		assertEquals(1, host.getReadyCalls());
		// 800 x 1.25 = 1000 and 480 x 1.25 = 600.
		assertEquals(1000f, stage.getVirtualWidth(), 0.01f);
		assertEquals(600f, stage.getVirtualHeight(), 0.01f);
		assertEquals(0f, stage.getScreenLeft(), 0.01f);
		assertEquals(600f, stage.getScreenTop(), 0.01f);

		// A wider screen extends the world on both sides of the centred virtual area.
		host.getGame().resize(1000, 480);
		// At 1000x480 the scale stays 1.25: 1000 x 1.25 = 1250 world units, and the 250 beyond the
		// 1000-wide area split 125 to each side, giving left -125 and right 1000 + 125 = 1125.
		assertEquals(1250f, stage.getScreenWidth(), 0.01f);
		assertEquals(-125f, stage.getScreenLeft(), 0.01f);
		assertEquals(1125f, stage.getScreenRight(), 0.01f);
		// The resize counts as a second ready call.
		assertEquals(2, host.getReadyCalls());
	}

	@Test
	public void tapOnTheCentredRoomOpensItAndOnAnotherScrollsItToTheCentre() {
		List<GameRoomConfigVO> clicked = new ArrayList<>();
		Gallery gallery = gallery(clicked);
		GalleryItem first = item(gallery, 0);
		GalleryItem second = item(gallery, 1);
		assertTrue(first.isInCenter());
		assertFalse(second.isInCenter());

		// The centred item opens on one tap, and the listener receives that item's own config
		// object.
		driver.tap(first);
		assertEquals(1, clicked.size());
		assertSame(first.getItemObject(), clicked.get(0));

		// The next room peeks in at the right: a tap brings it to rest instead of opening it.
		driver.tap(second);
		assertEquals(1, clicked.size());
		// One second lets the scroll animation bring the second room to rest before its centring
		// is checked.
		driver.seconds(1);
		assertTrue(second.isInCenter());
		assertFalse(first.isInCenter());
		driver.tap(second);
		// Once centred, the same room opens on a tap and becomes the second entry in clicked.
		assertSame(second.getItemObject(), clicked.get(1));
	}

	@Test
	public void dragLongerThanTheMinimumTurnsOnePageAndAShortOneSpringsBack() {
		Gallery gallery = gallery(new ArrayList<>());
		PagerScrollPane pane = gallery.getScrollPane();
		// A 40-unit leftward drag (600 to 560) is too short, so the pane springs back to scrollX
		// 0.
		drag(600, 560);
		driver.seconds(1);
		assertEquals(0f, pane.getScrollX(), 0.01f);
		assertTrue(item(gallery, 0).isInCenter());

		// A 300-unit leftward drag turns exactly one page, to room 1.
		drag(600, 300);
		driver.seconds(1);
		assertTrue(item(gallery, 1).isInCenter());
		assertFalse(item(gallery, 0).isInCenter());

		// Dragging back to the right turns back to the first page.
		drag(200, 500);
		driver.seconds(1);
		assertTrue(item(gallery, 0).isInCenter());
		assertEquals(0f, pane.getScrollX(), 0.01f);
	}

	/**
	 * Sends a down, four evenly spaced moves and an up, with a frame after each so the pane sees a
	 * steady stream of moves. For 600 to 300 the moves land at 525, 450, 375 and 300, all at y =
	 * 300.
	 */
	private void drag(float fromX, float toX) {
		float y = 300;
		driver.touch(MotionEvent.ACTION_DOWN, fromX, y);
		driver.frame();
		for (int i = 1; i <= 4; i++) {
			driver.touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y);
			driver.frame();
		}
		driver.touch(MotionEvent.ACTION_UP, toX, y);
		driver.frame();
	}
}
