/*
 * Runs the bingo game screen: it wires the GameLobby view to child mediators and listeners, and
 * turns game notifications into view calls, sounds, cash and experience updates and analytics.
 * onRegister must run first. It fetches the room config and game proxies, registers one child
 * mediator per lobby part, attaches the listeners and sends the first analytics event. onRemove
 * undoes this. During play, "start_new_game" marks the game on and starts the view.
 * "show_game_result_dialog" stores the result and shows or ends the round; the end animation then
 * pays out coins and experience and opens either the trophy dialog or the post-game flow.
 */
package com.melvizo.bingo.view.mediators;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.mixpanel.BingoMixpanelGlobalDataVO;
import com.melvizo.bingo.mixpanel.BingoMixpanelProxy;
import com.melvizo.bingo.model.BingoGameProxy;
import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.TrophyProxy;
import com.melvizo.bingo.model.vo.RoomStateVO;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.view.components.libgdx.game.GameLobby;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.BingoBaseDialog;
import com.melvizo.bingo.view.mediators.gamelobby.BingoBallsMediator;
import com.melvizo.bingo.view.mediators.gamelobby.BingosFrameMediator;
import com.melvizo.bingo.view.mediators.gamelobby.CardsSelectionFrameMediator;
import com.melvizo.bingo.view.mediators.gamelobby.SlotMachineMediator;
import com.melvizo.bingo.view.mediators.gamelobby.SummaryMediator;
import com.melvizo.bingo.view.mediators.gamelobby.WinnersFrameMediator;
import com.melvizo.bingo.vo.GameResultVO;
import com.melvizo.common.controller.GoToGooglePlayCmd;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.mixpanel.MixpanelEndSessionVO;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.ICashButtonClickListener;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.EventsButtonMediator;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.view.mediators.topbar.TopBarCashGdxMediator;
import com.melvizo.common.view.mediators.topbar.TopBarGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.ChatInfoDataVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

//Game lobby Mediator manages the game for all its intents and purposes
public class GameLobbyMediator extends CommonBaseGdxMediator {

