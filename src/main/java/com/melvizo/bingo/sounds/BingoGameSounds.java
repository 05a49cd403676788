/*
 * Collects asset paths of sound effects, built from nested folders under sounds/sound_fx/: game
 * lobby, game events, card interaction inside the game folder, and slot machine. Apart from the
 * constants, it offers only a random choice between the two slot win sounds.
 */
package com.melvizo.bingo.sounds;

import java.util.Random;

public class BingoGameSounds {

	private static final String BASE_PATH = "sounds/sound_fx/";

	// -------------GAME LOBBY-----------------
	private static final String GAME_LOBBY_BASE_PATH = BASE_PATH + "game_lobby/";
	/**
	 * Resolves to sounds/sound_fx/game_lobby/bingo_choose_tickets.ogg.
	 */
	public static final String CHOOSE_TICKETS = GAME_LOBBY_BASE_PATH + "bingo_choose_tickets.ogg";
	// -------------GAME LOBBY-----------------
	// ------ - -----GAME EVENTS BASE----------------
	private static final String GAME_EVENTS_BASE = BASE_PATH + "game/";
	public static final String ROUND_OVER = GAME_EVENTS_BASE + "round_over.ogg";
	public static final String GAME_START = GAME_EVENTS_BASE + "ready_go.ogg";
	// ------ - -----GAME EVENTS BASE----------------
	// ------ - -----CARD INTERACTION BASE----------------
	private static final String GAME_CARD_INTERACTION_BASE = GAME_EVENTS_BASE + "card_interaction/";
	public static final String BINGO_DIALOG_WIN = GAME_CARD_INTERACTION_BASE + "bingo_win.ogg";
	public static final String BINGO_CARD_CLICK_COINS = GAME_CARD_INTERACTION_BASE + "coin_bonus.ogg";
	public static final String BINGO_CARD_CLICK_EXPERIENCE = GAME_CARD_INTERACTION_BASE + "experience.ogg";

	/**
	 * Lives directly in the game events folder, not under card interaction.
	 */
	public static final String TROPHY_SOUND = GAME_EVENTS_BASE + "trophy2.ogg"; 

	// ------ - -----CARD INTERACTION BASE----------------

	// ------- SLOT BASE ---------------------

	private static final String SLOT_BASE_PATH = BASE_PATH + "slot/";

	public static final String SLOT_SPIN = SLOT_BASE_PATH + "slot_spin.ogg";
	public static final String SLOT_WIN1 = SLOT_BASE_PATH + "slot_win1.ogg";
	public static final String SLOT_WIN2 = SLOT_BASE_PATH + "slot_win2.ogg";
	public static final String SLOT_LINES = SLOT_BASE_PATH + "slot_lines.ogg";

	private static final String[] SLOT_WIN_SOUNDS = { SLOT_WIN1, SLOT_WIN2 };
	/**
	 * Each call makes a new Random and returns either slot win sound with equal chance.
	 */
	public static final String getSlotWinSound() {
		return SLOT_WIN_SOUNDS[new Random().nextInt(SLOT_WIN_SOUNDS.length)];
	}
	// ------- SLOT BASE ---------------------
}
