/*
 * Drives the lobby's money paths through ProgramRun: a buy-coins dialog whose store refuses, a
 * paid purchase that the web answers verify and the game server then credits, and the daily bonus,
 * special offer and update offer across a reconnect. Web answers are edited per test by http,
 * which writes a changed copy of stubs/backend/http.json to a temporary file, and game-server
 * credits are pushed as strings built by bonus. Android dialogs are found through Robolectric's
 * list of shown dialogs, and their views by resource name through id and view.
 */
package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.vending.billing.PaidStore;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvizo.common.view.components.libgdx.lobby.BaseLobbyButtons;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.dialogs.managed.DailyBonusDialog;
import com.melvizo.common.view.dialogs.managed.LivePaymentDialog;
import com.melvizo.common.view.dialogs.managed.UpdateAvailibleDialog;
import com.melvizo.common.view.dialogs.managed.base.GenericBaseDialog;
import com.melvizo.common.view.dialogs.managed.loyalty.LoyaltyInfoDialog;
import com.melvizo.common.view.dialogs.managed.loyalty.LoyaltyStatusDialog;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Buying coins, the server's payments and bonuses, as the player meets them in the lobby. */
@RunWith(RobolectricTestRunner.class)
public class EconomyJobsTest {

    /** Each test starts a new facade core, not the last test's (the tests share the process's statics). */
    @Before
    public void newCore() {
        // PureMVC multicore keeps its cores in static maps by name; removing this one keeps the
        // next start from finding an earlier test's facade, proxies and mediators.
        Facade.removeCore("melvizo_facade");
    }

    /** The buy-coins dialog, the unpaid store's refusal, the service while hidden, the VIP dialogs. */
    @Test
    public void coinsDialogReachesTheStoreWhichRefusesTheUnpaidPurchase() throws Exception {
        ProgramRun run = ProgramRun.start(null, null);
        try {
            run.toLobby("facebook");
            // Only the notifications named in record are collected for run.seen(); each of the two
            // refused purchases below must add one.
            run.record("billing_failed");
            run.tap(run.find(CashValue.class).getCashButton());
            Dialog billing = loadedBillingDialog(run);
            // The texts come in view order: each package's coins, then its price, then the VIP
            // part with 0 points.
            assertEquals(Arrays.asList("20,000 coins", "$1.99", "60,000 coins", "$4.99", "150,000 coins", "$9.99",
                    "Your VIP status", "VIP points: 0"), ProgramRun.texts(billing.getWindow().getDecorView()));

            // Hidden, the game stops the billing service: a purchase does not reach the store.
            Instrumentation os = InstrumentationRegistry.getInstrumentation();
            // Instrumentation runs the activity's onStop as the system would; while stopped, a
            // click must end with the not-available toast, not at the store.
            os.callActivityOnStop(run.activity);
            view(billing, "billingBuyButton").performClick();
            assertEquals("Billing is not available...", ShadowToast.getTextOfLatestToast());
            // Shown again, the service is set up anew; the store refuses: the user has not paid.
            os.callActivityOnStart(run.activity);
            // The frames let the restart's work run before the second click reaches the store.
            run.frames(5);
            view(billing, "billingBuyButton").performClick();
            assertEquals("Purchase canelled!\nNo money was removed from your account.", ShadowToast.getTextOfLatestToast());
            assertEquals(Arrays.asList("billing_failed", "billing_failed"), run.seen());
            // The refusal leaves the dialog open, and after 60 more frames the cash is still the
            // starting 500000, so nothing was credited late.
            assertTrue(billing.isShowing());
            run.frames(60);
            assertEquals(500000, run.find(CashValue.class).getMoney());

            view(billing, "billingSaleLoyaltyButton").performClick();
            // The loyalty dialogs open over the billing dialog, so each is awaited as
            // ProgramRun.dialog() and closed before the next click on the billing dialog.
            run.until("loyalty status", 60, () -> ProgramRun.dialog() instanceof LoyaltyStatusDialog);
            assertTrue(ProgramRun.texts(ProgramRun.dialog().getWindow().getDecorView()).contains("All your purchases give x1 coins."));
            view(ProgramRun.dialog(), "closeButton").performClick();
            view(billing, "billingButtonSaleInfoVipTextView").performClick();
            run.until("loyalty info", 60, () -> ProgramRun.dialog() instanceof LoyaltyInfoDialog);
            assertTrue(ProgramRun.texts(ProgramRun.dialog().getWindow().getDecorView()).containsAll(Arrays.asList("0 / 100", "Bronze")));
            view(ProgramRun.dialog(), "closeButton").performClick();

            view(billing, "closeButton").performClick();
            assertFalse(billing.isShowing());
        } finally {
            run.stop();
        }
    }

