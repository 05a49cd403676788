/*
 * Holds asset paths of three background music tracks under sounds/music/, for the bingo game, its
 * lobby and the slot machine.
 */
package com.melvizo.bingo.sounds;

public class BingoMusic {

	private static final String BASE_PATH = "sounds/music/";

	public static final String BINGO_MUSIC = BASE_PATH + "bingo_background.ogg";
	public static final String BINGO_LOBBY_MUSIC = BASE_PATH + "bingo_lobby.ogg";
	public static final String SLOT_MUSIC = BASE_PATH + "slot_background.ogg";
}
