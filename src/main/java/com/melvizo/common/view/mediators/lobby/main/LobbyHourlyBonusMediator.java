/*
 * Runs the lobby hourly bonus. It counts down to the next spin, and on a spin click it starts the
 * view animation and asks the game server for a bonus. The reply arrives as hourly_bonus_update,
 * which stores the result and tells the view to stop on the win amount. When the view reports it
 * has stopped, the countdown restarts from the reply's time left, and a positive win is sent as a
 * cash update and added to the session's collected sum. onRegister seeds the countdown from the
 * user's remaining scratch time and fetches the server proxy.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.view.components.libgdx.lobby.HourlyBonus;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.BaseTimeMediator;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.HourlyBonusVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyHourlyBonusMediator extends BaseTimeMediator {

    private static final String TAG = LobbyHourlyBonusMediator.class.getSimpleName();

    private static final String MED = "lobby_hourly_bonus_mediator";

    private ClickListener clickListener;
    private HourlyBonusVO hourlyBonusVO;
    private GameServerProxy gameServerProxy;
    /**
     * The value the current countdown started from; onTick subtracts its argument from this.
     */
    private long scratchTimeLeft;

    /**
     * The view calls this after stop(), which runs only from the hourly_bonus_update handler, so
     * hourlyBonusVO is set by then.
     */
    private IStopListener iStopListener = new IStopListener() {
        @Override
        public void stopped() {
            getHourlyBonusView().stopped();
            scratchTimeLeft = hourlyBonusVO.getTimeLeft();
            startTimer(scratchTimeLeft);

            // A zero win only restarts the countdown; no cash update or session sum change is
            // made.
            if (hourlyBonusVO.getWinAmount() > 0) {
                sendNotification("cash_update",
                        new CashVO(hourlyBonusVO.getWinAmount(), hourlyBonusVO.getAvialableMoney(),
                                CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));

                BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy)getFacade().retrieveProxy("mixpanel_proxy");
                mixpanelProxy.getMixpanelGlobalDataVO().getEndSessionVO().updateHourlyBonusCollectedSum(hourlyBonusVO.getWinAmount());
            }
        }
    };

    public LobbyHourlyBonusMediator(String name, IDestroyableView viewComponent) {
        super(name, viewComponent);

        // Clicks use gameServerProxy, which is assigned only in onRegister.
        clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getHourlyBonusView().start(iStopListener);
                gameServerProxy.requestHourlyBonus();

            }
        };

        // Attached here in the constructor and detached in onRemove using the same instance.
        getHourlyBonusView().getSpinButton().addListener(clickListener);
    }

    private HourlyBonus getHourlyBonusView() {
        return (HourlyBonus) viewComponent;
    }

    @Override
    public String[] listNotificationInterests() {
        return StringArrayUtil.concatIgnoreEmpty(
                super.listNotificationInterests(),
                "hourly_bonus_update"
        );
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);

        if ("hourly_bonus_update".equals(notification.getName())) {
            // Stored so that the stop listener can read the time left and win amount once the view
            // finishes stopping.
            hourlyBonusVO = (HourlyBonusVO) notification.getBody();
            getHourlyBonusView().stop(hourlyBonusVO.getWinAmount());

            hourlyBonusVO.getWinAmount();
        }
    }

    @Override
    protected void onTick(long milliSeconds) {
        Logging.i(TAG, "hourky timer tick rcv " + Thread.currentThread().getId());
        // For example, with scratchTimeLeft 3600 and an argument of 10, the view gets 3590 times
        // SECOND_IN_MILLIS.
        final long secondsLeft = scratchTimeLeft - milliSeconds;
        getHourlyBonusView().setTime(secondsLeft * SECOND_IN_MILLIS);
    }

    @Override
    protected void onFinished() {
        Logging.i(TAG, "finshed");
        // When the countdown ends, the view is told that its timer stopped.
        getHourlyBonusView().timerStopped();
    }

    @Override
    public void onRegister() {
        super.onRegister();
        GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        // The same value sets the view's time, starts the timer and becomes scratchTimeLeft, so
        // onTick measures from it.
        final long timerValLeft = gameUserProxy.getGameUserVo().getTimeRemainForScratch();
        Logging.i(TAG, "scratch cards time " + timerValLeft);
        getHourlyBonusView().setTime(timerValLeft * SECOND_IN_MILLIS);
        startTimer(timerValLeft);
        scratchTimeLeft = timerValLeft;

        gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        // Detaches the listener added in the constructor before clearing the references.
        getHourlyBonusView().getSpinButton().removeListener(clickListener);
        clickListener = null;
        gameServerProxy = null;
        super.onRemove();
    }
}
