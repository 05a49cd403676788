package com.melvizo.common.utils.archivefile;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.util.zip.ZipFile;

/**
 * Resolves asset names to entries of downloaded zip archives: the first archive holding the name
 * gives the file.
 */
public class ArchiveFileHandleResolver implements FileHandleResolver {

	private final ZipFile[] archives;

	public ArchiveFileHandleResolver(ZipFile[] archives) {
		this.archives = archives;
	}

	@Override
	public FileHandle resolve(String fileName) {
		for (ZipFile archive : archives) {
			if (archive.getEntry(fileName) != null) {
				return new ArchiveFileHandle(archive, fileName);
			}
		}
		// Not in any archive: a handle that does not exist.
		return new ArchiveFileHandle(archives.length > 0 ? archives[0] : null, fileName);
	}
}
