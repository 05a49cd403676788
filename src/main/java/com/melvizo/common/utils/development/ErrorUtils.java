package com.melvizo.common.utils.development;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.melvizo.common.utils.crashreport.TraceData;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Every method except getErrorTrace does nothing unless enabled, and the flag is false by default.
 */
public class ErrorUtils {

	private static boolean isEnabled = false;
	public static boolean isEnabled() {
		return isEnabled;
	}
	public static void setEnabled(boolean isEnabled) {
		ErrorUtils.isEnabled = isEnabled;
	}
	
	
	public static void showException(
			final Activity activity, 
			final String tag, 
			final String strMessage) 
	{
		// The activity is touched only when enabled, but it must then be non-null.
		if (!isEnabled()) return;
		
		// The Dialog is created and shown on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = new Dialog(activity);
				dialog.setTitle(tag + " " + strMessage);
				dialog.show();
			}
		});
	}

	/**
	 * When disabled this returns normally, so callers must be able to continue past it.
	 */
	public static void throwException(String tag, String strMessage) {
		if (isEnabled()) {
			throw new RuntimeException(tag + ": " + strMessage);
		}
	}

	public static void exception(Exception e) {
		if (isEnabled()) {
			throw new RuntimeException(e);
		}
	}

	public static void showStackTrace(Exception e) {
		if (!isEnabled()) return;
		e.printStackTrace();
	}
	

	/**
	 * Get Error Trace data.
	 * <ul>
	 * <li>"error": first line of the stack trace
	 * <li>"stack_trace"
	 * <li>"class_method_name": Class.method of the top stack frame
	 * <li>"device"
	 * <li>"android_version"
	 * </ul>
	 * @param e Throwable
	 * @return <Bundle> error trace data
	 */
	public final static Bundle getErrorTrace(Throwable e) {
		// A null throwable yields an empty Bundle.
		Bundle bundle = new Bundle();
		if (e != null) {
			try {

				/*
				 * Get Class.method where error was occured
				 */
				String classMethodName = "Unknown"; // default name
				// Falls back to "Unknown" when the throwable has no stack frames.
				if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
					classMethodName = e.getStackTrace()[0].getClassName() + "."
							+ e.getStackTrace()[0].getMethodName();
				}

				/*
				 * Get Stacktrace
				 */

				// Serialize stacktrace
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				String stackTrace = sw.toString();


				/*
				 * Construct bundle
				 */
				String name = stackTrace.split("\n").length > 0 ? stackTrace.split("\n")[0] : "Unknown"; // default name
				// The first line of the printed trace is the throwable's toString, e.g.
				// "java.lang.IllegalStateException: bad state".
				bundle.putString("error", name);
				bundle.putString("class_method_name", classMethodName);
				bundle.putString("stack_trace", stackTrace);

				/*
				 * Device Model info: 
				 */
				bundle.putString("device", TraceData.DEVICE_MODEL);

				/*
				 * Android version info:
				 */

				bundle.putString("android_version", TraceData.ANDROID_VERSION);


			} catch (Exception err) {
				// If building fails, the bundle keeps whatever keys were added before the failure.
				err.printStackTrace();
			}
		}

		return bundle;
	}
}
