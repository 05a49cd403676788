/*
 * Shows a cross-promotion campaign. onCreate inflates the layout, wires the close button and
 * starts a background task that downloads JSON from a fixed endpoint. When the task finishes, the
 * JSON is parsed with Gson into an image URL and an app link; Glide loads the image into the view,
 * and tapping the image opens the link. Closing relaunches the main activity as the root of a
 * fresh task.
 */
package com.melvizo.bingo.campaign;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melvizo.bingo.BingoMainActivity;
import com.melvizo.bingo.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class CampaignActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned in onCreate before the task starts, so onPostExecute finds it set.
     */
    ImageView mImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        mImageView = (ImageView) findViewById(R.id.imageViewCampaign);
        findViewById(R.id.closeButton).setOnClickListener(this);
        MyAsync myAsync = new MyAsync();
        myAsync.execute("https://gate.example/crosspromotion");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeButton) {
            Intent intent = new Intent(this, BingoMainActivity.class);
            // CLEAR_TASK combined with NEW_TASK removes every activity in the current task, this
            // one included, before the main activity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Gson fills these fields by matching the JSON keys image_url and app_link; an absent key
     * leaves its field null.
     */
    class ResponseItem {

        private String image_url;

        private String app_link;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getApp_link() {
            return app_link;
        }

        public void setApp_link(String app_link) {
            this.app_link = app_link;
        }
    }

    class MyAsync extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String jsonResponse = null;
            try {
                // Any IOException, including a connect or read timeout, is printed and becomes a
                // null result.
                jsonResponse = getJsonFromServer(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty result skips parsing and leaves the image without a tap handler.
            if (s != null && s.length() > 0) {
                Gson gson = new Gson();
                final ResponseItem responseItem = gson.fromJson(s, ResponseItem.class);
                if (responseItem != null) {
                    if(responseItem.getImage_url() != null && responseItem.getImage_url().length() > 0) {
                        if(mImageView != null) {
                            Glide.with(CampaignActivity.this)
                                    .load(responseItem.getImage_url())
                                    .into(mImageView);
                        }
                    }
                }
                // Installed whenever the response was non-empty, even if no image URL came back; a
                // null parse result or a missing link makes the tap do nothing.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (responseItem == null || responseItem.getApp_link() == null) {
                            return;
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(responseItem.getApp_link()));
                        startActivity(i);
                    }
                });

            }
        }
    }


    /**
     * Reads the whole response body as text. Connecting and reading each wait at most 5000 ms,
     * lines are joined without separators, and the reader is closed in finally even if reading
     * fails. The network I/O blocks, so it must run off the UI thread, as doInBackground does.
     */
    public static String getJsonFromServer(String url) throws IOException {
        URL jsonUrl = new URL(url);
        URLConnection dc = jsonUrl.openConnection();
        dc.setConnectTimeout(5000);
        dc.setReadTimeout(5000);
        BufferedReader inputStream = new BufferedReader(new InputStreamReader(
                dc.getInputStream()));

        try {
            // read the JSON results into a string
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = inputStream.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            inputStream.close();
        }
    }
}
