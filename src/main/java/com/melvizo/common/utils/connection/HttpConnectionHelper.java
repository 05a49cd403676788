package com.melvizo.common.utils.connection;

import android.os.Bundle;

import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

/**
 * Async requests each run on a new thread and report through RequestListener. Sync requests return
 * null on any failure.
 */
public class HttpConnectionHelper {

	// Debug tag
	private static final String TAG = "HttpConnectionHelper";

	

	// ------------------------------------- ASYNC REQUESTS --------------------------

	
	/**
	 * Only open json url.
	 * Receive response if any.
	 * @param urlPath
	 * @param requestListener
	 */
	public static void jsonRequest(String urlPath, final RequestListener requestListener) {
		// An empty Bundle is passed rather than null.
		jsonRequest(urlPath, new Bundle(), requestListener);
	}

	/**
	 * Only open json url with parameters.
	 * Recieve response if any.
	 * @param urlPath
	 * @param bundle
	 * @param requestListener
	 */
	public static void jsonRequest(final String urlPath, final Bundle bundle, final RequestListener requestListener)
	{
		// Run the request on a background thread
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Every RequestListener callback fires on this background thread, not on the main
				// thread.
				openJsonUrl(urlPath, bundle, requestListener);
			}
		}).start();
	}

	/**
	 * Open json request and recieve response in handler
	 * @param urlPath
	 * @param bundle
	 * @param requestListener
	 */
	private static void openJsonUrl(String urlPath, Bundle bundle, RequestListener requestListener)
	{
		// MalformedURLException and SocketTimeoutException are subclasses of IOException, so they
		// must be caught before it; Java rejects the reverse order.
		String response;
		// Trying to establish connection and get response from server
		try {
			// Make http request
			response = ConnectionUtils.openJsonUrl(urlPath, bundle);

			// Callback
			if (requestListener != null) requestListener.onComplete(response);

		} catch (MalformedURLException e) {
			if (requestListener != null) requestListener.onMalformedURLException(e);
		} catch (SocketTimeoutException e) {
			if (requestListener != null) requestListener.onSocketTimeoutException(e);
		} catch (IOException e) {
			if (requestListener != null) requestListener.onIOException(e);
		} catch (Exception e) {
			// This clause also catches anything thrown by onComplete itself, which is then
			// reported as an unknown exception.
			if (requestListener != null) requestListener.onUnknownException(e);
		}
	}


	/**
	 * Receives the response of a request; errors are passed on to the connection listener.
	 */
	public static abstract class RequestListener {

		/**
		 * This listener may be null. Failures are then only logged.
		 */
		private HttpConnectionManager.IConnectionListener connectionListener;

		public RequestListener(HttpConnectionManager.IConnectionListener connectionListener) {
			this.connectionListener = connectionListener;
		}

		/**
		 * Recieve response ready.
		 * 
		 * @param response
		 */
		public abstract void onComplete(String response);

		/**
		 * Recieve exception.
		 * 
		 * @param e
		 */
		public void onMalformedURLException(MalformedURLException e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				// getMessage() may be null. Logging.e then prints nothing, and onDataFailed
				// receives null.
				connectionListener.onDataFailed(e.getMessage());
			}
			// This runs whether or not ErrorUtils is enabled, unlike showStackTrace above.
			e.printStackTrace();
		}

		/**
		 * Recieve exception.
		 * 
		 * @param e
		 */
		public void onSocketTimeoutException(SocketTimeoutException e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				connectionListener.onDataFailed(e.getMessage());
			}
			e.printStackTrace();
		}

		/**
		 * Recieve exception.
		 * 
		 * @param e
		 */
		public void onIOException(IOException e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				connectionListener.onDataFailed(e.getMessage());
			}
			e.printStackTrace();
		}

		/**
		 * Recieve exception.
		 * 
		 * @param e
		 */
		public void onUnknownException(Exception e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				connectionListener.onDataFailed(e.getMessage());
			}
			e.printStackTrace();
		}
	}



	// ------------------------------------- SYNC REQUESTS --------------------------

	/**
	 * Only open json url with parameters.
	 * Recieve response if any.
	 * 
	 * @param urlPath Formated url with get parameters
	 * @param bundle Post bundle
	 * @return Response string
	 */
	public static String jsonRequest(String urlPath, Bundle bundle) {
		// This runs on the caller's thread.
		return openJsonUrl(urlPath, bundle);
	}

	/**
	 * Open url.
	 * @param urlPath
	 * @param bundle
	 * @return
	 */
	private static String openJsonUrl(String urlPath, Bundle bundle) {
		String response = null;
		// Trying to establish connection and get response from server
		try {
			// Query url
			response = ConnectionUtils.openJsonUrl(urlPath, bundle);
		} catch (Exception e) {
			Logging.d(TAG, e.getMessage());
		}
		// Null means the request failed; the cause is only written to the debug log.
		return response;
	}
}