    /** With the test-only paid store, the server verifies the purchase, then credits it as a live payment. */
    @Test
    public void paidPurchaseIsVerifiedAndTheLivePaymentCredited() throws Exception {
        // setPaid writes static fields of InAppBillingStore and clears its last sale, so it is set
        // before the start and undone in finally, where it cannot leak into later tests.
        PaidStore.setPaid(true);
        ProgramRun run = ProgramRun.start(null, http(json -> json.add("auth.example/mobile/droid/verify_purchase.php",
                new JsonParser().parse("{\"verified\": true}"))));
        try {
            run.toLobby("facebook");
            run.tap(run.find(BaseLobbyButtons.class).getMoreCoins());
            Dialog billing = loadedBillingDialog(run);
            // Each package row holds its own billingBuyButton, so the button is looked up inside
            // row 1, the 60,000-coin package of the dialog's list.
            ViewGroup packages = (ViewGroup) view(billing, "billingDialogButtonsLayout");
            packages.getChildAt(1).findViewById(id(billing, "billingBuyButton")).performClick();

            // The store's purchase screen answers with the sale.
            String[] sale = PaidStore.lastSale();
            assertTrue(sale[0].contains("\"productId\":\"coins_medium\""));
            // Robolectric hands the activity the purchase screen's result: RESULT_OK,
            // RESPONSE_CODE 0, and the sale's data and signature under the in-app billing extras.
            Shadows.shadowOf(run.activity).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", sale[0]).putExtra("INAPP_DATA_SIGNATURE", sale[1]));
            // The dialog closes once the server's verification, answered true here, has come back.
            run.until("purchase verified", 300, () -> !billing.isShowing());
            assertEquals("Purchase successful!\nYou will receive your reward soon!", ShadowToast.getTextOfLatestToast());

            // Type 2 is the live payment: 500000 plus the 60000 bought gives the pushed total
            // 560000.
            run.gameServer.push(bonus(60000, 560000, 2));
            run.until("live payment dialog", 120, () -> ProgramRun.dialog() instanceof LivePaymentDialog);
            assertEquals(Arrays.asList("You bought 60,000 coins.", "Your new balance: 560,000 coins.", "OK"),
                    ProgramRun.texts(ProgramRun.dialog().getWindow().getDecorView()));
            view(ProgramRun.dialog(), "livePaymentDialogOKButton").performClick();
            run.until("payment in the top bar", 300, () -> run.find(CashValue.class).getMoney() == 560000);

            // A claimed gift's bonus (type 3) goes to the cash with no dialog.
            run.gameServer.push(bonus(5000, 565000, 3));
            run.until("gift in the top bar", 300, () -> run.find(CashValue.class).getMoney() == 565000);
        } finally {
            PaidStore.setPaid(false);
            run.stop();
        }
    }

