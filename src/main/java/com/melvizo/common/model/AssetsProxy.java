/*
 * Wraps a libGDX AssetManager, held as the proxy data, that queues, loads, returns and unloads
 * texture atlases and sounds, including atlases read from zip archives. Paths are queued with
 * load, loadArchivedAssets or loadSounds, and they load only as update is called repeatedly;
 * isReady and getProgress show completion, and the get methods expect loading to be done.
 * loadArchived must precede queuing archive atlases, since it opens the zips and installs the
 * loader that reads from them. The open ZipFile handles live in archiveFiles until they are
 * replaced or closed in onRemove.
 */
package com.melvizo.common.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.archivefile.ArchiveFileHandleResolver;
import com.melvizo.common.utils.archivefile.ArchiveTextureAtlas;
import com.melvizo.common.utils.archivefile.ArchiveTextureAtlasLoader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.mediators.loader.AssetsLoaderMediatorBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.apache.commons.lang3.StringUtils;

public class AssetsProxy extends CommonBaseProxy {

	private static final String TAG = AssetsProxy.class.getSimpleName();
	private static final String PXY = "asset_proxy";

	private ZipFile[] archiveFiles;

	public AssetsProxy(String proxyName) {
		super(proxyName, new AssetManager());
		getAssetManager().getLogger().setLevel(Logger.DEBUG);
	}

	private AssetManager getAssetManager() {
		return (AssetManager) getData();
	}

	/**
	 * Null or empty paths are skipped; nothing loads until update runs.
	 */
	public void load(String... filesToLoad) {
		for (String path : filesToLoad) {
			if (StringUtils.isEmpty(path)) {
				continue;
			}
			getAssetManager().load(path, TextureAtlas.class);
		}
	}

	public void loadArchivedAssets(String ... archivePathsToLoad){
		Logging.i(TAG, "loadArchivedAssets thread id = "+Thread.currentThread().getId());
		for (String path : archivePathsToLoad) {
			if (StringUtils.isEmpty(path)) {
				continue;
			}
			Logging.i(TAG, "loaddin zip " + path);
			getAssetManager().load(path, ArchiveTextureAtlas.class);
		}
	}

	/**
	 * A path already loaded as any type is not queued again.
	 */
	public void loadSounds(String... filesToLoad) {
		for (String path : filesToLoad) {
			if (isSoundLoaded(path)) {
				continue;
			}
			getAssetManager().load(path, Sound.class);
		}
	}

	/**
	 * libGDX reports progress 1 when nothing is queued, so this is also true before any load call.
	 */
	public boolean isReady() {
		return getAssetManager().getProgress() >= 1.0f;
	}

	public boolean update() {
		return getAssetManager().update();
	}

	/**
	 * Returns the asset only if it is loaded as the given type; otherwise the error is reported
	 * through ErrorUtils, and null comes back if that call returns.
	 */
	private <T> T getAsset(String path, Class<T> type) {
		T res = null;
		if (getAssetManager().isLoaded(path, type)) {
			res = getAssetManager().get(path, type);
		} else {
			ErrorUtils.throwException(TAG, path + " is not loaded");
		}
		return res;
	}

	public final TextureAtlas getAsset(String path) {
		return getAsset(path, TextureAtlas.class);
	}

	public final TextureAtlas getAssetSafe(String path) {
		TextureAtlas res = null;
		if (getAssetManager().isLoaded(path)) {
			res = (TextureAtlas)getAssetManager().get(path);
		} else {
			ErrorUtils.throwException(TAG, path + " is not loaded");
		}
		return res;
	}



	/**
	 * Keeps the order of the given paths; each entry comes from getAssetSafe, so an unloaded path
	 * reports an error.
	 */
	public final TextureAtlas[] getAssets(String... filesToLoad) {
		List<TextureAtlas> res = new ArrayList<TextureAtlas>();
		for (String path : filesToLoad) {
			Logging.i(TAG, "getassets thread id = "+Thread.currentThread().getId() +" "+ path);
			res.add(getAssetSafe(path));
		}
		return res.toArray(new TextureAtlas[res.size()]);
	}

	public boolean isSoundLoaded(String path) {
		return getAssetManager().isLoaded(path);
	}

	public Sound getSound(String path) {
		return getAsset(path, Sound.class);
	}

	public Array<Sound> getAllSounds() {
		Array<Sound> out = new Array<Sound>();
		return getAssetManager().getAll(Sound.class, out);
	}

	public float getProgress() {
		return getAssetManager().getProgress();
	}

	public int getQue() {
		return getAssetManager().getQueuedAssets();
	}

	/**
	 * Paths that are not loaded are skipped; the callback, if given, runs once after all unload
	 * calls.
	 */
	public void unloadAsset(AssetsLoaderMediatorBase.IUnloadFinished finished, String... filesToUnload) {
		for (String path : filesToUnload) {
			if (getAssetManager().isLoaded(path)) {
				getAssetManager().unload(path);
			}
		}
		if(finished != null){
		  finished.onFinish();
		}
	}

	@Override
	public void onRemove() {
		getAssetManager().clear();
		closeArchives(archiveFiles);
		archiveFiles = null;
		super.onRemove();
	}

	/**
	 * A failed close is only logged and the loop continues; null slots from a partly filled array
	 * are skipped.
	 */
	private static void closeArchives(ZipFile[] zips) {
		if (zips == null) {
			return;
		}
		for (ZipFile zip : zips) {
			if (zip == null) {
				continue;
			}
			try {
				zip.close();
			} catch (IOException e) {
				Logging.i(TAG, "zip close failed " + zip.getName());
			}
		}
	}


	public void loadArchived(List<String> pathToArchiveAssets) throws IOException {
		ZipFile[] files = new ZipFile[pathToArchiveAssets.size()];
		int j =0;
		try {
			for(String path : pathToArchiveAssets){
				FileHandle fileHandle = Gdx.files.absolute(path);
				File f = fileHandle.file();
				if(f.exists()){
					Logging.i(TAG, "zip exist "+ f.getAbsolutePath());
				}
				// Throws IOException if the file is missing or not a zip; the exists check above
				// only logs.
				files[j] = new ZipFile(f);
				j++;
			}
		} catch (IOException e) {
			// Closes the zips opened so far, then rethrows, leaving archiveFiles and the installed
			// loader unchanged.
			closeArchives(files);
			throw e;
		}
		Logging.i(TAG,"load archive thread id = " +  Thread.currentThread().getId());
		ArchiveFileHandleResolver resolver = new ArchiveFileHandleResolver(files);
		// The new loader is set before the previous zips are closed, so the manager is never left
		// with a loader over closed files.
		ZipFile[] previous = archiveFiles;
		archiveFiles = files;
		getAssetManager().setLoader(ArchiveTextureAtlas.class, new ArchiveTextureAtlasLoader(resolver));
		closeArchives(previous);
	}
}
