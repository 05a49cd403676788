// Stand-in for the Facebook Android SDK 3.x (com.facebook.widget), which no registry serves: the
// web dialog for app requests. Shown, it closes itself on the main looper and answers the listener
// as the data file says (see com.facebook.StandInData): "requestsDialog" {"request": id, ...} gives
// those values plus "to[i]" for each recipient; without it the user cancelled (no values, an error).
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.StandInData;

import java.util.Iterator;

import org.json.JSONObject;

public class WebDialog extends Dialog {

    private final Bundle parameters;
    private final OnCompleteListener listener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class RequestsDialogBuilder {
        private final Context context;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.parameters = parameters;
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, parameters, listener);
        }
    }

    private WebDialog(Context context, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.parameters = parameters;
        this.listener = listener;
    }

    /** The request as the app gave it ("to", "title", "message", "data"...). */
    public Bundle getParameters() {
        return parameters;
    }

    @Override
    public void show() {
        super.show();
        StandInData.post(new Runnable() {
            public void run() {
                dismiss();
                JSONObject answer = StandInData.read().optJSONObject("requestsDialog");
                if (listener == null) {
                    return;
                }
                if (answer == null) {
                    listener.onComplete(null, new FacebookException("User canceled the dialog"));
                    return;
                }
                Bundle values = new Bundle();
                for (Iterator<String> keys = answer.keys(); keys.hasNext();) {
                    String key = keys.next();
                    values.putString(key, answer.optString(key));
                }
                String to = parameters.getString("to");
                String[] recipients = to == null || to.isEmpty() ? new String[0] : to.split(",");
                for (int i = 0; i < recipients.length; i++) {
                    values.putString("to[" + i + "]", recipients[i]);
                }
                listener.onComplete(values, null);
            }
        });
    }
}