    /**
     * The daily bonus is claimed once; the store's special offer badges the coins button and pops up;
     * the update offer shows once, and neither comes back when the lobby shows again after a reconnect.
     */
    @Test
    public void dailyBonusIsClaimedOnceAndTheSpecialOfferPromoted() throws Exception {
        // The auth.php answer gains a 7000 daily bonus and an update offer; the billing.php answer
        // gains a special offer of 90000 coins for $4.99.
        ProgramRun run = ProgramRun.start(null, http(json -> {
            json.getAsJsonObject("auth.example/mobile/droid/auth.php").addProperty("daily_bonus", 7000);
            json.getAsJsonObject("auth.example/mobile/droid/auth.php").addProperty("update_available", true);
            json.getAsJsonObject("auth.example/mobile/droid/billing.php").add("special_offer", new JsonParser().parse(
                    "{\"available\": true, \"time_left\": 3600, \"image_url\": \"https://cdn.example/offer\","
                            + " \"market_id\": \"coins_offer\", \"package_new\": \"90000\", \"price_new\": \"$4.99\"}"));
        }));
        try {
            run.toLobby("facebook");
            BaseLobbyButtons buttons = run.find(BaseLobbyButtons.class);
            // specialOffer is private in BaseLobbyButtons and read by reflection; the badge counts
            // as shown once it has a parent.
            run.until("special offer badge", 300, () -> ((Actor) ReflectionHelpers.getField(buttons, "specialOffer")).hasParent());
            // The offer's billing dialog opens with no tap, and only the start of its first text
            // is compared.
            Dialog offer = loadedBillingDialog(run);
            assertTrue(ProgramRun.texts(offer.getWindow().getDecorView()).get(0).startsWith("Special offer: 90,000 coins, 0"));
            offer.dismiss();

            // The daily bonus dialog must already be showing; shown gives null otherwise and the
            // text check fails.
            Dialog daily = shown(DailyBonusDialog.class);
            assertEquals(Arrays.asList("7,000", "Claim bonus"), ProgramRun.texts(daily.getWindow().getDecorView()));
            view(daily, "dailyBonusDialogClaimButton").performClick();
            // 7000 on the starting 500000 gives 507000; after 60 more frames it must be unchanged,
            // so the bonus is paid once.
            run.until("bonus in the top bar", 300, () -> run.find(CashValue.class).getMoney() == 507000);
            run.frames(60);
            assertEquals(507000, run.find(CashValue.class).getMoney());
            run.until("update offer", 120, () -> shown(UpdateAvailibleDialog.class) != null);
            view(shown(UpdateAvailibleDialog.class), "updateDialogCancelButton").performClick();

            // A seat error drops the connection; OK reconnects to the main lobby.
            run.gameServer.push("{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"str\",\"dataObj\":[\"err\",\"-1\",\"No seat\",\"Sorry\",\"12\"]}}");
            run.until("connection lost", 120, () -> shown(GenericBaseDialog.class) != null);
            view(shown(GenericBaseDialog.class), "dialogPositiveButton").performClick();
            run.until("lobby again", 600, () -> run.gameServer.requests().stream().filter(r -> r.contains("\"req\":\"login\"")).count() == 2
                    && run.find(LobbyMain.class) != null);
            run.frames(60);
            // getShownDialogs keeps every dialog shown during the test, closed ones included, so
            // each class's count is how often it appeared; one each means neither came back with
            // the lobby.
            List<Object> shown = Arrays.asList(ShadowDialog.getShownDialogs().stream().map(Object::getClass).toArray());
            assertEquals(1, Collections.frequency(shown, DailyBonusDialog.class));
            assertEquals(1, Collections.frequency(shown, UpdateAvailibleDialog.class));
        } finally {
            run.stop();
        }
    }

    /**
     * The dialog can show before its packages do; it counts as loaded only when its dialogContent
     * view is shown as well.
     */
    private static Dialog loadedBillingDialog(ProgramRun run) throws Exception {
        run.until("billing dialog with the store's packages", 300,
                () -> shown(BillingDialog.class) != null && view(shown(BillingDialog.class), "dialogContent").isShown());
        return shown(BillingDialog.class);
    }

    /**
     * Returns the first still-showing dialog of the type or a subclass, in the order Robolectric
     * recorded them, or null when there is none.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Resources.getIdentifier returns 0 for a name the package does not define.
     */
    private static int id(Dialog dialog, String name) {
        return dialog.getContext().getResources().getIdentifier(name, "id", dialog.getContext().getPackageName());
    }

    private static View view(Dialog dialog, String name) {
        return dialog.findViewById(id(dialog, name));
    }

    /** The server's bonus message (rsp:shhe): amount, new total, bonus type. */
    private static String bonus(long amount, long total, int type) {
        // Each field is a quoted string: bonus(60000, 560000, 2) gives
        // ["shhe","-1","60000","560000","2"].
        return "{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"str\",\"dataObj\":[\"shhe\",\"-1\",\"" + amount + "\",\""
                + total + "\",\"" + type + "\"]}}";
    }

    /** The stand-in web server's answers (stubs/backend/http.json) with the given changes, as a file. */
    static String http(java.util.function.Consumer<JsonObject> changes) throws Exception {
        // The path is relative to the working directory; changes edits the parsed object in place,
        // and the temporary copy is deleted when the JVM exits.
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/http.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        changes.accept(json);
        File file = File.createTempFile("http-economy", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }
}