    private static final String MED = "game_lobby_mediator";
    private static final String TAG = GameLobbyMediator.class.getSimpleName();
    private BingoRoomConfigProxy roomConfigProxy;
    private BingoGameProxy bingoGameProxy;
    private GameStartTimerMediator gameStartTimerMediator;
    private GameResultVO gameResultVO;
    /**
     * Set once a card is selected and the countdown drops below 3; cleared when the result
     * arrives. While true, the slot button shows a tooltip instead of opening the slot.
     */
    private boolean disableSlotMachine = false;
    /**
     * Called when the result dialog closes: the round only counts as over here, not when the
     * result arrives, so a later "start_new_game" is ignored until this runs.
     */
    private BingoBaseDialog.IDialogDismiss dialogDissmis = new BingoBaseDialog.IDialogDismiss() {
        @Override
        public void dismiss() {
            bingoGameProxy.setGameOn(false);
            // the game is over, so the dialog can be cleared
            getGameLobby().clearDialog();
        }
    };
    /**
     * Passed to the view in onRegister so the view can trigger the "ready go" cue through the
     * notification system rather than play audio itself.
     */
    private ISoundListener readyGoSoundListener = new ISoundListener() {
        @Override
        public void play(Object data) {
            sendNotification("play_sound", "sounds/sound_fx/game/ready_go.ogg");
        }
    };
    /**
     * Runs after the result dialog animation, so payouts show only after the player has seen the
     * result. It uses the gameResultVO stored by "show_game_result_dialog", so that notification
     * must come first.
     */
    private GameLobby.IGameEndAnimationListener iGameEndAnimationListener = new GameLobby.IGameEndAnimationListener() {
        @Override
        public void animationEnded() {
            sendNotification("play_music", "sounds/music/bingo_lobby.ogg");

            // Bingo and bonus coins are summed: 100 bingo coins plus 20 bonus gives 120, which is
            // credited and added to the session's coins won. A total of zero sends nothing.
            long coins = gameResultVO.getBingosCoins() + gameResultVO.getBonusCoins();
            if (coins > 0) {
                sendNotification("cash_update", new CashVO(coins, CashVO.eCashUpdateType.UPDATE_AMOUNT));
                BaseMixpanelProxy mixpanelProxy = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy"));
                mixpanelProxy.getMixpanelGlobalDataVO().getEndSessionVO().updateCoinsWon(coins);

            }

            if (gameResultVO.getXp() > 0) {
                sendNotification("experience_gained", Long.valueOf(gameResultVO.getXp()));
            }

            // Pending trophy updates open the trophy dialog, and the post-game flow waits for
            // "close_trophy_dialog"; with no updates the flow runs at once.
            if (((TrophyProxy) getFacade().retrieveProxy("trophy_proxy")).getTrophiesData().hasUpdates()) {
                sendNotification("open_trophy_dialog");
            } else {
                afterGameFinishedContinueFlow();
            }
        }
    };
    private ClickListener backButtonClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            sendNotification("back_pressed");
        }
    };
    /**
     * Disables the back button while chat is open; "close_chat_view" enables it again.
     */
    private ClickListener chatButtonClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            sendNotification("open_chat_view");
            getGameLobby().setBackButtonDisable(true);
        }
    };
    /**
     * Records "Top Bar Button" as the billing trigger before the billing dialog launches, so the
     * purchase analytics carry it.
     */
    private ICashButtonClickListener iCashButtonClickListener = new ICashButtonClickListener() {
        @Override
        public void onClick() {
            ((MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy")).setTriggerAction("Top Bar Button");
            sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("bingo_game_lobby_no_money_for_card").build());
        }
    };

    /**
     * The slot button listener is attached here rather than in onRegister, so it is in place as
     * soon as the mediator exists.
     */
    public GameLobbyMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);

        // attach the slot machine listener here
        getGameLobby().getSlotButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Near game start with a card chosen, the slot is blocked and the tooltip explains
                // why.
                if (disableSlotMachine) {
                    getGameLobby().getTooltipActor().manageTooltip();
                    return;
                }
                sendNotification("play_music", "sounds/music/slot_background.ogg");
                sendNotification("slot_opened");
                getGameLobby().openSlot();
                sendNotification("funnel_analytics", new AnalyticsVO.Builder().build(), "ga_bingo_slot");
            }
        });
    }

    /**
     * Shared end of a round: reached straight from the end animation, or later from
     * "close_trophy_dialog" once the trophy dialog closes.
     */
    private void afterGameFinishedContinueFlow() {
        // The rate-us dialog is requested only after a round that paid bingo coins, and only while
        // the rate-us flag is unset. Saved events resume in every case.
        if (gameResultVO.getBingosCoins() > 0 && !GoToGooglePlayCmd.getRateUsFlag()) {
            sendNotification("managed_dialog_rate_us");
        }
        sendNotification("resume_saved_event");
    }

    // Cast the view component to GameLobby so there will be no casts from this point
    private GameLobby getGameLobby() {
        return (GameLobby) viewComponent;
    }

    // List all notification this mediator is interested in.
    @Override
    public String[] listNotificationInterests() {
        String[] notificationsArr = {
                "start_new_game",
                "show_game_result_dialog",
                "upadte_start_game_time",
                "level_up",
                "close_chat_view",
                "game_start_time_update",
                "update_chat_conversation",
                "close_trophy_dialog"
        };
        return notificationsArr;
    }

    // Handle all notifications this Mediator is interested in.
    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);

        String notificationName = notification.getName();
        Logging.i(TAG, "notificationName: " + notificationName);
        // Each name listed in listNotificationInterests has a case here; any other name falls
        // through with no effect.
        switch (notificationName) {
            case "start_new_game": {

                // Ignores a repeat start while a round is already on, so music, analytics and the
                // bet sum are not counted twice.
                if (!bingoGameProxy.isGameOn()) {
                    getGameLobby().getTooltipActor().setVisible(false);
                    sendNotification("play_music", "sounds/music/bingo_background.ogg");
                    bingoGameProxy.setGameOn(true);
                    getGameLobby().startGame(false);

                    BaseMixpanelProxy mixpanelProxy = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy"));
                    BingoMixpanelGlobalDataVO gameAnalyticsVOBase = (BingoMixpanelGlobalDataVO) mixpanelProxy.getMixpanelGlobalDataVO();
                    gameAnalyticsVOBase.updateRoundsPlayedInRow();
                    MixpanelEndSessionVO mixpanelEndSessionVO = gameAnalyticsVOBase.getEndSessionVO();
                    int numberOfCards = gameAnalyticsVOBase.getNumberOfSelectedCards();
                    long cardPrice = roomConfigProxy.getBetAmount();
                    // The bet sum is cards times card price, worked out as a long: 3 cards at 50
                    // each adds 150.
                    mixpanelEndSessionVO.updateCoinsBetSum(numberOfCards * cardPrice);
                    mixpanelEndSessionVO.updateCoinsActions();
                    // Refreshes min and max bet from the room's current bet amount for each new
                    // round.
                    updateMixpanelGlobalDataVO();

                    sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Sit_In_Game));
                }
                break;
            }
            case "game_start_time_update": {

                // The body is a boxed Long; GameStartTimerMediator sends its elapsed running time
                // under this name on every tick.
                long time = (Long) notification.getBody();
                // Only blocks the slot when a card is selected; with no card selected the slot
                // stays open at any time.
                if (time < 3 && getGameLobby().getCardsSelectionFrame().isCardSelected())
                    disableSlotMachine = true;
                break;
            }
            case "show_game_result_dialog": {
                //Remove the current playing room
                roomConfigProxy.removePlayingRoom();

                // Kept in a field because the end animation listener and "close_trophy_dialog"
                // both read it later.
                gameResultVO = (GameResultVO) notification.getBody();
                // The dialog is shown only for a result that is not ignored and arrives while a
                // round is on. Coins and experience are then paid by the end animation listener.
                if (!gameResultVO.isIgnored() && bingoGameProxy.isGameOn()) {
                    AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
                    getGameLobby().showGameResultDialog(gameResultVO, iGameEndAnimationListener, dialogDissmis, accountProxy.isSocial());
                } else {
                    // Without the dialog the round ends here: no coins are credited, but any
                    // experience is still sent directly.
                    bingoGameProxy.setGameOn(false);
                    getGameLobby().endGame();
                    if (gameResultVO.getXp() > 0) {
                        sendNotification("experience_gained", Long.valueOf(gameResultVO.getXp()));
                    }
                }

                // The bingo win sound plays whenever the result has at least one bingo, whichever
                // branch ran above.
                if (gameResultVO.getNumberOfBingos() > 0) {
                    sendNotification("play_sound", "sounds/sound_fx/game/card_interaction/bingo_win.ogg");
                }
                // Re-opens the slot machine for the time between rounds.
                disableSlotMachine = false;
                break;

            }

            case "upadte_start_game_time": {
                // The body is unboxed to int. setTimer ignores values of zero or less and restarts
                // only when no timer runs or the new time is shorter.
                int time = (int) notification.getBody();
                gameStartTimerMediator.setTimer(time);
                break;
            }

            case "level_up": {
                getGameLobby().levelUp();
                break;
            }

            case "close_chat_view": {
                getGameLobby().setBackButtonDisable(false);
                break;
            }

            case "update_chat_conversation": {
                // For conversation [me, other, me], blinking starts at the second entry, so
                // setBlinkChat runs twice. A list of only the user's own messages, or an empty
                // one, never blinks.
                ArrayList<ChatInfoDataVO> conversation = (ArrayList<ChatInfoDataVO>) notification.getBody();
                // once a message from another user is found, blink for it and every message after it
                boolean otherUserFound = false;
                for (ChatInfoDataVO chatInfoDataVO : conversation) {
                    boolean isCurrentUser = chatInfoDataVO.getIsCurrentUser();
                    if (!isCurrentUser)
                        otherUserFound = true;
                    if (otherUserFound)
                        getGameLobby().setBlinkChat();

                }

                break;
            }

            case "close_trophy_dialog": {
                // gameResultVO stays set from the last result until onRemove, so once any result
                // has arrived, each close of the trophy dialog runs the post-game flow.
                if (gameResultVO != null)
                    afterGameFinishedContinueFlow();
                break;
            }

        }
    }

    // When Mediator has been registered.
    @Override
    public void onRegister() {
        super.onRegister();
        Facade facade = getFacade();

        RoomStateProxy roomStateProxy = (RoomStateProxy) facade.retrieveProxy("room_state_proxy");
        ActivityContextProxy activityContextProxy = (ActivityContextProxy) facade.retrieveProxy("activity_context_proxy");

        roomConfigProxy = (BingoRoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");
        // Both proxy fields must be set before any notification is handled, since the handlers
        // read them without null checks.
        bingoGameProxy = (BingoGameProxy) getFacade().retrieveProxy("bingo_gmae_proxy");

        RoomStateVO roomStateVO = roomStateProxy.getRoomState();

        // Game > Game Lobby (+ Top Bar)
        gameStartTimerMediator = new GameStartTimerMediator("game_start_time_mediator", null);
        // The countdown starts from the room's saved time before the timer mediator is registered,
        // so a lobby entered mid-countdown shows the remaining time.
        gameStartTimerMediator.setTimer(roomStateVO.getTime());
        facade.registerMediator(gameStartTimerMediator);

        // Game Lobby > Elements
        facade.registerMediator(new TopBarGdxMediator("topbar_mediator", this.getGameLobby().getTopBar()));
        facade.registerMediator(new BingosFrameMediator("bingos_frame_mediator", this.getGameLobby().getBingosFrame()));
        facade.registerMediator(new WinnersFrameMediator("winners_frame_mediator", this.getGameLobby().getWinnersFrame()));
        facade.registerMediator(new BingoBallsMediator("bingo_balls_frame_mediator", this.getGameLobby().getBingoBallsFrame()));
        facade.registerMediator(new CardsSelectionFrameMediator("cards_selection_frame_mediator", this.getGameLobby().getCardsSelectionFrame()));
        facade.registerMediator(new SlotMachineMediator("slot_machine_mediator", this.getGameLobby().getSlotMachineFrame()));
        facade.registerMediator(new SummaryMediator("summary_mediator", this.getGameLobby().getSummary()));
        facade.registerMediator(new BingoCardsMediator("bingo_cards_mediator", this.getGameLobby().getBingoCards()));

        facade.registerMediator(new EventsButtonMediator("events_button_mediator", this.getGameLobby().getEventButton()));

        // Listeners are kept in fields so onRemove can detach the same instances.
        getGameLobby().getChatButton().addListener(chatButtonClickListener);
        getGameLobby().getBackButton().addListener(backButtonClickListener);
        getGameLobby().setReadyGoSoundListener(readyGoSoundListener);
        facade.registerMediator(new BingoChatMediator("chat_base_mediator", activityContextProxy.getActivityContext().getActivity()));

        facade.registerMediator(new TrophyDialogMediator("trophy_dialog_mediator", getGameLobby().getTrophyDialog()));

        // topbar_cash_mediator is not registered here; the topbar mediator registered above
        // registers it with the top bar's cash part.
        TopBarCashGdxMediator mTopBarCashMediator = ((TopBarCashGdxMediator) facade.retrieveMediator("topbar_cash_mediator"));
        // The cash button opens the billing dialog through the listener held in this mediator.
        mTopBarCashMediator.setICashClickListener(iCashButtonClickListener);

        // Needs roomConfigProxy, which is fetched above.
        BingoMixpanelGlobalDataVO gameAnalyticsVO = updateMixpanelGlobalDataVO();

        // Entering while a round is on counts as sitting in a game. Otherwise the room is only
        // being shown, so the rounds-in-row count is reset for this room name and the card cost is
        // recorded first.
        if (bingoGameProxy.isGameOn()) {
            sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Sit_In_Game));
        } else {
            gameAnalyticsVO.resetRoundsPlayedInRow(roomConfigProxy.getRoomName());
            long cardPrice = roomConfigProxy.getBetAmount();
            gameAnalyticsVO.setRoomCardCost(cardPrice);
            sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Room_Displayed));
        }

    }

    // When Mediator has been removed.
    @Override
    public void onRemove() {

        Facade facade = getFacade();
        TopBarCashGdxMediator mTopBarCashMediator = ((TopBarCashGdxMediator) facade.retrieveMediator("topbar_cash_mediator"));
        // Detaches the cash listener so the top bar cash mediator no longer calls back into this
        // mediator.
        mTopBarCashMediator.setICashClickListener(null);

        facade.removeProxy("game_start_timer");

        // Child mediators are removed by the same names used to register them in onRegister; a
        // name that differs would leave that child registered.
        facade.removeMediator("events_button_mediator");
        facade.removeMediator("bingo_cards_mediator");
        facade.removeMediator("summary_mediator");
        facade.removeMediator("slot_machine_mediator");
        facade.removeMediator("cards_selection_frame_mediator");
        facade.removeMediator("bingo_balls_frame_mediator");
        facade.removeMediator("winners_frame_mediator");
        facade.removeMediator("bingos_frame_mediator");
        facade.removeMediator("topbar_mediator");
        facade.removeMediator("chat_base_mediator");
        facade.removeMediator("game_start_time_mediator");
        facade.removeMediator("trophy_dialog_mediator");
        // Removes the exact listener instances added in onRegister, then clears the view's sound
        // and end animation hooks.
        getGameLobby().getChatButton().removeListener(chatButtonClickListener);
        getGameLobby().getBackButton().removeListener(backButtonClickListener);
        getGameLobby().setReadyGoSoundListener(null);
        getGameLobby().setGameEndAnimationListener(null);

        readyGoSoundListener = null;
        backButtonClickListener = null;
        chatButtonClickListener = null;
        iGameEndAnimationListener = null;
        gameResultVO = null;
        roomConfigProxy = null;
        dialogDissmis = null;

        // The base class removal runs last, after children and listeners are cleared.
        super.onRemove();
    }

    /**
     * Writes the room's bet range and fixed room type and theme into the shared analytics data and
     * returns it. A card price of 50 gives min bet 50 and max bet 200.
     */
    private BingoMixpanelGlobalDataVO updateMixpanelGlobalDataVO() {
        // Mixpanel
        BingoMixpanelProxy mixpanelProxy = (BingoMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");

        BingoMixpanelGlobalDataVO gameAnalyticsVO = mixpanelProxy.getMixpanelGlobalDataVO();
        long cardPrice = roomConfigProxy.getBetAmount();
        gameAnalyticsVO.setMinBet(cardPrice);
        gameAnalyticsVO.setMaxBet(cardPrice * 4);

        gameAnalyticsVO.setRoomType("Bingo");
        gameAnalyticsVO.setThemeSelected("Bingo");

        return gameAnalyticsVO;
    }
}
