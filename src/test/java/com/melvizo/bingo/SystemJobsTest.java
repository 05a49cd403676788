/*
 * Robolectric tests of jobs started from outside the game screens. They check push registration
 * and log out with the restart that follows, notifications built from push messages and the promo
 * check when one is opened, a promo from a link and its claim, the install referrer broadcast, and
 * the cross-promotion activity with and without an app link. Push messages and broadcasts are
 * delivered by calling the manifest's service or receiver directly, as Android would. Results are
 * checked through the recorded HTTP requests, filtered by URL prefix, and through Robolectric
 * shadows.
 */
package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import backend.HttpBackend;

import com.google.android.gcm.GCMRegistrar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvizo.bingo.campaign.CampaignActivity;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.analytics.ReferralReceiver;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.dialogs.unmanaged.PromoDialog;
import com.melvizo.common.view.dialogs.unmanaged.options.OptionsDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs that the system, a link or the options start: push registration and log out,
 * a push message and its notification, a link's promo and its claim, the install
 * referrer, the cross-promotion campaign screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    /**
     * The application context is shared by the GCM registrar, the notification manager, the
     * package manager and the referral store used below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceRegistersForPushThenThePlayerLogsOutToTheLoginButtons() throws Exception {
        ProgramRun run = ProgramRun.start(null, null);
        try {
            run.toLobby("facebook");
            // The push service hands the registration to the manifest's service, which tells the server.
            Robolectric.buildService(BingoGcmIntentService.class, shadowOf(run.activity).getNextStartedService()).create().startCommand(0, 1);
            // Exactly one gcm.php request is expected, so a repeated registration also fails the
            // wait.
            run.until("registration sent", 300, () -> requests(run.http, "auth.example/mobile/droid/gcm.php").size() == 1);
            String id = GCMRegistrar.getRegistrationId(context);
            // The id the registrar saved must be non-empty and must appear as registration_id in
            // that request.
            assertTrue(id.length() > 0 && requests(run.http, "auth.example/mobile/droid/gcm.php").get(0).contains("registration_id=" + id));

            run.tap(run.find(LobbyMain.class).getTopBar().getOptionsButton());
            run.frames(5);
            ((ViewGroup) ((OptionsDialog) ProgramRun.dialog()).findViewById("tableView")).getChildAt(6).performClick();
            assertTrue(run.activity.isFinishing());
        } finally {
            run.stop();
        }
        // The game starts again by itself, with no account saved.
        assertNull(AccountProxyFactory.getLastUsedAccount());
        Intent restart = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(BingoMainActivity.class.getName(), restart.getComponent().getClassName());
        // A new run is started with the restart intent, and with no saved account it must reach
        // the login buttons.
        ProgramRun again = ProgramRun.start(null, null, restart);
        try {
            again.until("login buttons", 600, () -> again.find(Connecting.LoginButtons.class) != null);
        } finally {
            again.stop();
        }
    }

    @Test
    public void pushShowsItsNotificationAndOpeningItChecksItsPromo() throws Exception {
        ProgramRun run = ProgramRun.start(null, null);
        try {
            // The first push fills every field. The nc value must come back later as the promo id
            // PUSH7.
            push(new Intent().putExtra("t", "Free coins inside").putExtra("tb", "Big title").putExtra("ts", "Small title")
                    .putExtra("mb", "Big text").putExtra("ms", "Small text").putExtra("ib", "push.png")
                    .putExtra("is", "push.png").putExtra("nc", "PUSH7"));
            push(new Intent().putExtra("t", "Only a ticker"));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Both notifications must be posted before the test looks them up by ticker.
            run.until("two notifications", 600, () -> shadowOf(manager).size() == 2);
            Notification full = notification(manager, "Free coins inside");
            View big = full.bigContentView.apply(context, new FrameLayout(context));
            assertEquals("Big title", text(big, R.id.notificationTitle));
            assertEquals("Big text", text(big, R.id.notificationText));
            // The big image is loaded from the push's ib name, and it counts as loaded once its
            // bitmap is 50 pixels wide.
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
    public void linkWithAPromoShowsItsDialogInTheLobbyAndTheClaimReachesTheServer() throws Exception {
        // Starts from the default HTTP answers and adds a promo.php answer, whose bid BONUS5 must
        // come back as promo_code in the claim.
        JsonObject answers = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(HttpBackend.DEFAULT_DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        answers.add("app.example/promo.php", new JsonParser().parse("{\"background\": \"https://cdn.example/marketing/promo\", "
                + "\"button_text\": \"Collect 5,000\", \"action\": \"https://app.example/promo_claim.php\", \"bid\": \"BONUS5\"}"));
        Path httpData = Files.createTempFile("http-promo", ".json");
        httpData.toFile().deleteOnExit();
        Files.write(httpData, answers.toString().getBytes(StandardCharsets.UTF_8));
        // The link's code parameter SPRING is expected as promo_id in the promo.php request.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/promo?id=com.melvizo.bingo&code=SPRING"));
        ProgramRun run = ProgramRun.start(null, httpData.toString(), link);
        try {
            run.toLobby("facebook");
            assertTrue(requests(run.http, "app.example/promo.php").get(0).contains("promo_id=SPRING"));
            // The check waits until the promo image is actually shown, not just until the dialog
            // exists.
            run.until("promo with its picture", 300, () -> ProgramRun.dialog() instanceof PromoDialog
                    && ProgramRun.dialog().findViewById(R.id.promoDialogImage).isShown());
            PromoDialog promo = (PromoDialog) ProgramRun.dialog();
            assertEquals(Arrays.asList("Collect 5,000"), ProgramRun.texts(promo.getWindow().getDecorView()));
            promo.findViewById(R.id.promoButton).performClick();
            assertFalse(promo.isShowing());
            run.until("claim", 300, () -> requests(run.http, "app.example/promo_claim.php").stream().anyMatch(r -> r.contains("promo_code=BONUS5")));
        } finally {
            run.stop();
        }
    }

    @Test
    public void installReferrerIsKept() throws Exception {
        // Stores a referrer, then sends an empty one, which must leave the first value unchanged.
        installReferrer("utm_source=ads&utm_campaign=spring");
        // An empty one leaves it.
        installReferrer("");
        assertEquals("utm_source=ads&utm_campaign=spring", ReferralReceiver.retrieveReferralParams(context));
    }

    @Test
    public void campaignShowsItsImageOpensItsLinkAndClosesToTheGame() throws Exception {
        HttpBackend http = HttpBackend.start(HttpBackend.DEFAULT_DATA);
        try {
            CampaignActivity campaign = Robolectric.buildActivity(CampaignActivity.class).setup().get();
            ImageView image = (ImageView) campaign.findViewById(R.id.imageViewCampaign);
            waitFor(() -> image.getDrawable() != null);
            image.performClick();
            // The image tap opens the campaign's app link as a market URI.
            assertEquals("market://details?id=com.melvizo.bingo", shadowOf(campaign).getNextStartedActivity().getDataString());
            campaign.findViewById(R.id.closeButton).performClick();
            Intent game = shadowOf(campaign).getNextStartedActivity();
            assertEquals(BingoMainActivity.class.getName(), game.getComponent().getClassName());
            // The flags are compared exactly, so the close intent must carry CLEAR_TASK and
            // NEW_TASK and no other flag.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, game.getFlags());
        } finally {
            http.stop();
        }
        // A campaign without an app link shows its image, and a tap on it opens nothing.
        http = HttpBackend.start(EconomyJobsTest.http(json -> json.getAsJsonObject("gate.example/crosspromotion").remove("app_link")));
        try {
            CampaignActivity campaign = Robolectric.buildActivity(CampaignActivity.class).setup().get();
            ImageView image = (ImageView) campaign.findViewById(R.id.imageViewCampaign);
            waitFor(() -> image.getDrawable() != null);
            image.performClick();
            assertNull(shadowOf(campaign).getNextStartedActivity());
        } finally {
            http.stop();
        }
    }

    /** A GCM message, delivered as the push service does to the service the manifest names. */
    private static void push(Intent message) {
        // The RECEIVE action marks the intent as a message rather than a registration. The service
        // is built, created and started once for each message.
        message.setAction("com.google.android.c2dm.intent.RECEIVE");
        Robolectric.buildService(BingoGcmIntentService.class, message).create().startCommand(0, 1);
    }

    /** The broadcast as Android delivers it: to a new instance of the receiver the manifest names for it. */
    private void installReferrer(String referrer) throws Exception {
        // The broadcast is limited to this package, so the query returns only the game's own
        // receivers.
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName()).putExtra("referrer", referrer);
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getConstructor().newInstance()).onReceive(context, broadcast);
        }
    }

    private static Notification notification(NotificationManager manager, String ticker) {
        // String.valueOf turns a null ticker into "null" instead of throwing. get() throws
        // NoSuchElementException when no notification has the ticker.
        return shadowOf(manager).getAllNotifications().stream().filter(n -> ticker.equals(String.valueOf(n.tickerText))).findFirst().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> requests(HttpBackend http, String key) {
        // The request lines are kept in the order they were recorded, and only lines starting with
        // the key match.
        return http.requests().stream().filter(r -> r.startsWith(key)).collect(Collectors.toList());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round idles the main looper and then sleeps 20 ms, for at most 500 rounds, which is
        // about 10 seconds of sleeping.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more, so a condition that never became true fails here.
        assertTrue(condition.call());
    }
}
