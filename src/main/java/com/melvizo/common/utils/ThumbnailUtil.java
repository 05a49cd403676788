/*
 * Downloads images on a background thread and writes them into external storage through libGDX. It
 * also builds the relative paths those files use and loads such files back as linearly filtered,
 * edge-clamped textures. A download reports through IThumbnailListener and passes back the
 * caller's returnValue unchanged, so one listener can tell several requests apart.
 * createImageFromFile deletes a file that fails to load as a texture, so the next call on it
 * returns null.
 */
package com.melvizo.common.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils.eMultiplier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ThumbnailUtil {

	private static final String TAG = "ThumbnailUtil";
	public static final String IMAGE_POSTFIX = ".jpg";
	public static final int WINNER_IMAGE_SIZE = 50;
	/**
	 * Both timeouts are in milliseconds, as URLConnection expects: 4 seconds to connect and 9
	 * seconds between reads.
	 */
	public static final int READ_TIMEOUT = 9000;
	public static final int CONNECTION_TIMEOUT = 4000;
	/**
	 * These are relative paths, which Gdx.files.external resolves against the external storage
	 * root.
	 */
	private static String COMMON_DIRECTORY = "android/data/com.melvizo/common/";
	private static String INVENTORY_DIRECTORY = COMMON_DIRECTORY+"inventory/";
	
	/**
	 * Same as the five-argument version, but saves the image as JPEG.
	 */
	public static void downloadThumbnail(final URL url, final String path, final IThumbnailListener thumbnailListener, final Object returnValue){
		downloadThumbnail(url, path, thumbnailListener, returnValue, CompressFormat.JPEG);
	}
	/**
   	 * Downloads the thumbnail from the supplied URL on a background thread and saves it to 'path' in external storage
   	 * @param url url of the thumbnail
   	 * @param path external path the image is written to
   	 */
    public static void downloadThumbnail(final URL url, final String path, final IThumbnailListener thumbnailListener, 
    		final Object returnValue, final CompressFormat format){
    	// The listener runs on this new thread, not on the caller's thread, so any UI work it does
    	// has to be posted to the right thread.
    	Runnable r = new Runnable() {

			@Override
			public void run() {
				try {
					Bitmap bitmap;
					URLConnection connection = url.openConnection();
					connection.setConnectTimeout(CONNECTION_TIMEOUT);
	    			connection.setReadTimeout(READ_TIMEOUT);
					InputStream is = connection.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
			    	if(bitmap != null){
			    		// Starting capacity for the compressed bytes, at two bytes per pixel: a
			    		// 100x50 bitmap starts at 10,000 bytes, and the stream grows past this
			    		// when needed.
			    		int byteSizeGuess = bitmap.getWidth() * bitmap.getHeight() * 2;	//sizeguess
			    		while(true){
			    			ByteArrayOutputStream out = new ByteArrayOutputStream(byteSizeGuess);
				    		if(bitmap.compress(format, 100, out)){	//full quality
			    				FileHandle handle = Gdx.files.external(path);
			    				byte[] bytes = out.toByteArray();
			    				// false overwrites any existing file at the path instead of
			    				// appending to it.
			    				handle.writeBytes(bytes, false);
			    				Logging.d(TAG, "download ok");
						    	if(thumbnailListener != null)
						    		thumbnailListener.onDownloadOk(returnValue);
			    				return;
			    			}
				    		// The output stream grows on its own, so a failed compress is not a
				    		// buffer size problem and retrying cannot help; the error callback fires.
				    		byteSizeGuess = byteSizeGuess * 3 / 2;	//fail, get a new guess, can not be reused for jpg it seems
				    		break;
			    		}
			    	}
			    	// Reached when decoding returned null or compress failed, so the error callback fires.
			    	is.close();
			    	Logging.d(TAG, url+" download failed");	
			    	if(thumbnailListener != null)
			    		thumbnailListener.onDownloadError(returnValue);
				} catch (Exception e) {
					Logging.e(TAG, url+" image failed");	
					if(thumbnailListener != null)
			    		thumbnailListener.onDownloadError(returnValue);
				}
				
			}};
		(new Thread(r)).start();
    }
    
    public static TextureRegion getInventoryImage(String inventoryImageName){
    	// The file is looked up in the folder for the current size multiplier, so the same name
    	// maps to a different file for each multiplier.
    	String path = getUserInventoryPath(GdxGame.getSizeMultiplier(), inventoryImageName);	
    	final FileHandle handle = Gdx.files.external(path);
    	if(handle.exists()){
    		try{
	    		// A file that fails to load yields null, the same as a missing file, and unlike in
	    		// createImageFromFile it is not deleted.
	    		Texture texture = new Texture(handle);
	    		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
	    		return new TextureRegion(texture);
    		}catch(Exception e){};
    	}
    	return null;
    }
    
    public static String getPlayerPath(int playerId){
    	// For example, playerId 7 gives "android/data/com.melvizo/common/player_7.jpg".
    	return new StringBuilder(COMMON_DIRECTORY).append("player_").append(playerId).
    				append(IMAGE_POSTFIX).toString();
    }
    public static String getWinnerPath(int winnerId){
    	// Unlike getPlayerPath there is no underscore, so winnerId 3 gives
    	// "android/data/com.melvizo/common/winner3.jpg".
    	return new StringBuilder(COMMON_DIRECTORY).append("winner").append(winnerId).
    				append(IMAGE_POSTFIX).toString();
    }
    public static String getUserImagePath(String userID){
    	// The ID becomes the file name with ".jpg" added, so "abc" gives
    	// "android/data/com.melvizo/common/abc.jpg".
    	return new StringBuilder(COMMON_DIRECTORY).append(userID).
    				append(IMAGE_POSTFIX).toString();
    }
    
    public static String getUserInventoryPath(eMultiplier sizeMultiplier, String inventoryName){
    	// For example, "android/data/com.melvizo/common/inventory/" + folder + separator +
    	// inventoryName, with no extension added.
    	return new StringBuilder(INVENTORY_DIRECTORY).append(sizeMultiplier.getFolder()).append(File.separator).append(inventoryName).toString();
    }
    
    /**
     * Callbacks for downloadThumbnail; value is the returnValue passed to that call.
     */
    public interface IThumbnailListener {
    	public void onDownloadOk(Object value);
    	public void onDownloadError(Object value);
    }
    
    
    public static TextureRegion createImageFromFile(String file){
		FileHandle imageHandle = Gdx.files.external(file);
		Texture texture;
		// Only an existing file is loaded; a missing file returns null and nothing is reported.
		if(imageHandle != null && imageHandle.exists()){
			try{
				texture = new Texture(imageHandle);
			}catch(Exception e){
				// A file that exists but cannot be loaded as a texture is reported and deleted, so
				// a later call on the same path returns null as for a missing file.
				MelvizoSafeException.send(imageHandle+" may be corrupted", 1);
				tryToDelete(imageHandle);
				return null;
			}
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
			Logging.i(TAG, "image created: "+imageHandle);
			return new TextureRegion(texture);
		}else{
			return null;
		}
	}
	
	/**
	 * A failed delete is only printed, so it never reaches the caller.
	 */
	private static void tryToDelete(FileHandle handle){
		try{
			handle.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
}
