package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import backend.HttpBackend;

import com.melvizo.bingo.campaign.CampaignActivity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs that the system starts: a push message and its notification (J75), the cross-promotion
 * campaign screen (J80).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pushShowsItsNotificationAndOpeningItChecksItsPromo() throws Exception {
        ProgramRun run = ProgramRun.start(null, null);
        try {
            push(new Intent().putExtra("t", "Free coins inside").putExtra("tb", "Big title").putExtra("ts", "Small title")
                    .putExtra("mb", "Big text").putExtra("ms", "Small text").putExtra("ib", "push.png")
                    .putExtra("is", "push.png").putExtra("nc", "PUSH7"));
            push(new Intent().putExtra("t", "Only a ticker"));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            run.until("two notifications", 600, () -> shadowOf(manager).size() == 2);
            Notification full = notification(manager, "Free coins inside");
            View big = full.bigContentView.apply(context, new FrameLayout(context));
            assertEquals("Big title", text(big, R.id.notificationTitle));
            assertEquals("Big text", text(big, R.id.notificationText));
            assertEquals(50, ((BitmapDrawable) ((ImageView) big.findViewById(R.id.notificationUrlImageBig)).getDrawable()).getBitmap().getWidth());
            View small = full.contentView.apply(context, new FrameLayout(context));
            assertEquals("Small title", text(small, R.id.notificationTitle));
            assertEquals("Small text", text(small, R.id.notificationText));
            // Without its fields a push takes the game's name and a reminder.
            View plain = notification(manager, "Only a ticker").contentView.apply(context, new FrameLayout(context));
            assertEquals("Bingo", text(plain, R.id.notificationTitle));
            assertEquals("Hey, did you forget about me?", text(plain, R.id.notificationText));

            // Opening it brings the running game up, which asks the server about the push's promo.
            run.controller.newIntent(shadowOf(full.contentIntent).getSavedIntent());
            run.until("promo check", 300, () -> requests(run.http, "app.example/promo.php").stream().anyMatch(r -> r.contains("promo_id=PUSH7")));
        } finally {
            run.stop();
        }
    }

    @Test
    public void campaignShowsItsImageOpensItsLinkAndClosesToTheGame() throws Exception {
        HttpBackend http = HttpBackend.start(HttpBackend.DEFAULT_DATA);
        try {
            CampaignActivity campaign = Robolectric.buildActivity(CampaignActivity.class).setup().get();
            ImageView image = (ImageView) campaign.findViewById(R.id.imageViewCampaign);
            waitFor(() -> image.getDrawable() != null);
            image.performClick();
            assertEquals("market://details?id=com.melvizo.bingo", shadowOf(campaign).getNextStartedActivity().getDataString());
            campaign.findViewById(R.id.closeButton).performClick();
            Intent game = shadowOf(campaign).getNextStartedActivity();
            assertEquals(BingoMainActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, game.getFlags());
        } finally {
            http.stop();
        }
    }

    /** A GCM message, delivered as the push service does to the service the manifest names. */
    private static void push(Intent message) {
        message.setAction("com.google.android.c2dm.intent.RECEIVE");
        Robolectric.buildService(BingoGcmIntentService.class, message).create().startCommand(0, 1);
    }

    private static Notification notification(NotificationManager manager, String ticker) {
        return shadowOf(manager).getAllNotifications().stream().filter(n -> ticker.equals(String.valueOf(n.tickerText))).findFirst().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> requests(HttpBackend http, String key) {
        return http.requests().stream().filter(r -> r.startsWith(key)).collect(Collectors.toList());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
