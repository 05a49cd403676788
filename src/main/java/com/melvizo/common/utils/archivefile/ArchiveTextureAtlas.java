package com.melvizo.common.utils.archivefile;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A texture atlas read from a zip archive.
 */
public class ArchiveTextureAtlas extends TextureAtlas {

	public ArchiveTextureAtlas(TextureAtlasData data) {
		super(data);
	}
}
