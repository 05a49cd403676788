/*
 * Writes a string to a named file under a directory path, creating the directory first if needed,
 * and reads such a file back as one string. Neither method throws: writing returns false on
 * failure, and reading returns an empty string.
 */
package com.melvizo.common.utils;

import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.Logging;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadWriteToSDUtil {

	private static final String TAG = "ReadWriteToSDUtil";

	public static boolean writeToFile(String content, String path, String filename){
		FileWriter writer = null;
		try {
			Logging.e(TAG, "writing to sd file "+content);
			File dir = new File(path);
			// mkdirs also creates missing parent directories; its result is not checked, so a
			// failure shows up as an IOException when the writer opens.
			if(!dir.exists())
				dir.mkdirs();
			// FileWriter without an append flag truncates the file, so each call replaces the
			// file's contents rather than adding to them.
			writer = new FileWriter(new File(dir, filename));
			writer.append(content);	//TODO add newline and key here
			writer.flush();
			// The writer is closed here and again in finally; closing an already closed FileWriter
			// has no further effect.
			writer.close();
			return true;
		} catch (IOException e1) {
			e1.printStackTrace();
			Logging.e(TAG, e1.getMessage());
		} finally {
			if(writer != null){
				try {
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * Lines are joined with no separator, so line breaks are lost. A missing or unreadable file
	 * returns "", the same as an empty file, and is reported through MelvizoSafeException.
	 */
	public static String readFromFile(String path, String filename){
		
		File dir = new File(path);
		InputStreamReader inputStreamReader = null;
		
		Logging.e(TAG, "read from sd file ");
		
		try {
			// If the file cannot be opened, the reader stays null and finally has nothing to
			// close.
			InputStream inputStream = new BufferedInputStream(new FileInputStream(new File(dir, filename)));
			inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString = "";
			StringBuilder stringBuilder = new StringBuilder();
			while ( (receiveString = bufferedReader.readLine()) != null ) {
				stringBuilder.append(receiveString);
			}
			inputStream.close();
			return stringBuilder.toString();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			MelvizoSafeException.send("Failed to read mixpanel file on sd: "+e.getMessage(), 1);
		} catch (IOException e) {
			e.printStackTrace();
			MelvizoSafeException.send("Can not read mixpanel file in sd: "+e.getMessage(), 1);
		} finally {
			// Closing the reader also closes the streams it wraps, so the file is released on both
			// the success and the error path.
			if(inputStreamReader != null){
				try {
					inputStreamReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
}
