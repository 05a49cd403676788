package com.melvizo.common.controller.startup;

import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.MacroCommand;

/**
 * Runs the common startup on "common_startup", then hands the same ActivityContextVO to the
 * game's own startup.
 */
public class StartupCmd extends MacroCommand {

	private static final String CMD = "common_startup";
	private static final String TAG = StartupCmd.class.getSimpleName();

	@Override
	protected void initializeMacroCommand() {
		Logging.d(TAG, "called common startup");
		// Model first: the mediators and commands look the proxies up.
		addSubCommand(new PrepareModelCmd());
		addSubCommand(new PrepareViewCmd());
		addSubCommand(new PrepareControllerCmd());
	}

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		// Runs synchronously, so the game's proxies exist when CommonApplicationFacade goes on.
		sendNotification("game_specific_startup", notification.getBody());
	}
}
