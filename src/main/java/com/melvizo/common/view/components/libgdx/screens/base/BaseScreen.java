/*
 * Base screen that holds a stage and an ordered array of texture atlases, and resolves regions,
 * sprites and bitmap fonts by name against those atlases. Lookups scan the atlases in the order
 * given and return the first match. The region lookups and the indexed sprite lookup log an error
 * and return null on a miss. Fonts are built reflectively by an inner factory that caches each
 * font's data file handle per name and font class. Lifecycle callbacks only log, except hide(),
 * which disposes the screen by clearing the font cache and dropping the stage and atlas
 * references.
 */
package com.melvizo.common.view.components.libgdx.screens.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.interfaces.IDestroyableView;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseScreen implements Screen, IDestroyableView
{
	private static final String TAG = "BaseScreen";

	private BaseStage stage;
	/**
	 * Searched front to back, so a region in an earlier atlas shadows a same-named region in a
	 * later one.
	 */
	private TextureAtlas[] atlases;

	private FontFactory fontFactory;

	public BaseScreen(BaseStage stage, TextureAtlas... atlases)
	{
		this.stage = stage;
		this.atlases = atlases;
		fontFactory = new FontFactory();
	}

	public void addActor (Actor actor)
	{
		stage.addActor(actor);
	}

	public BaseStage getStage()
	{
		return stage;
	}

	public final GdxFont createFont(String fontName)
	{
		return fontFactory.getFont(fontName, findRegion(fontName), GdxFont.class);
	}

	/**
	 * Keys the cache and the data file by name plus id: createFont("score", 2) reads "score_2.fnt"
	 * through GdxUtils.getFontPath and pairs it with region "score" at index 2.
	 */
	public GdxFont createFont(String fontName, int id)
	{
		return fontFactory.getFont(fontName + "_" + id, findRegion(fontName, id), GdxFont.class);
	}

	public final BaseLineGdxFont createBaseLineFont(String fontName)
	{
		return fontFactory.getFont(fontName, findRegion(fontName), BaseLineGdxFont.class);
	}

	public BaseLineGdxFont createBaseLineFont(String fontName, int id)
	{
		return fontFactory.getFont(fontName + "_" + id, findRegion(fontName, id), BaseLineGdxFont.class);
	}

	public TextureRegion findRegion(String regionName)
	{
		for (TextureAtlas atlas : atlases)
		{
			TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);
			if (region != null) return region;
		}
		Logging.e(TAG, regionName + " not found");
		return null;
	}

	public TextureRegion findRegion(String regionName, int id)
	{
		for (TextureAtlas atlas : atlases)
		{
			TextureAtlas.AtlasRegion region = atlas.findRegion(regionName, id);
			if (region != null) return region;
		}
		Logging.e(TAG, regionName + " not found");
		return null;
	}

	/**
	 * An atlas that returns an empty array counts as a miss, so the search moves on to the next
	 * atlas.
	 */
	public Array<TextureAtlas.AtlasRegion> findRegions(String regionName)
	{
		for (TextureAtlas atlas : atlases)
		{
			Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(regionName);
			if (regions != null && regions.size > 0) return regions;
		}
		Logging.e(TAG, regionName + " not found");
		return null;
	}

	public Sprite createSprite(String regionName)
	{
		for (TextureAtlas atlas : atlases)
		{
			Sprite sprite = atlas.createSprite(regionName);
			if (sprite != null) return sprite;
		}
		// Unlike the other lookups, a miss here returns null without logging.
		return null;
	}

	public Sprite createSprite(String regionName, int index)
	{
		for (TextureAtlas atlas : atlases)
		{
			Sprite sprite = atlas.createSprite(regionName, index);
			if (sprite != null) return sprite;
		}
		Logging.e(TAG, regionName + " not found");
		return null;
	}
	public Array<Sprite> createSprites(String regionName)
	{
		Array<TextureAtlas.AtlasRegion> regions = findRegions(regionName);
		Array<Sprite> sprites = new Array<>();
		// Sprites are requested by index i+1, so three regions yield createSprite(name, 1), (name,
		// 2) and (name, 3); with no regions the returned array is empty rather than null.
		for(int i = 0; regions != null && i < regions.size; i++)
		{
			sprites.add(createSprite(regionName, i+1));
		}
		Logging.e(TAG, regionName + " not found");
		return sprites;
	}

	@Override public void resize(int width, int height)
	{
		Logging.i(TAG, "Resizing screen: " + getClass().getSimpleName() + " to: " + width + " x " + height);
	}

	@Override public void render(float delta){}
	@Override public void show()
	{
		Logging.i(TAG, "Showing screen: " + getClass().getSimpleName());
	}

	@Override public void pause()
	{
		Logging.i(TAG, "Pausing screen: " + getClass().getSimpleName());
	}
	@Override public void resume()
	{
		Logging.i(TAG, "Resuming screen: " + getClass().getSimpleName());
	}
	@Override public void hide()
	{
		Logging.i(TAG, "Hiding screen: " + getClass().getSimpleName());
		// Hiding tears the screen down, so a screen that is hidden is disposed rather than kept
		// for a later show().
		dispose();
	}

	@Override
	public void dispose()
	{
		Logging.i(TAG, "Disposing screen: " + getClass().getSimpleName());
		fontFactory.dispose();
		fontFactory = null;
		stage = null;
		atlases = null;
	}

	/**
	 * Only the font data file handles are cached; each getFont call still constructs a new font
	 * instance.
	 */
	private class FontFactory
	{
		private final static String FONTS_EXTENTION = ".fnt";
		private final Map<String, FileHandle> cachedFontDataFiles = new HashMap<>();

		private FontFactory() { }

		private void dispose()
		{
			cachedFontDataFiles.clear();
		}

		private <T extends BaseGdxFont> T getFont(String fontName, TextureRegion textureRegion, Class<T> fontClass)
		{
			// The key combines the name and the class, so the same name built as GdxFont and as
			// BaseLineGdxFont gets separate cache entries.
			String fontDataHash = fontName + fontClass.getSimpleName();
			FileHandle fontData = cachedFontDataFiles.get(fontDataHash);

			if (fontData == null)
			{
				fontData = Gdx.files.internal(GdxUtils.getFontPath(fontName + FONTS_EXTENTION));
				cachedFontDataFiles.put(fontDataHash, fontData);
			}
			BaseGdxFont font = null;
			try {
				// The font class needs a (FileHandle, TextureRegion) constructor; any reflection
				// or construction failure is reported through ErrorUtils and the method returns
				// null.
				font = fontClass.getDeclaredConstructor(FileHandle.class, TextureRegion.class).newInstance(fontData, textureRegion);
			} catch (Exception e) {
				ErrorUtils.exception(e);
			}
			return (T) font;
		}
	}
}
