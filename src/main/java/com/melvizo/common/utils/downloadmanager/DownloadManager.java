/*
 * Fetches a JSON catalogue of themes from a remote endpoint and downloads every theme item that is
 * not yet on storage as a zip, which sits beside a ".crc" file holding its expected hash. Themes
 * wait in a DownloadQueue and run one at a time. deQueueThemeForDownload picks a storage root with
 * enough free space and starts a ThemeDownloaderTask, whose callbacks through iDownloadProgress
 * either start the next queued theme or drive the forced path. forceDownloadTheme clears the queue
 * to fetch one theme first, retries it on failure and reports progress to its listener, then
 * resumes all themes. requestRemoteContentPackage must load the catalogue before any download
 * method runs.
 */
package com.melvizo.common.utils.downloadmanager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.model.DownloadProxy;
import com.melvizo.common.utils.connection.HttpConnectionHelper;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.GdxGame;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DownloadManager {
    private static final String TAG = "DownloadManager";

    public static final String MELVIZO_BASE_DIRECTORY = "android/data/com.melvizo/";

    private static final long INVALID_CRC = -1;

    public interface IDownloadProgress {
        void notifyProgress(long progress);

        void downloadComplete();

        void downloadFailed();

        void downloadCancelled(boolean isDestroyed);
    }

    public static final String RESOURCES_FOLDER = "resources/";
    /**
     * version, productPath and requestResourcesPackageUrl are static, so all instances share them,
     * and nothing here assigns them; they feed the request bundle, the external path and the
     * request URL.
     */
    protected static String version;
    private Context context;
    private DownloadQueue downloadQueue = new DownloadQueue();
    private ThemesData themesData = null;
    /**
     * Allows one download at a time. It is set when a task starts and cleared only in the
     * finishing callbacks or when no storage has room, so dequeuing while it is true starts
     * nothing.
     */
    private boolean isDownloading = false;
    protected static String productPath;
    protected static String requestResourcesPackageUrl;
    private DownloadProxy.IForceDownloadListener iForceDownloadListener;
    private String forceThemeKey;
    /**
     * Retries left for the forced theme. Each request sets it to 3, so a forced theme gets up to
     * four attempts before failure is reported.
     */
    private int forceDownloadRetries = 0;
    private boolean isDownloadThemeForced;
    /**
     * totalDownloadSize is the byte sum of the items in the running task. totalProgress holds the
     * weighted bytes of this attempt, totalFailedProgress the share credited from failed attempts,
     * and notFailedPercent the weight given to each new byte.
     */
    private long totalDownloadSize = 0;
    private float totalProgress = 0;
    private float totalFailedProgress = 0;
    private float notFailedPercent = 1;
    private float currentProgress = 0;
    private ThemeDownloaderTask themeDownloaderTask;

    /**
     * Callbacks for each started task. The complete, failed and cancelled callbacks all clear
     * isDownloading so that a later dequeue can start a task.
     */
    private IDownloadProgress iDownloadProgress = new IDownloadProgress() {

        @Override
        public void notifyProgress(long byteDownloaded) {
            // The weighting lets a retry continue from the shown percentage. Suppose an attempt
            // fails at 40% of 1000 bytes and no item finished: totalFailedProgress becomes 400 and
            // the weight 0.6, so fetching all 1000 bytes again adds 600 and ends at 100%.
            totalProgress += byteDownloaded * notFailedPercent;
            currentProgress = totalProgress + totalFailedProgress;
            float cp = (currentProgress / (totalDownloadSize)) * 100;
            if (isDownloadThemeForced && iForceDownloadListener != null) {
                iForceDownloadListener.downloadProcess(cp);
            }
            if (cp < 0.1f || cp > 99.9f) {
                Logging.i(TAG, "progress " + cp + "% " + totalProgress + " " + currentProgress + " " + totalDownloadSize + " " + notFailedPercent + " " + totalFailedProgress);
            }
        }

        @Override
        public void downloadComplete() {
            Logging.i(TAG, "download complete");
            isDownloading = false;
            resetDownloadProgressParams();
            if (isDownloadThemeForced) {
                Logging.i(TAG, "download complete 1 " + forceThemeKey);
                isDownloadThemeForced = false;
                iForceDownloadListener.downloadCompleted();
                iForceDownloadListener = null;

                // Background downloading restarts from a cleared queue over every theme, and
                // downloadTheme skips the themes that are already valid.
                downloadAllThemes();
            } else {
                deQueueThemeForDownload();
            }
        }

        @Override
        public void downloadFailed() {
            isDownloading = false;
            Logging.i(TAG, "thread id downloadFailed- " + Thread.currentThread().getId());
            if (isDownloadThemeForced) {
                totalProgress = 0;
                // The failed fraction is applied to the size of the items still missing, which are
                // re-checked on disk. New bytes are weighted by the remainder.
                float failedFraction = currentProgress / totalDownloadSize;
                ThemeDataVO forcedThemeData = getThemeDataByThemeKey(forceThemeKey);
                totalFailedProgress = failedFraction * calculateTotalDownloadSize(getThemeItemsForDownload(forcedThemeData), forcedThemeData);
                notFailedPercent = 1 - failedFraction;

                if (forceDownloadRetries > 0) {
                    forceDownloadRetries--;
                    forceDownloadTheme();
                } else {
                    // With no retries left, forced mode ends and all themes resume before the
                    // listener hears of the failure.
                    isDownloadThemeForced = false;
                    downloadAllThemes();
                    iForceDownloadListener.downloadFailed();
                }
            } else {
                // A failed background theme is dropped and is only queued again by a later
                // downloadAllThemes.
                deQueueThemeForDownload();
            }
        }

        @Override
        public void downloadCancelled(boolean isDestroyed) {
            isDownloading = false;
            if (isDestroyed) {
                resetDownloadProgressParams();
            }
            if (isDownloadThemeForced) {
                Logging.i(TAG, "download canceled force downloading " + forceThemeKey);
                // When forceDownloadTheme cancels a running task, isDownloading stays true until
                // this callback runs, so its own dequeue starts nothing. Forced mode is back on by
                // then, so the forced theme is started here.
                downloadTheme(forceThemeKey, iForceDownloadListener);
            } else {
                deQueueThemeForDownload();
            }

            Logging.i(TAG, "thread id check 3 - " + Thread.currentThread().getId());
        }
    };

    public DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the path of a stored item whose .crc sidecar matches the catalogue hash, trying
     * external storage before internal, or null when neither copy matches. The zip is only tested
     * for existence.
     */
    public static String isThemeItemOnSDAndValid(String item, ThemeDataVO dataVO) {
        String exPath = getThemeItemPathOnSpecificSD(true, dataVO.getThemeName(), item);
        if (Gdx.files.absolute(exPath).exists() && checkThemeItemCrc(exPath, dataVO.getCrcByItemName(item))) {
            return exPath;
        }

        String inPath = getThemeItemPathOnSpecificSD(false, dataVO.getThemeName(), item);
        if (Gdx.files.absolute(inPath).exists() && checkThemeItemCrc(inPath, dataVO.getCrcByItemName(item))) {
            return inPath;
        }

        return null;
    }

    /**
     * A missing or unreadable sidecar gives -1, which matches no hash other than -1.
     */
    private static boolean checkThemeItemCrc(String exPath, long crc) {
        String crcPath = exPath + ".crc";

        long crcInt = getCheckSumCRC32(crcPath);
        Logging.i(TAG, crcInt + " - crc - " + crc);
        return crcInt == crc;
    }

    private static String getThemeItemPathOnSpecificSD(boolean externalSD, String theme, String item) {
        // Theme "a" with item "b" gives a/b.zip under the chosen root.
        String path = theme + File.separator + item + ".zip";
        return (externalSD ? getResourcesExternalSdPath() : getResourcesInternalSdPath()) + path;
    }

    public static String getResourcesInternalSdPath() {
        return Gdx.files.getLocalStoragePath() + RESOURCES_FOLDER;
    }

    public static String getResourcesExternalSdPath() {
        // productPath is joined with no separator: "x/" gives
        // android/data/com.melvizo/x/resources/ under external storage.
        return Gdx.files.getExternalStoragePath() + MELVIZO_BASE_DIRECTORY + productPath + RESOURCES_FOLDER;
    }

    /**
     * Reads the first eight bytes as a big-endian long, which is the ByteBuffer default. Any
     * exception, such as a missing file, returns -1. Bytes that a short file leaves unread stay
     * zero.
     */
    public static long getCheckSumCRC32(String file) {
        long CRC = -1;

        RandomAccessFile f = null;
        byte[] data = new byte[8];
        try {
            f = new RandomAccessFile(file, "r");
            f.read(data, 0, 8);
            CRC = ByteBuffer.wrap(data).getLong();
        } catch (Exception e) {
            Logging.d(TAG, "unknown exception: " + e.getMessage());
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return CRC;
    }

    protected abstract eThemeDataItemType[] getThemeTypeValues();

    /**
     * themesData must already be set. A theme is queued only if it has missing items, and only the
     * head of the queue starts when nothing is running.
     */
    public void downloadAllThemes() {
        Logging.i(TAG, "download all");
        downloadQueue.clearAll();
        for (String item : themesData.getKeys()) {
            downloadTheme(item, null);
        }
    }

    /**
     * Returns the stored path of every item in the map's key order, or null as soon as one item is
     * missing or fails its hash check.
     */
    public List<String> getThemeFilesDataIfValid(String theme) {
        List<String> result = new ArrayList<String>();
        ThemeDataVO themeData = getThemeDataByThemeKey(theme);
        for (String item : themeData.getThemes().keySet()) {
            String data = isThemeItemOnSDAndValid(item, themeData);
            if (data == null)
                return null;
            else
                result.add(data);
        }
        return result;
    }

    public ThemeDataVO getThemeDataByThemeKey(String theme) {
        return themesData.getThemeData(theme);
    }

    /**
     * With no missing items nothing is queued, and a forced caller is told of completion at once,
     * which ends forced mode.
     */
    private void downloadTheme(String themeKey, DownloadProxy.IForceDownloadListener iForceDownloadListener) {
        ThemeDataVO themeData = themesData.getThemeData(themeKey);
        Logging.i(TAG, "download theme " + themeKey);
        List<String> itemsForDownload = getThemeItemsForDownload(themeData);
        Logging.i(TAG, "download theme size" + itemsForDownload.size());
        if (itemsForDownload.size() > 0) {
            addThemeToDownloadQueue(themeData, itemsForDownload);
            deQueueThemeForDownload();
        } else {
            if (iForceDownloadListener != null) {
                Logging.i(TAG, "download complete 2 " + themeKey);

                isDownloadThemeForced = false;
                iForceDownloadListener.downloadCompleted();
            }
        }
    }

    private List<String> getThemeItemsForDownload(ThemeDataVO themeData) {
        List<String> itemsForDownload = new ArrayList<String>();
        for (String item : themeData.getThemes().keySet()) {
            String localPath = isThemeItemOnSDAndValid(item, themeData);
            if (localPath == null) {
                itemsForDownload.add(item);
            }
        }
        return itemsForDownload;
    }


    /**
     * The space check uses the catalogue's theme total, not the sum of missing items. If neither
     * root has room, a forced theme fails and all themes restart. A background theme is skipped
     * instead and the next one is tried, recursing until a task starts or the queue is empty.
     */
    private void deQueueThemeForDownload() {
        Logging.i(TAG, "isDownloading " + isDownloading);
        DownloadQueueItem themesToDownload = isDownloading ? null : downloadQueue.remove();
        if (themesToDownload != null) {
            isDownloading = true;
            String path = getAvailablePathForDownload(themesToDownload.getThemeData().getThemeSize());
            if (path == null) {
                isDownloading = false;
                if (isDownloadThemeForced) {
                    isDownloadThemeForced = false;
                    downloadAllThemes();
                    iForceDownloadListener.downloadFailed();
                } else {
                    deQueueThemeForDownload();
                }
                return;
            }
            saveThemeItemsToPath(path, themesToDownload);
        }
    }

    /**
     * Uses the stored key and listener. Retries also come through here, which keeps the
     * carried-over progress values.
     */
    public void forceDownloadTheme() {
        isDownloadThemeForced = true;
        downloadQueue.clearAll();
        Logging.i(TAG, "force download " + forceThemeKey + " retry " + forceDownloadRetries);
        downloadTheme(forceThemeKey, iForceDownloadListener);
    }

    public void resetDownloadProgressParams() {
        totalProgress = 0;
        notFailedPercent = 1;
        totalFailedProgress = 0;
        currentProgress = 0;
    }


    /**
     * Any earlier task is told to cancel before the new key and listener are stored. The new
     * request gets three retries and zeroed progress.
     */
    public void forceDownloadTheme(String themeKey, DownloadProxy.IForceDownloadListener iForceDownloadListener) {
        if (themeDownloaderTask != null) {
            this.iForceDownloadListener = null;
            isDownloadThemeForced = false;
            themeDownloaderTask.setCustomCancelled(true);
        }
        this.iForceDownloadListener = iForceDownloadListener;
        forceThemeKey = themeKey;
        forceDownloadRetries = 3;
        resetDownloadProgressParams();
        Logging.i(TAG, "progress notFailedPercent forceDownloadTheme " + notFailedPercent);
        forceDownloadTheme();
    }

    private String getAvailablePathForDownload(long themeSize) {
        String path = getExternalSDPathIfAvailable(themeSize);
        if (path == null) {
            path = getInternalSDPathIfAvailable(themeSize);
        }
        return path;
    }

    private void addThemeToDownloadQueue(ThemeDataVO themeData, List<String> items) {
        downloadQueue.insert(new DownloadQueueItem(themeData, items));
    }

    private String getExternalSDPathIfAvailable(long themeSize) {
        // Free space must be strictly greater than the size; the -1 from a failed query never is
        // for a non-negative size.
        return Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState()) && getSdFreeSpace(true) > themeSize ?
                getResourcesExternalSdPath()
                : null;
    }

    private String getInternalSDPathIfAvailable(long themeSize) {
        return getSdFreeSpace(false) > themeSize ?
                getResourcesInternalSdPath()
                : null;
    }

    /**
     * Sends the version and the size-multiplier folder. A parsed catalogue replaces themesData,
     * and only when a listener is given is it told and are all themes downloaded. A null response,
     * a parse error or a null result goes to onDataFailed and leaves themesData as it was.
     */
    public void requestRemoteContentPackage(final HttpConnectionManager.IConnectionListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("version", version);
        bundle.putString("qualifier", GdxGame.getSizeMultiplier().getFolder());

        HttpConnectionHelper.jsonRequest(requestResourcesPackageUrl, bundle, new HttpConnectionHelper.RequestListener(listener) {
            @Override
            public void onComplete(String response) {
                if (null == response) {
                    if (listener != null) {
                        listener.onDataFailed("custom: response is null");
                    }
                    return;
                }
                ThemesData parsedThemesData;
                try {
                    parsedThemesData = parseThemesData(new JSONObject(response));
                } catch (Exception e) {
                    Logging.d(TAG, "could not parse json at crc response: " + response);
                    Logging.d(TAG, e.getMessage());
                    if (listener != null) {
                        listener.onDataFailed(e.getMessage());
                    }
                    return;
                }
                if (parsedThemesData == null) {
                    if (listener != null) {
                        listener.onDataFailed("custom: themes data is null");
                    }
                    return;
                }
                themesData = parsedThemesData;

                if (themesData != null && listener != null) {
                    listener.onDataReady(themesData);
                    downloadAllThemes();
                }
            }
        });
    }

    /**
     * Returns free bytes on the external storage directory or the app files directory, or -1 on
     * any exception or with no context. API 18 and later use the long variants.
     */
    private long getSdFreeSpace(Boolean isExternalStorage) {
        long availableBytes = -1;
        try {
            File path;
            if (isExternalStorage) {
                path = Environment.getExternalStorageDirectory();
            } else {
                if (context == null)
                    return availableBytes;
                path = context.getFilesDir();
            }
            StatFs stat = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                availableBytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            } else {
                //noinspection deprecation
                availableBytes = (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        } catch (Exception e) {
            Logging.d(TAG, e.getMessage());
        }
        return availableBytes;
    }

    /**
     * Returns null when "themes" is missing or an entry is not an object. A missing hash or size
     * becomes 0, a missing name becomes empty and a missing themeSum 0. Themes that share a name
     * keep the last one.
     */
    public ThemesData parseThemesData(JSONObject object) {
        if (object == null)
            return null;
        Map<String, ThemeDataVO> themes = new HashMap<String, ThemeDataVO>();
        eThemeDataItemType[] themeDataTypes = getThemeTypeValues();
        Logging.d(TAG, object.toString());
        try {
            JSONArray jsonThemes = object.getJSONArray("themes");

            for (int i = 0; i < jsonThemes.length(); i++) {
                JSONObject jsonTheme = (JSONObject) jsonThemes.get(i);

                ThemeDataVO thData = new ThemeDataVO();
                for (eThemeDataItemType type : themeDataTypes) {
                    String key = type.getName();
                    JSONObject dataObject = jsonTheme.optJSONObject(key);
                    if (dataObject != null) {
                        long crc = dataObject.optLong("hash");
                        long size = dataObject.optLong("size");
                        thData.addItem(key, crc, size);
                    }
                }

                thData.setThemeName(jsonTheme.optString("themeName", ""));
                thData.setThemeSize(jsonTheme.optLong("themeSum", 0));

                themes.put(thData.getThemeName(), thData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new ThemesData(object.optString("base_url", ""), themes);
    }

    /**
     * The task is kept so a forced request can cancel it. totalDownloadSize covers only this
     * entry's items, and the percentage divides by it.
     */
    private void saveThemeItemsToPath(String path, DownloadQueueItem themesToDownload) {
        Logging.i(TAG, "downloading " + themesToDownload.getThemeData().getThemeName());
        String baseUrl = themesData.getBaseUrl();
        if (path != null) {
            List<String> themeItemsForDownload = themesToDownload.getThemeItemsForDownload();
            ThemeDataVO themeData = themesToDownload.getThemeData();
            totalDownloadSize = calculateTotalDownloadSize(themeItemsForDownload, themeData);
            themeDownloaderTask = new ThemeDownloaderTask(themeItemsForDownload, themeData.getThemeName(), baseUrl, path, iDownloadProgress);
            themeDownloaderTask.execute();
        }
    }

    /**
     * Items of 300 and 700 bytes give 1000. An item name not in the theme makes the lookup throw.
     */
    private long calculateTotalDownloadSize(List<String> themeItemsForDownload, ThemeDataVO themeDataVO) {
        long sum = 0;
        for (String item : themeItemsForDownload) {
            sum += themeDataVO.getSizeByItemName(item);
        }
        return sum;
    }
}
