/*
 * Holds one theme's catalogue entry: its name, its total size and a map from item name to the hash
 * and byte size read from JSON. DownloadManager looks items up by name to check stored copies and
 * to sum download sizes.
 */
package com.melvizo.common.utils.downloadmanager;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.base.BaseVO;

import java.util.HashMap;
import java.util.Map;

public class ThemeDataVO extends BaseVO {

	private static final String TAG = ThemeDataVO.class.getSimpleName();
	
	public class ThemeItemDataVO extends BaseVO {
		private long hash;
		private long size;
		
		private ThemeItemDataVO(long hash, long size) {
			this.hash = hash;
			this.size = size;
		}

		/**
		 * @return the crc
		 */
		public long getHash() {
			return hash;
		}

		/**
		 * @return the size
		 */
		public long getSize() {
			return size;
		}
	}
    private Map<String, ThemeItemDataVO> themes = new HashMap<String, ThemeItemDataVO>();
    private String themeName;
    /**
     * Comes from the catalogue's themeSum and is used for the free-space check instead of the item
     * sizes.
     */
    private long themeSize;
    
	public void addItem(String key, long hash, long size) {
        ThemeItemDataVO item = new ThemeItemDataVO(hash, size);
        Logging.i(TAG, "add item " + item + " " + key);
        // A repeated key replaces the earlier item.
        themes.put(key, item);
	}
	
	public long getCrcByItemType(eThemeDataItemType type) {
		return getCrcByItemName(type.getName());
	}
	
	public long getSizeByItemType(eThemeDataItemType type) {
		return getSizeByItemName(type.getName());
	}

	public long getCrcByItemName(String name) {	
		// An unknown name makes get return null, so this and getSizeByItemName throw
		// NullPointerException.
		return themes.get(name).getHash();
	}
	
	public long getSizeByItemName(String name) {
		return themes.get(name).getSize();
	}

	public Map<String, ThemeItemDataVO> getThemes() {
		return themes;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public long getThemeSize() {
		return themeSize;
	}

	public void setThemeSize(long themeSize) {
		this.themeSize = themeSize;
	}
}
