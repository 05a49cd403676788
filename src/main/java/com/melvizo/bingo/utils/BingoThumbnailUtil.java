package com.melvizo.bingo.utils;

import com.melvizo.common.utils.ThumbnailUtil;

/**
 * Bingo specific thumbnail utility class
 *
 */
public class BingoThumbnailUtil extends ThumbnailUtil{
	
	private static String BINGO_DIRECTORY = "android/data/com.melvizo/bingo/";
	
	/**
	 * Builds the thumbnail path for the specific player
	 * @param ID
	 * @return path
	 */
	public static String getWinnerPath(int ID){
		// Relative path; for example ID 7 gives "android/data/com.melvizo/bingo/winner7.jpg".
		return BINGO_DIRECTORY+"winner"+ID+".jpg";
	}
}
