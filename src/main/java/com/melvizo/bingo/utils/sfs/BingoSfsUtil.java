/*
 * Sets up server extension response routing for bingo. bingoInitialize runs the shared initialize
 * first, then pairs each bingo response key with an event name through the inherited add.
 */
package com.melvizo.bingo.utils.sfs;

import com.melvizo.common.utils.sfs.CommonSfsUtil;

public class BingoSfsUtil extends CommonSfsUtil{
	
	public static void bingoInitialize(){
		//parent method
		initialize();
		addBingoSfsExtensionResponseEvents();
	}
	
	private static void addBingoSfsExtensionResponseEvents(){

		//bingo related events
		add(ExtensionResponseVars.RES_ROOM_LOCKS,"sfs_room_locks");

		add(ExtensionResponseVars.RES_BINGO_POST_NUM,"sfs_bingo_post_number");
		add(ExtensionResponseVars.RES_BINGO_WINNER,"sfs_bingo_winner");
		add(ExtensionResponseVars.RES_BINGO_PARAMS_UPDATE,"sfs_bingo_parameters_update");
		add(ExtensionResponseVars.RES_BINGO_ROOM_STATE,"sfs_bingo_room_state");
		add(ExtensionResponseVars.RES_BINGO_POST_CARD,"sfs_bingo_post_card");
		add(ExtensionResponseVars.RES_SPIN_RESULTS,"sfs_spin_result");
		add(ExtensionResponseVars.RES_BINGO_CLEAR,"sfs_bingo_clear");
		add(ExtensionResponseVars.RES_BINGO_REMANING_CARDS_RESULTS,"sfs_bingo_reamining_cards_results");
		add(ExtensionResponseVars.RES_BINGO_CARD_RESULTS,"sfs_bingo_cards_results");
		add(ExtensionResponseVars.RES_BINGO_GAME_RESULTS,"sfs_bingo_game_results");
		add(ExtensionResponseVars.RES_BINGO_BWINNER,"sfs_bingo_bot_winner");
		// RES_BINGO_BOUGHT_CARD, "sstruct" and "us" all map to sfs_unused. RES_BINGO_BUY_CARDS has
		// the same value "sbbc", so this line covers that key as well.
		add(ExtensionResponseVars.RES_BINGO_BOUGHT_CARD,"sfs_unused");
		add("sstruct","sfs_unused");
		add("us","sfs_unused");
		add(ExtensionResponseVars.RES_TROPHY_STATUS,"sfs_trophy_status");
		add(ExtensionResponseVars.RES_TROPHY_UPDATE,"sfs_trophy_update");

	}
}
