/*
 * Runs the bingo server-utility setup once, then queues the model, view and controller preparation
 * commands, which PureMVC executes in that order with the same startup notification.
 */
package com.melvizo.bingo.controller.startup;

import com.melvizo.bingo.utils.sfs.BingoSfsUtil;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.patterns.command.MacroCommand;

public class BingoStartupCmd extends MacroCommand {
	
	private static final String CMD = "game_specific_startup";
	private static final String TAG = BingoStartupCmd.class.getSimpleName();

	
	@Override
	protected void initializeMacroCommand() {
		Logging.d(TAG, "called bingo startup");
		BingoSfsUtil.bingoInitialize();
		addSubCommand(new PrepareModelCmd());
		addSubCommand(new PrepareViewCmd());
		addSubCommand(new PrepareControllerCmd());
	}
	
	

}
