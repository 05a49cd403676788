/*
 * Downloads each listed theme item as a zip on a background thread, saving it locally and writing
 * a checksum file beside it. For each item the source is baseUrl + directory + item + ".zip" and
 * the target is pathOnSD + directory + item + ".zip". Both paths are built from the same directory
 * prefix. Each chunk's byte count goes to IDownloadProgress as it is read, and the final outcome
 * is reported once in onPostExecute. The isCustomRunning flag is set in onPreExecute and cleared
 * in onPostExecute. It decides whether a cancellation is reported at once or after the loop stops.
 */
package com.melvizo.common.utils.downloadmanager;

import android.os.AsyncTask;

import com.melvizo.common.utils.development.Logging;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ThemeDownloaderTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * The checksum is written as a Java long, so the .crc file holds 8 big-endian bytes from
     * ByteBuffer's default order.
     */
    public static final int CRC32_SIZE = 8;
    private static final String TAG = ThemeDownloaderTask.class.getSimpleName();
    private final String directory;
    private List<String> itemNames;
    /**
     * Written by setCustomCancelled and read on the background thread inside the copy loop, so it
     * is volatile to make the change visible there.
     */
    private volatile boolean isCustomCancelled = false;
    /**
     * True only between onPreExecute and onPostExecute. A cancel outside that window gets
     * downloadCancelled(false) straight away instead of waiting for onPostExecute.
     */
    private boolean isCustomRunning = false;
    private String baseUrl;
    private int sumCount = 0;
    private String pathOnSD;
    private DownloadManager.IDownloadProgress iDownloadProgress;

    public ThemeDownloaderTask(List<String> itemNames, String name, String baseUrl, String pathOnSD, DownloadManager.IDownloadProgress iDownloadProgress) {
        this.itemNames = itemNames;
        this.baseUrl = baseUrl;
        this.pathOnSD = pathOnSD;
        this.iDownloadProgress = iDownloadProgress;
        // The trailing separator lets the same prefix be appended both to pathOnSD and to baseUrl.
        this.directory = name + File.separator;
    }

    public boolean isCustomCancelled() {
        return isCustomCancelled;
    }

    /**
     * If the task is not running, the listener hears downloadCancelled(false) here. If it is
     * running, the loop stops and onPostExecute reports downloadCancelled(true), so each path
     * gives one callback.
     */
    public void setCustomCancelled(boolean customCancelled) {
        isCustomCancelled = customCancelled;
        if (!isCustomRunning){
            Logging.i(TAG, "cancelling not running");
            iDownloadProgress.downloadCancelled(false);
        }
    }

    /**
     * For example, pathOnSD "/sdcard/app/", name "blue" and item "cards" give the folder
     * "/sdcard/app/blue/", which is created if missing, and the file "/sdcard/app/blue/cards.zip".
     */
    private File createUrlDestination(String themeTypeName) {
        String fileName = themeTypeName + ".zip";
        File filename = new File(pathOnSD + directory);
        filename.mkdirs();
        filename = new File(filename, fileName);
        return filename;
    }

    private String createUrlSource(String themeTypeName, String baseUrl) {
        String fileName = themeTypeName + ".zip";
        return baseUrl + directory + fileName;
    }

    /**
     * Copies the URL's stream to destination in 1024-byte chunks through a CheckedInputStream, so
     * the CRC32 is computed on the bytes as they are read. Any exception, or cancellation, makes
     * it return false.
     */
    public boolean downloadFile(String source, File destination) {
        CheckedInputStream is = null;
        FileOutputStream os = null;
        FileOutputStream fileOutputStream = null;
        boolean result = true;
        try {
            byte[] bytes = new byte[1024];
            URL url = new URL(source);
            is = new CheckedInputStream(new BufferedInputStream(url.openStream()), new CRC32());
            os = new FileOutputStream(destination);
            fileOutputStream = new FileOutputStream(destination + ".crc");
            int count;
            // Cancellation is checked after each read, so a chunk that is read while cancelling is
            // not written.
            while ((count = is.read(bytes)) != -1 && !isCustomCancelled()) {
                os.write(bytes, 0, count);
                publishProgress(count);
            }
            // The checksum covers only the bytes read so far, so after a cancel it matches the
            // partial file, not the full item.
            fileOutputStream.write(ByteBuffer.allocate(CRC32_SIZE).putLong(is.getChecksum().getValue()).array(),0,CRC32_SIZE);
        } catch (Exception foe) {
            foe.printStackTrace();
            result = false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cancellation overrides a clean copy, so a stopped download never counts as a success.
        if (isCustomCancelled()){
            result = false;
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The value is the size of a single chunk, not a running total, so the listener must add
        // the values up itself.
        iDownloadProgress.notifyProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isCustomRunning = true;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        for (String next : itemNames) {
            String source = createUrlSource(next, baseUrl);
            File destination = createUrlDestination(next);
            boolean success = downloadFile(source, destination);
            if (!success) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        isCustomRunning = false;
        // Cancellation is checked before success, so a cancelled run reports only
        // downloadCancelled(true), even if every file finished.
        if (isCustomCancelled()) {
            Logging.i(TAG, "cancelling after running");
            iDownloadProgress.downloadCancelled(true);
        } else {
            if (success) {
                iDownloadProgress.downloadComplete();
            } else {
                iDownloadProgress.downloadFailed();
            }
        }
    }
}
