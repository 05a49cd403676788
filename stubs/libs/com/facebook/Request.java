// Stand-in for the Facebook Android SDK 3.x (com.facebook), which no registry serves: a graph API
// request. The answer for a graph path is the entry of that path under "graph" in the data file
// (see StandInData); a path it lacks, or a session that is not open, gives an error response.
// Callbacks run on the main looper.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import org.json.JSONObject;

public class Request {

    private final Session session;
    private final String graphPath;
    private final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        return new Request(session, "me", null, null, new Callback() {
            @Override
            public void onCompleted(Response response) {
                callback.onCompleted((GraphUser) response.getGraphObject(), response);
            }
        });
    }

    public static void executeBatchAsync(final Request... requests) {
        StandInData.post(new Runnable() {
            public void run() {
                for (Request request : requests) {
                    Response response = request.execute();
                    if (request.callback != null) {
                        request.callback.onCompleted(response);
                    }
                }
            }
        });
    }

    private Response execute() {
        if (session == null || !session.isOpened()) {
            return new Response(null, new FacebookRequestError("An active access token must be used"));
        }
        final JSONObject answer = StandInData.read().optJSONObject("graph").optJSONObject(graphPath);
        if (answer == null) {
            return new Response(null, new FacebookRequestError("Unknown path components: /" + graphPath));
        }
        return new Response(new GraphUser() {
            @Override
            public JSONObject getInnerJSONObject() {
                return answer;
            }
        }, null);
    }
}
