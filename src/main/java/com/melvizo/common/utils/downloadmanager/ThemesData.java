/*
 * Pairs a base URL with a map of theme data by key, and reads straight from the map it was given,
 * without copying it. getKeys returns the map's live key view, so later changes to the map show
 * through.
 */
package com.melvizo.common.utils.downloadmanager;

import java.util.Map;
import java.util.Set;

public class ThemesData {

	private String baseUrl;
	private Map<String, ThemeDataVO> themeDataMap;
	
	public ThemesData(String baseUrl, Map<String, ThemeDataVO> themeDataMap) {
		this.baseUrl = baseUrl;
		this.themeDataMap = themeDataMap;
	}
	
	public String getBaseUrl(){
		return baseUrl;
	}

	public Map<String, ThemeDataVO> getThemeDataMap() {
		return themeDataMap;
	}
	
	public Set<String> getKeys(){
		return themeDataMap.keySet();
	}
	
	public ThemeDataVO getThemeData(String key){
		return themeDataMap.get(key);
	}
}
