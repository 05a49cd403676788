/*
 * Handles the cards message. It parses the player's cards, works out how far ball drawing has
 * advanced since the message was timestamped, starts the ball simulation from that point,
 * publishes the cards and logs a funnel analytics event. saveReceivedTimestamp stores the arrival
 * time in shared preferences and must run before handleData for the delay to be measured. Without
 * a stored time the delay is 0.
 */
package com.melvizo.bingo.controller.sfs;

import android.content.SharedPreferences;

import com.melvizo.bingo.utils.JsonCardParser;
import com.melvizo.bingo.vo.BallSimulationVO;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.bingo.vo.CardsVO;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;

import java.util.List;

import org.json.JSONObject;

public class SfsBingoPostCards extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_post_card";
    private static final String TAG = "SfsBingoPostCards";
    private static final String BINGO_POST_CARDS_TS = "bingo_post_cards_ts";

    @Override
    public void handleData(JSONObject data) {

        sendNotification("sfs_bingo_clear", new String[]{"clr"});

        List<CardVO> cards = JsonCardParser.parseObject(data);
        CardsVO cardsVO = new CardsVO(cards);

        int newNumber = data.optInt("seed");
        // The interval defaults to 5 seconds when it is absent.
        int timeInterval = data.optInt("interval", 5);
        int newNumberTimer = data.optInt("genNext");

        int simulateTime = 0;
        int rest = 0;
        int secondsDelay = getReceivedDeltaInSeconds();

        // A zero interval skips the catch-up and so avoids division by zero. For example, a 17 s
        // delay with a 5 s interval gives 3 balls to simulate and a rest of 2, so 3 seconds (5 -
        // 2) are added to the next-number timer.
        if (secondsDelay > 0) {

            if (timeInterval != 0) {

                simulateTime = secondsDelay / timeInterval;

                rest = secondsDelay % timeInterval;

                int timerDelay = timeInterval - rest;
                newNumberTimer += timerDelay;
            }
        }

        Logging.e(TAG, "ballsPulled " + simulateTime + " additionDelay " + rest + " delay " + newNumberTimer + " secondsDelay " + secondsDelay);

        // A seed of -1 means there is no number, so no simulation starts.
        if(newNumber != -1) sendNotification("start_ball_simulation", new BallSimulationVO(newNumber, timeInterval, simulateTime, newNumberTimer));

        sendNotification("update_bingo_cards", cardsVO);


        //FUNNEL ANALYTICS
        GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
        AnalyticsVO.Builder analyticsBuilder = new AnalyticsVO.Builder();
        analyticsBuilder.set("number_of_cards",String.valueOf(cards.size()));
        analyticsBuilder.set("room_name", gameServerProxy == null ? "" : gameServerProxy.getRoomName());
        sendNotification("funnel_analytics", analyticsBuilder.build(), "ga_game_entered_displayed");
    }

    private final int getReceivedDeltaInSeconds() {

        // getLong falls back to the current time, which makes the delta 0 when nothing was saved.
        long postcardReceivedAt = CommonBaseApplication.commonPrefs.getLong(BINGO_POST_CARDS_TS, System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();

        // Milliseconds are divided down to whole seconds and truncated, so 1999 ms counts as 1.
        return (int) ((currentTime - postcardReceivedAt) / 1000);
    }

    public static void saveReceivedTimestamp() {

        SharedPreferences.Editor editor = CommonBaseApplication.commonPrefs.edit();
        editor.putLong(BINGO_POST_CARDS_TS, System.currentTimeMillis());
        // commit writes synchronously, so the timestamp is stored before this method returns.
        editor.commit();
    }
}
