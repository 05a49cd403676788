/*
 * Builds a GameResultVO from the end-of-game JSON, counting winning cards in the bin array. It
 * shows the result through show_game_result_dialog and then sends a funnel analytics event with
 * the card and bingo counts. Missing fields fall back to the opt* defaults of false, 0 and null.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.vo.BingoWinPostVO;
import com.melvizo.bingo.vo.GameResultVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsBingoGameResultsCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_game_results";
    private static final String TAG = "SfsBingoGameResultsCmd";

    @Override
    public void handleData(JSONObject data) {

        Logging.i(TAG, "bingo game result");
        GameResultVO gres = new GameResultVO();

        gres.setIgnored(data.optBoolean("ignored"));
        gres.setHit(data.optInt("cor"));
        gres.setMissed(data.optInt("mis"));
        gres.setWrong(data.optInt("wro"));
        gres.setXp(data.optInt("tote"));
        gres.setTotalCoins(data.optLong("totc"));

        JSONArray bingoStats = data.optJSONArray("bin");
        // A card counts as a bingo when its win value is positive, and entries that are not JSON
        // objects are skipped. For example, win values 0, 2 and 1 give two bingos.
        int numberOfBingos = 0;
        if (bingoStats != null) {
            for (int i = 0; i < bingoStats.length(); i++) {
                JSONObject jCardResult = bingoStats.optJSONObject(i);
                if (jCardResult != null) {

                    //card has won
                    int win = jCardResult.optInt("win");
                    if (win > 0) numberOfBingos++;


                    // Only ranks 1 to 3 reach the BingoWinPostVO constructor.
                    int rank = jCardResult.optInt("rnk");
                    if(rank > 0 && rank < 4) new BingoWinPostVO(rank, win);
                }
            }
        }

        //bonus coins
        gres.setBonusCoins(data.optInt("sp"));

        //number of bingos
        gres.setNumberOfBingos(numberOfBingos);

        //game result
        sendNotification("show_game_result_dialog", gres);

        //more analytics on complete game
        AnalyticsVO.Builder analyticsBuilder = new AnalyticsVO.Builder();
        // A missing bin array is reported as -1 cards, which differs from the 0 an empty array
        // reports.
        analyticsBuilder.set("number_of_cards", bingoStats == null ? String.valueOf(-1) : String.valueOf(bingoStats.length()));
        analyticsBuilder.set("bingos", Integer.valueOf(numberOfBingos));
        sendNotification("funnel_analytics", analyticsBuilder.build(), "ga_bingo_game_result");
    }
}
