/*
 * Rebuilds the client's room from the full room-state JSON. It fills a RoomStateVO, replaces the
 * ball simulation proxy and mediator, starts the ball animation, replaces the room state proxy and
 * then allows the game screen. Finally it logs a funnel event that names the game screen when
 * myCards is non-empty and the lobby otherwise. The order of these steps matters: the mediator
 * exists before start_ball_simulation is sent, and RoomStateProxy holds the new state before
 * game_display_allowed goes out.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.BallSimulationProxy;
import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.vo.RoomStateVO;
import com.melvizo.bingo.view.mediators.BallSimulationMediator;
import com.melvizo.bingo.vo.BallSimulationVO;
import com.melvizo.bingo.vo.WinnerVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.AnalyticsVO;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class SfsBingoRoomStateCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_room_state";
    private static final String TAG = "SfsBingoRoomStateCmd";

    @Override
    public void handleData(JSONObject data) {

        RoomStateVO vo = new RoomStateVO();
        // Winners arrive as arrays of a name and a profile URL and are numbered from 1 in array
        // order.
        List<WinnerVO> winners = parseWinners(data.optJSONArray("winners"));

        vo.setWinners(winners);
        vo.setPrizes(data.optInt("p1", 0), data.optInt("p2", 0), data.optInt("p3", 0));
        vo.setRoomId(data.optInt("rid"));
        vo.setBingos(data.optInt("bleft", 0));
        vo.setPlayers(data.optInt("regu", 0));
        vo.setNumbers(convertJsonArraytoList(data.optJSONArray("num")));
        vo.setCards(data.optInt("regc", 0));
        vo.setMyCards(data.optJSONArray("myCards"));
        // A default applies only when a key is absent or not a number: time and mgBet fall back to
        // 1000, while rid and seed fall back to 0.
        vo.setTime(data.optInt("time", 1000));

        vo.setSlotMinBet(data.optInt("mgBet", 1000));

        //ball animation
        int newNumber = data.optInt("seed");
        int timeInterval = data.optInt("interval");
        // Here the server sends the simulate count directly as genSize. The cards message instead
        // derives it from the local delay.
        int simulateTime = data.optInt("genSize");
        int newNumberTimer = data.optInt("genNext");

        Facade facade = getFacade();
        BallSimulationProxy ballSimulationProxy = new BallSimulationProxy("ball_simulation_proxy");

        // Any proxy or mediator already registered under the same name is removed first, so the
        // new one replaces it.
        if (facade.hasProxy("ball_simulation_proxy")) facade.removeProxy("ball_simulation_proxy");

        facade.registerProxy(ballSimulationProxy);

        if (facade.hasMediator("ball_simulation_mediator")) facade.removeMediator("ball_simulation_mediator");

        facade.registerMediator(new BallSimulationMediator("ball_simulation_mediator", null));

        Logging.i(TAG, "sends start ball animation " + simulateTime + " balls rolled");
        sendNotification("start_ball_simulation", new BallSimulationVO(newNumber, timeInterval, simulateTime, newNumberTimer));

        RoomStateProxy rsProxy = new RoomStateProxy("room_state_proxy");
        rsProxy.setData(vo);

        if (facade.hasProxy("room_state_proxy")) facade.removeProxy("room_state_proxy");

        facade.registerProxy(rsProxy);

        Logging.d(TAG, "sfs ready - should allow to display game screen");
        sendNotification("game_display_allowed");


        //FUNNEL ANALYTICS
        GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
        String roomName = gameServerProxy == null ? "" : gameServerProxy.getRoomName();

        // A non-empty myCards array logs the entered-game event, and the method returns before the
        // lobby event.
        if (vo.getMyCards().length() > 0) {

            //show bingo cards
            AnalyticsVO.Builder analyticsBuilder = new AnalyticsVO.Builder();
            analyticsBuilder.set("number_of_cards",String.valueOf(vo.getMyCards().length()));
            analyticsBuilder.set("room_name", roomName);
            sendNotification("funnel_analytics", analyticsBuilder.build(), "ga_game_entered_displayed");

            return ;
        }

        //show lobby
        AnalyticsVO.Builder analyticsBuilder = new AnalyticsVO.Builder();
        analyticsBuilder.set("room_name", roomName);
        sendNotification("funnel_analytics", analyticsBuilder.build(), "ga_game_lobby_displayed");
    }

    private List<Integer> convertJsonArraytoList(JSONArray jNumbers) {

        List<Integer> numbers = new ArrayList<Integer>();

        if (jNumbers != null) {

            int i = 0;

            // optInt turns a non-numeric entry into 0 instead of skipping it, so the list is
            // always the same size as the array.
            for (i = 0; i < jNumbers.length(); i++) {

                int number = jNumbers.optInt(i);
                numbers.add(number);
            }
        }

        return numbers;
    }

    private List<WinnerVO> parseWinners(JSONArray winnerArray) {

        List<WinnerVO> winners = new ArrayList<WinnerVO>();
        int winnerPos = 0;

        if (winnerArray != null) {

            for (int i = 0; i < winnerArray.length(); i++) {

                String facebookUserId = "";

                JSONArray winner = winnerArray.optJSONArray(i);
                String name = winner.optString(0);
                String facebookUrl = winner.optString(1);

                String[] urlSplitted = facebookUrl.split("/");

                if (urlSplitted != null && urlSplitted.length >= 4) {

                    facebookUserId = urlSplitted[3];
                }

                String facebookPath = NetUtil.buildFacebookPreGraphProfilePicturePath(facebookUserId);
                // Both picture dimensions are 50 passed through GdxUtils.getReal and truncated to
                // int.
                URL aUrl = NetUtil.getFacebookProfilePictureUrl(facebookPath, (int) GdxUtils.getReal(50.0F), (int) GdxUtils.getReal(50.0F));

                // The position is incremented before use, so the first winner gets position 1.
                winnerPos++;

                WinnerVO wVo = new WinnerVO(winnerPos, name, aUrl);
                winners.add(wVo);
            }
        }

        return winners;
    }
}
