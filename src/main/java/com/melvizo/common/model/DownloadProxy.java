/*
 * Wraps the DownloadManager held as proxy data and turns its callbacks into notifications.
 * requestRemoteContentPackage fetches the remote content package and reports either readiness or a
 * retry request that carries one fewer attempt. forceDownloadTheme joins a room at once when the
 * room config is not archived. For an archived config it downloads the theme first, fetching the
 * content package again beforehand if an earlier fetch was flagged as failed. Once the theme
 * download completes, the archived theme files are loaded into the assets proxy and the room is
 * joined.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.BaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.utils.downloadmanager.DownloadManager;
import com.melvizo.common.vo.GameRoomVO;

import java.io.IOException;
import java.util.List;

/**
 * This proxy purpose is download commands, holding DownloadManager
 */
public class DownloadProxy extends BaseProxy {
	private static final String TAG = DownloadProxy.class.getSimpleName();
	/**
	 * Retry budget from the last requestRemoteContentPackage call. The listener reads it when it
	 * fires and sends retries - 1, so a failure after a call with 3 sends remote_content_retry
	 * carrying 2.
	 */
	private int retries;
	/**
	 * Set from outside through setRemoteContentFailed. When true, forceDownloadTheme fetches the
	 * content package again before the theme download, and a successful fetch clears it.
	 */
	private boolean remoteContentFailed;
	/**
	 * Room from the last forceDownloadTheme call, read by the download listeners when they fire,
	 * so it must be set before any theme download starts.
	 */
	private GameRoomVO gameRoomVO;

	public DownloadProxy(String name, Object data) {
		super(name, data);
		remoteContentFailed = false;
	}

	/**
	 * The constructor's data must be a DownloadManager, or this cast throws ClassCastException.
	 */
	public DownloadManager getDownloadManager() {
		return (DownloadManager) getData();
	}

	public void requestRemoteContentPackage(int retries) {
		this.retries = retries;
		getDownloadManager().requestRemoteContentPackage(iConnectionListener);
	}

	/**
	 * Timeouts and data failures are handled alike: both request a retry with one fewer attempt,
	 * and whoever handles that notification decides whether to retry.
	 */
	private HttpConnectionManager.IConnectionListener iConnectionListener = new HttpConnectionManager.IConnectionListener() {

			@Override
			public void onDataReady(Object data) {
				Logging.i(TAG, "Remote data is ready");
				sendNotification("start_connection_flow");
			}

			@Override
			public void onDataFailed(String details) {
				Logging.d(TAG, "CRC retrieving data failed");
				sendNotification("remote_content_retry", retries - 1);
			}

			@Override
			public void onTimeout(String details) {
				Logging.d(TAG, " CRC check received timeout " + retries);
				sendNotification("remote_content_retry", retries - 1);
			}
		};

	private IForceDownloadListener iForceDownloadListener = new IForceDownloadListener() {

			@Override
			public void downloadFailed() {
				sendGameNotification("download_theme_failed");
			}

			@Override
			public void downloadCompleted() {
				RoomConfigProxy configProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
				AssetsProxy assetsProxy = (AssetsProxy) getFacade().retrieveProxy("asset_proxy");
				// Archived status is read again from the config at completion time instead of
				// being kept from forceDownloadTheme.
				boolean isArchive = configProxy.getRoomConfig().isArchived();
				Logging.i(TAG, "isArchive " + isArchive);
				if (isArchive) {
					List<String> themeData = getDownloadManager().getThemeFilesDataIfValid(gameRoomVO.getGameType());
					// When the manager returns no valid theme file data, loading is skipped and
					// the room is still joined.
					if (themeData != null) {
						// An IOException from loading the archive is reported as a failed theme
						// download, and the room is not joined.
						try {
							assetsProxy.loadArchived(themeData);
						} catch (IOException e) {
							e.printStackTrace();
							sendGameNotification("download_theme_failed");
							return;
						}
					}
				}
				Logging.i(TAG, "download complete join room " + gameRoomVO.getName());
				sendGameNotification("resume_game_loader_unload_finished");
				sendGameNotification("join_room_cmd", gameRoomVO);
			}

			@Override
			public void downloadProcess(float process) {
				sendGameNotification("download_progress", process);
			}

		};

	public void forceDownloadTheme(GameRoomVO gameRoomVO) {
		this.gameRoomVO = gameRoomVO;
		RoomConfigProxy configProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
		boolean isArchive = configProxy.getRoomConfig().isArchived();
		// Only archived configs need a theme download; otherwise the room is joined at once with
		// the same two notifications downloadCompleted sends.
		if (isArchive) {
			if (this.remoteContentFailed) {
				getDownloadManager().requestRemoteContentPackage(iForceConnectionListener);
			} else {
				getDownloadManager().forceDownloadTheme(gameRoomVO.getGameType(), iForceDownloadListener);
			}
		} else {
			sendGameNotification("resume_game_loader_unload_finished");
			sendGameNotification("join_room_cmd", gameRoomVO);
		}
	}

	/**
	 * On success, the failure flag is cleared and the theme download proceeds just as in
	 * forceDownloadTheme; a failure or timeout reports the theme download as failed.
	 */
	private HttpConnectionManager.IConnectionListener iForceConnectionListener = new HttpConnectionManager.IConnectionListener() {

			@Override
			public void onDataReady(Object data) {
				remoteContentFailed = false;
				getDownloadManager().forceDownloadTheme(gameRoomVO.getGameType(), iForceDownloadListener);
			}

			@Override
			public void onDataFailed(String details) {
				sendNotification("download_theme_failed");
			}

			@Override
			public void onTimeout(String details) {
				sendNotification("download_theme_failed");
			}

		};

	public void setRemoteContentFailed(boolean flag) {
		this.remoteContentFailed = flag;
	}

	/**
	 * Callback set passed to DownloadManager.forceDownloadTheme, reporting progress and the
	 * outcome of the theme download.
	 */
	public static interface IForceDownloadListener {

		public void downloadFailed();

		public void downloadCompleted();

		public void downloadProcess(float process);
	}
}
