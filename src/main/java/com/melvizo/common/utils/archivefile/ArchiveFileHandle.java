/*
 * Presents one zip entry as a libGDX file handle, so asset loaders can read atlases and their
 * pages from a downloaded archive. Each query looks the entry up again by path, so a null archive
 * or a missing entry reads as not existing, with length 0, and read throws. child, sibling and
 * parent make new handles on the same archive by editing the slash-separated path.
 */
package com.melvizo.common.utils.archivefile;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A file inside a zip archive, by its entry path.
 */
public class ArchiveFileHandle extends FileHandle {

	private final ZipFile archive;
	private final String entryPath;

	public ArchiveFileHandle(ZipFile archive, String entryPath) {
		// The super class gets a File of the entry path, so inherited FileHandle methods see the
		// entry's name.
		super(new File(entryPath), Files.FileType.Classpath);
		this.archive = archive;
		// Zip entry names use '/', so "images\a.atlas" is looked up as "images/a.atlas".
		this.entryPath = entryPath.replace('\\', '/');
	}

	private ZipEntry entry() {
		return archive == null ? null : archive.getEntry(entryPath);
	}

	@Override
	public InputStream read() {
		ZipEntry entry = entry();
		if (entry == null) {
			throw new GdxRuntimeException("File not found in archive: " + entryPath);
		}
		try {
			return archive.getInputStream(entry);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading " + entryPath + " from archive", e);
		}
	}

	@Override
	public boolean exists() {
		return entry() != null;
	}

	@Override
	public boolean isDirectory() {
		ZipEntry entry = entry();
		return entry != null && entry.isDirectory();
	}

	@Override
	public long length() {
		ZipEntry entry = entry();
		return entry == null ? 0 : entry.getSize();
	}

	@Override
	public FileHandle child(String name) {
		// An empty path is the archive root: the child "a.png" of the root is "a.png", not
		// "/a.png".
		return new ArchiveFileHandle(archive, entryPath.length() == 0 ? name : entryPath + "/" + name);
	}

	@Override
	public FileHandle sibling(String name) {
		return parent().child(name);
	}

	@Override
	public FileHandle parent() {
		// The parent of "images/a.atlas" is "images"; that of "a.atlas" is the root "".
		int slash = entryPath.lastIndexOf('/');
		return new ArchiveFileHandle(archive, slash < 0 ? "" : entryPath.substring(0, slash));
	}
}
