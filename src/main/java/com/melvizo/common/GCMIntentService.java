/*
 * Handles GCM push registration and incoming messages, and turns each message into a notification
 * with a custom layout. On registration the id is sent to the auth server, and the Mixpanel push
 * id is set or cleared. onMessage reads intent extras and fills in defaults. It also prefixes
 * image names with the base image URL. It then hands everything to FetchImageAndDisplayTask, which
 * downloads both images in the background. When the downloads finish, the task passes them to
 * showNotification. showNotification builds a launch intent carrying the promo code and fills a
 * big and a small RemoteViews. It then picks an expandable or a normal notification by SDK level.
 */
package com.melvizo.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.google.android.gcm.GCMBaseIntentService;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class GCMIntentService extends GCMBaseIntentService {
	
	private static final String TAG = GCMIntentService.class.getSimpleName();
    private static final String BASE_IMAGE_URL = "http://cdn.example/marketing/";

    /**
     * Reassigned on each registration callback from the current token instead of being created
     * once.
     */
    private MixpanelAPI mixpanel;

    public GCMIntentService(String senderId) {
		super(senderId);
        Logging.d(TAG, senderId);
	}

    /**
     * Reads mixPanelToken from the manifest metadata, defaulting to the empty string. An empty
     * value is reported through ErrorUtils.throwException before it is returned.
     */
    public static String getMixPanelToken(Context context) {
        String token = (String) MetaDataReader.getMetaDataValue(context, "mixPanelToken" , "");

        if ("".equals(token)) {
            ErrorUtils.throwException(TAG, "Invalid Mixpanel token!");
        }

        return token;
    }

	@Override
	protected void onRegistered(Context context, String regId) {
        Logging.d(TAG, "Device registered: regId = " + regId);

        mixpanel = MixpanelAPI.getInstance(this, getMixPanelToken(context));

        // Send the registration id to the auth server
        AuthServerProxy.gcmRegistration(context, regId);

        // Registers the current device to MixPanel for receiving push notifications.
        mixpanel.getPeople().setPushRegistrationId(regId);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
        mixpanel = MixpanelAPI.getInstance(this, getMixPanelToken(context));
        // Unregisters the push token associated with the current device.
        mixpanel.getPeople().clearPushRegistrationId();
        Logging.d(TAG, "unregistered = " + regId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
        Logging.d(TAG, "new message= ");

        // Each extra falls back when absent: the ticker to a fixed greeting, and both titles to
        // the app_name metadata value.
        String ticker = (intent.getStringExtra("t") != null) ? intent.getStringExtra("t") : "Aloha!";

        String defaultTitle = (String) MetaDataReader.getMetaDataValue(context, "app_name" , "");;

        String titleBig = defaultTitle;
        if(intent.getStringExtra("tb") != null)
            titleBig = intent.getStringExtra("tb");

        String titleSmall = defaultTitle;
        if(intent.getStringExtra("ts") != null)
            titleSmall = intent.getStringExtra("ts");

        String messageBig = intent.getStringExtra("mb");
        String messageSmall = intent.getStringExtra("ms");
        String imageBigUrl = intent.getStringExtra("ib");
        String imageSmallUrl = intent.getStringExtra("is");
        String code = intent.getStringExtra("nc");
        String sound = intent.getStringExtra("s");

        // Both texts fall back first to the mp_message extra when it is present, and otherwise to
        // a fixed line.
        if(messageBig == null) {
            if (intent.getExtras().containsKey("mp_message"))
                messageBig = intent.getExtras().getString("mp_message");
            else
                messageBig = "Hey, did you forget about me?";
        }

        if(messageSmall == null) {
            if (intent.getExtras().containsKey("mp_message"))
                messageSmall = intent.getExtras().getString("mp_message");
            else
                messageSmall = "Hey, did you forget about me?";
        }

        // Image extras are names relative to BASE_IMAGE_URL. A missing one stays null, and the
        // download task skips it.
        if(imageBigUrl != null){
            imageBigUrl = BASE_IMAGE_URL + imageBigUrl;
        }

        if(imageSmallUrl != null){
            imageSmallUrl = BASE_IMAGE_URL + imageSmallUrl;
        }

        // An empty code keeps the launch-intent extra non-null, so the facade's onNewIntent
        // receives "" rather than null for messages without a code.
        if(code == null)
            code = "";

        FetchImageAndDisplayTask task = new FetchImageAndDisplayTask(ticker, titleBig, titleSmall, messageBig, messageSmall, code, sound);
        // Order matters: index 0 is the big image and index 1 the small one, matching how
        // showNotification reads the bitmap array.
        task.execute(imageBigUrl, imageSmallUrl);
	}

    /**
     * bitmaps may hold nulls for images that were absent or failed to download; those image views
     * keep their layout default.
     */
    private void showNotification(Bitmap[] bitmaps, String ticker, String titleBig, String titleSmall, String textBig, String textSmall, String code, String sound) {

        PackageManager pm = getPackageManager();
        Intent notificationIntent = pm.getLaunchIntentForPackage(this.getPackageName());
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.putExtra("notification_code", code);
        // CLEAR_TOP with SINGLE_TOP brings an existing launcher activity to the front and delivers
        // this intent through onNewIntent instead of stacking a new instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code is the promo code's hash, so messages with different codes get separate
        // PendingIntents while equal codes share one. FLAG_ONE_SHOT lets each PendingIntent fire
        // only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (code != null) ? code.hashCode() : -1, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        Context context = getApplicationContext();
        RemoteViews mContentViewBig = new RemoteViews(getPackageName(), ResourceUtil.getLayout(context, "notification_layout"));
        RemoteViews mContentViewSmall = new RemoteViews(getPackageName(), ResourceUtil.getLayout(context, "notification_layout_small"));

        if(bitmaps.length > 0 && bitmaps[0] != null)
            mContentViewBig.setImageViewBitmap(ResourceUtil.getId(context, "notificationUrlImageBig"), bitmaps[0]);

        if(bitmaps.length > 1 && bitmaps[1] != null)
            mContentViewSmall.setImageViewBitmap(ResourceUtil.getId(context, "notificationUrlImageSmall"), bitmaps[1]);

        mContentViewBig.setTextViewText(ResourceUtil.getId(getApplicationContext(), "notificationTitle"), titleBig);
        mContentViewSmall.setTextViewText(ResourceUtil.getId(getApplicationContext(), "notificationTitle"), titleSmall);

        mContentViewBig.setTextViewText(ResourceUtil.getId(getApplicationContext(), "notificationText"), textBig);
        mContentViewSmall.setTextViewText(ResourceUtil.getId(getApplicationContext(), "notificationText"), textSmall);

        // A sound extra names a raw resource. It becomes an android.resource URI made from the
        // package name and the id that ResourceUtil.getRaw returns.
        Uri notificationSound = null;
        if(sound != null)
            notificationSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + ResourceUtil.getRaw(context, sound));

        Notification notification = null;
        // Expanded views exist from API 16, so older devices get only the small layout with the
        // small title and text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notification = createExpandableNotification(titleBig, textBig, ticker, contentIntent, mContentViewBig, mContentViewSmall, notificationSound);
        else
            notification = createNormalNotification(titleSmall, textSmall, ticker, contentIntent, mContentViewSmall, notificationSound);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id below 1000000 makes each message post a new notification instead of
        // replacing an earlier one, unless two draws happen to match.
        mNotificationManager.notify(new Random().nextInt(1000000), notification);
    }

    private Notification createNormalNotification(String title, String text, String ticker, PendingIntent contentIntent, RemoteViews contentViewSmall, Uri sound){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());

        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        mBuilder.setSmallIcon(ResourceUtil.getDrawable(getApplicationContext(), "icon"));
        mBuilder.setTicker(ticker);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setContent(contentViewSmall);
        // With a custom sound, the defaults are narrowed to DEFAULT_VIBRATE so the default sound
        // does not replace the sound set here.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);

        if(sound != null) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            mBuilder.setSound(sound);
        }

        return mBuilder.build();
    }

    @TargetApi(16)
    private Notification createExpandableNotification(String title, String text, String ticker, PendingIntent contentIntent, RemoteViews contentViewBig, RemoteViews contentViewSmall, Uri sound) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(ResourceUtil.getDrawable(getApplicationContext(), "icon"))
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContent(contentViewBig)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_ALL);

        Notification  notification = builder.build();

        // Set after build: the big view shows when expanded and the small one when collapsed,
        // which replaces the big view the builder set as content.
        notification.bigContentView = contentViewBig;
        notification.contentView = contentViewSmall;

        if(sound != null) {
            // Same narrowing as in createNormalNotification, done on the built notification's
            // fields directly.
            notification.defaults = Notification.DEFAULT_VIBRATE;
            notification.sound = sound;
        }

        return notification;
    }

	@Override
	protected void onError(Context context, String errorId) {
		Logging.d(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

    /**
     * Carries the texts, promo code and sound across the background download so onPostExecute can
     * hand them to showNotification.
     */
    private class FetchImageAndDisplayTask extends AsyncTask<String, Void, Bitmap[]> {

        private String ticker;
        private String mTitleBig, mTitleSmall;
        private String mTextBig, mTextSmall;
        private String promoCode;
        private String sound;

        public FetchImageAndDisplayTask(String ticker, String mTitleBig, String mTitleSmall, String mTextBig, String mTextSmall, String promoCode, String sound) {
            this.ticker = ticker;
            this.mTitleBig = mTitleBig;
            this.mTitleSmall = mTitleSmall;
            this.mTextBig = mTextBig;
            this.mTextSmall = mTextSmall;
            this.promoCode = promoCode;
            this.sound = sound;
        }

        @Override
        protected Bitmap[] doInBackground(String... params) {

            // One slot per URL, in the same order. A null URL or any failure leaves that slot
            // null, so one bad image does not stop the notification.
            Bitmap[] bitmaps = new Bitmap[params.length];

            for (int i = 0; i < params.length; i++) {
                try {
                    if(params[i] != null) {
                        //Open a stream from the URL
                        URL url = new URL(params[i]);
                        URLConnection connection = url.openConnection();
                        // Waits up to 10 s to connect and up to 60 s on each read.
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(60000);
                        // decodeStream yields null for data it cannot decode, which again leaves
                        // the slot null.
                        InputStream inputStream = connection.getInputStream();

                        //Get bitmap
                        bitmaps[i] = BitmapFactory.decodeStream(inputStream);

                        //Close connection
                        inputStream.close();
                    }
                } catch (Exception e) {
                    Logging.d(TAG, e.getMessage());
                }
            }
            return bitmaps;
        }

        @Override
        protected void onPostExecute(Bitmap[] result) {
            showNotification(result, ticker, mTitleBig, mTitleSmall, mTextBig, mTextSmall, promoCode, sound);
        }
    }
}
