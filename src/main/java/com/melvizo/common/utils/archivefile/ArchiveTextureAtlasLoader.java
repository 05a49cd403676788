package com.melvizo.common.utils.archivefile;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Loads texture atlases, and their page images, out of zip archives. The pages are created
 * together with the atlas, on the thread that runs synchronous loaders.
 */
public class ArchiveTextureAtlasLoader extends SynchronousAssetLoader<ArchiveTextureAtlas, AssetLoaderParameters<ArchiveTextureAtlas>> {

	public ArchiveTextureAtlasLoader(ArchiveFileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public ArchiveTextureAtlas load(AssetManager assetManager, String fileName, FileHandle file,
			AssetLoaderParameters<ArchiveTextureAtlas> parameter) {
		return new ArchiveTextureAtlas(new TextureAtlas.TextureAtlasData(file, file.parent(), false));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
			AssetLoaderParameters<ArchiveTextureAtlas> parameter) {
		return null;
	}
}
