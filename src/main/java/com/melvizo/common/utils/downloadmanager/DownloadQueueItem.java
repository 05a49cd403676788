/*
 * Pairs a theme's catalogue data with the names of its items still missing from storage.
 * DownloadManager queues these and uses both to size and start one download.
 */
package com.melvizo.common.utils.downloadmanager;

import java.util.List;

public class DownloadQueueItem {
	private ThemeDataVO themeData;
	
	private List<String> themeItemsForDownload;
	
	public DownloadQueueItem(ThemeDataVO themeData, List<String> themeItemsForDownload) {
		super();
		this.themeData = themeData;
		this.themeItemsForDownload = themeItemsForDownload;
	}
	
	public ThemeDataVO getThemeData() {
		return themeData;
	}
	public void setThemeData(ThemeDataVO themeData) {
		this.themeData = themeData;
	}
	public List<String> getThemeItemsForDownload() {
		return themeItemsForDownload;
	}
	public void setThemeItemsForDownload(List<String> themeItemsForDownload) {
		this.themeItemsForDownload = themeItemsForDownload;
	}
	
}
