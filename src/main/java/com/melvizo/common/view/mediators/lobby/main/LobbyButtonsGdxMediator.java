/*
 * Manages the lobby's friends, more-coins and events buttons. Their click listeners send
 * notifications to launch the leaderboard, the billing dialog and the events dialog. The coins
 * badge is set from billing sale info, and the friends button is shown only for Facebook accounts.
 * A special offer with time left starts the inherited timer; when the timer finishes, billing
 * button state is requested again. The constructor caches the actors and builds the listeners,
 * onRegister attaches them, and onRemove detaches and clears them.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.BaseLobbyButtons;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.BaseTimeMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyButtonsGdxMediator extends BaseTimeMediator {

    private static final String TAG = LobbyButtonsGdxMediator.class.getSimpleName();

    /**
     * These three type keys are passed from handleNotification to handleSaleInfo, which maps them
     * to badges.
     */
    private static final String NONE = "none";
    private static final String SPECIAL_OFFER = "special_offer";
    private static final String SALE = "sale";

    private static final String MED = "lobby_main_buttons_mediator";

    private Actor friends;
    private Actor moreCoins;
    private Actor events;

    private ClickListener friendsButtonClicked;
    private ClickListener coinsButtonClicked;
    private ClickListener eventsButtonClicked;

    /**
     * Set from each sale_info_ready body; it is read only within that same handler.
     */
    private BillingSpecialOfferVO billingSpecialOfferVO;

    public LobbyButtonsGdxMediator(String name, IDestroyableView viewComponent) {
        super(name, viewComponent);

        // Cached once so that addListeners and removeListeners act on the same actor instances.
        friends = getLobbyButtons().getFriends();
        moreCoins = getLobbyButtons().getMoreCoins();
        events = getLobbyButtons().getEvents();

        createListener();
    }

    public BaseLobbyButtons getLobbyButtons() {
        return (BaseLobbyButtons) viewComponent;
    }

    @Override
    public String[] listNotificationInterests() {
        // The two billing names are appended to the base class interests, so whatever
        // BaseTimeMediator listens for still arrives.
        return StringArrayUtil.concatIgnoreEmpty(
                super.listNotificationInterests(),
                "sale_info_ready",
                "billing_button_info_failed"
        );
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);

        switch (notification.getName()) {
            case "sale_info_ready":
                String type = NONE;
                BillingVO billingVO = (BillingVO) notification.getBody();
                billingSpecialOfferVO = billingVO.getBillingSpecialOfferVO();

                // A special offer wins over a sale. For example, 3600 time left gives
                // SPECIAL_OFFER, starts the timer with 3600 and launches the promotion dialog even
                // if isSale is true. With 0 time left and isSale true the badge is SALE. With
                // neither, it is NONE.
                long specialOfferTimeLeft = billingSpecialOfferVO.getTimeLeft();
                if (specialOfferTimeLeft > 0) {
                    type = SPECIAL_OFFER;
                    startTimer(specialOfferTimeLeft);
                    sendGameNotification("launch_billing_dialog_promotion");
                } else if (billingVO.getBillingSaleVO().isSale()) {
                    type = SALE;
                }
                handleSaleInfo(type);
                break;
            // If billing button info fails, the coins badge is cleared to NONE.
            case "billing_button_info_failed":
                handleSaleInfo(NONE);
                break;
        }

    }

    /**
     * Maps a type key to a badge; any key other than the two offer keys falls through to NONE.
     */
    private void handleSaleInfo(String type) {
        BaseLobbyButtons.Badges badge = BaseLobbyButtons.Badges.NONE;

        switch (type) {
            case SPECIAL_OFFER:
                badge = BaseLobbyButtons.Badges.SPECIAL_OFFER;
                break;
            case SALE:
                badge = BaseLobbyButtons.Badges.SALE;
                break;
        }

        Logging.d(TAG, "setting coins badge to -  " + badge.toString());
        getLobbyButtons().setBadge(badge);
    }

    /**
     * Only exact simple-name matches count: a FacebookAccountProxy name shows the button and a
     * GoogleAccountProxy name hides it. Any other name reaches ErrorUtils.throwException.
     */
    private void setFriendsButtonVisability(String accountType) {
        if (FacebookAccountProxy.class.getSimpleName().equals(accountType)) {
            friends.setVisible(true);
        } else if (GoogleAccountProxy.class.getSimpleName().equals(accountType)) {
            friends.setVisible(false);
        } else {
            ErrorUtils.throwException(TAG, "Account type is missing");
        }
    }

    private void addListeners() {
        friends.addListener(friendsButtonClicked);
        moreCoins.addListener(coinsButtonClicked);
        events.addListener(eventsButtonClicked);
    }

    /**
     * Built once and held in fields so that removeListeners can detach exactly these instances.
     */
    private void createListener() {
        friendsButtonClicked = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sendNotification("launch_leaderboard");
            }
        };
        coinsButtonClicked = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The trigger action is recorded on the billing analytics proxy before the dialog
                // is launched, so it is set by the time the dialog notification goes out.
                MixpanelBillingProxy mixpanelBillingProxy = (MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy");
                mixpanelBillingProxy.setTriggerAction("Bottom Bar Button");

                sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().
                        setSource("lobby_bottom_bar_coins_button").build());
            }
        };
        eventsButtonClicked = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sendNotification("launch_events_dialog");
            }
        };
    }

    /**
     * The fields are nulled after detaching, so calling addListeners after this would attach
     * nulls.
     */
    private void removeListeners() {
        friends.removeListener(friendsButtonClicked);
        moreCoins.removeListener(coinsButtonClicked);
        events.removeListener(eventsButtonClicked);

        friendsButtonClicked = null;
        coinsButtonClicked = null;
        eventsButtonClicked = null;
    }

    /**
     * Countdown ticks are not shown on these buttons; only the finish matters.
     */
    @Override
    protected void onTick(long seconds) {

    }

    /**
     * When the special offer countdown ends, billing button state is requested again, which can
     * change the badge.
     */
    @Override
    protected void onFinished() {
        BillingBaseProxy billingProxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");
        billingProxy.requestBillingButtonState();
    }

    @Override
    public void onRegister() {
        super.onRegister();

        addListeners();

        AccountBaseProxy proxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
        // With no account proxy registered, the Google class is used, which hides the friends
        // button instead of throwing.
        Class clazz = proxy != null ? proxy.getClass() : GoogleAccountProxy.class;
        setFriendsButtonVisability(clazz.getSimpleName());
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        removeListeners();

        // The actors are cleared only after removeListeners, which still needs them.
        friends = null;
        moreCoins = null;
        events = null;

        super.onRemove();
    }

}
