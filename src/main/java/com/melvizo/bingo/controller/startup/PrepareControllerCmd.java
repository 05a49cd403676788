/*
 * Maps bingo notification names to the command instances that handle them, so that later
 * notifications from the UI, the game server and other commands reach the right handler through
 * the facade. It runs last in the startup macro, after the model and view preparation, so the
 * proxies registered there already exist when these handlers first run.
 */
package com.melvizo.bingo.controller.startup;

import com.melvizo.bingo.controller.BingoBackPressedCmd;
import com.melvizo.bingo.controller.BingoExitApplicationCmd;
import com.melvizo.bingo.controller.BingoGameServerJoinRoomOkCmd;
import com.melvizo.bingo.controller.BingoNavigationItemClickedCmd;
import com.melvizo.bingo.controller.GameEndedCmd;
import com.melvizo.bingo.controller.BingoReconnectCmd;
import com.melvizo.bingo.controller.BingoSetScreenCmd;
import com.melvizo.bingo.controller.OpenRoomCmd;
import com.melvizo.bingo.controller.SfsBingoBonusCmd;
import com.melvizo.bingo.controller.UnlockRoomCmd;
import com.melvizo.bingo.controller.base.BingoBaseSimpleCommand;
import com.melvizo.bingo.controller.posts.ShareNetWorthCmd;
import com.melvizo.bingo.controller.posts.ShareTrophyWinCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoBotWinnerCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoCardResultsCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoClearCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoErrorCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoGameResultsCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoParametersUpdateCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoPostCards;
import com.melvizo.bingo.controller.sfs.SfsBingoPostNumberCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoReaminingCardResultsCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoRoomStateCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoSpinResultCmd;
import com.melvizo.bingo.controller.sfs.SfsBingoWinnerCmd;
import com.melvizo.bingo.controller.sfs.SfsTrophyStatusCmd;
import com.melvizo.bingo.controller.sfs.SfsTrophyUpdateCmd;
import com.melvizo.common.controller.RoomUnlockedCmd;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class PrepareControllerCmd extends BingoBaseSimpleCommand {
    private static final String TAG = PrepareControllerCmd.class.getSimpleName();

    @Override
    public void execute(INotification notification) {
        super.execute(notification);
        Facade facade = getFacade();

        Logging.d(TAG, "register");
        // The first four names cover input and navigation events: back press, exit, reconnect and
        // room clicks.
        facade.registerCommand("back_pressed", new BingoBackPressedCmd());
        facade.registerCommand("exit_application", new BingoExitApplicationCmd());
        facade.registerCommand("reconnect_game", new BingoReconnectCmd());
        facade.registerCommand("room_clicked", new BingoNavigationItemClickedCmd());
        // Names beginning with "sfs_" carry game-server messages; each must equal the name the
        // message is sent under, such as the CMD constant "sfs_bingo_winner" in SfsBingoWinnerCmd.
        facade.registerCommand("sfs_bingo_post_number", new SfsBingoPostNumberCmd());
        facade.registerCommand("sfs_bingo_winner", new SfsBingoWinnerCmd());
        facade.registerCommand("sfs_bingo_parameters_update", new SfsBingoParametersUpdateCmd());
        facade.registerCommand("sfs_bingo_room_state", new SfsBingoRoomStateCmd());
        facade.registerCommand("game_server_join_room_message", new BingoGameServerJoinRoomOkCmd());
        facade.registerCommand("sfs_bingo_post_card", new SfsBingoPostCards());
        facade.registerCommand("sfs_spin_result", new SfsBingoSpinResultCmd());
        facade.registerCommand("sfs_bingo_clear", new SfsBingoClearCmd());
        facade.registerCommand("sfs_bingo_cards_results", new SfsBingoCardResultsCmd());
        // The "reamining" spelling is part of the key and must match the sender exactly.
        facade.registerCommand("sfs_bingo_reamining_cards_results", new SfsBingoReaminingCardResultsCmd());
        facade.registerCommand("sfs_bingo_game_results", new SfsBingoGameResultsCmd());
        facade.registerCommand("sfs_bingo_bot_winner", new SfsBingoBotWinnerCmd());
        facade.registerCommand("sfs_error_message", new SfsBingoErrorCmd());
        facade.registerCommand("set_screen", new BingoSetScreenCmd());
        // These are two separate names: "launch_room_unlocked" goes to the bingo UnlockRoomCmd,
        // while "room_unlocked_cmd" goes to RoomUnlockedCmd from the common package.
        facade.registerCommand("launch_room_unlocked", new UnlockRoomCmd());
        facade.registerCommand("room_unlocked_cmd", new RoomUnlockedCmd());
        facade.registerCommand("open_room", new OpenRoomCmd());
        facade.registerCommand("share_trophy_win_cmd", new ShareTrophyWinCmd());
        facade.registerCommand("share_net_worth", new ShareNetWorthCmd());
        // These names match the CMD constants of SfsTrophyStatusCmd and SfsTrophyUpdateCmd, which
        // fill the trophy proxy registered by PrepareModelCmd.
        facade.registerCommand("sfs_trophy_status", new SfsTrophyStatusCmd());
        facade.registerCommand("sfs_trophy_update", new SfsTrophyUpdateCmd());
        facade.registerCommand("sfs_bonus", new SfsBingoBonusCmd());
        // A new handler is wired in by adding a registerCommand line here with its notification
        // name.
        facade.registerCommand("game_ended", new GameEndedCmd());
    }

}
