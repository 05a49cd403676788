package com.melvizo.common.controller.general;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Starts the login chain: an account check when the device is online, the offline notice
 * otherwise. The answer comes on the next frame, as a network check's would, so the connecting
 * view has handled "remote_content_check" (spinner, text) before the chain reports back.
 */
public class StartConnectionFlowCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "start_connection_flow";
	private static final String TAG = StartConnectionFlowCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		Context context = ((ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity();
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {
			Logging.d(TAG, "network available");
			sendGameNotification("account_check");
		} else {
			Logging.d(TAG, "no network");
			sendGameNotification("not_connected");
		}
	}
}
