/*
 * Holds the short string keys that identify bingo server extension responses, grouped into room
 * locks, bingo game events and the trophy system. BingoSfsUtil pairs most of these keys with event
 * names.
 */
package com.melvizo.bingo.utils.sfs;

/**
 * This class contains all the response parameter constants used within the Bingo module
 *
 */
public class ExtensionResponseVars {
	//room locks
	public static final String RES_ROOM_LOCKS = "rLocks";
	
	//bingo variables
	public static final String RES_BINGO_POST_NUM = "sbpn";
	public static final String RES_BINGO_WINNER = "sbw";
	public static final String RES_BINGO_PARAMS_UPDATE = "sbpu";
	public static final String RES_BINGO_ROOM_STATE = "qbrs";
	public static final String RES_BINGO_POST_CARD = "sbpc";
	public static final String RES_SPIN_RESULTS = "sr";
	public static final String RES_BINGO_CLEAR = "clr";
	public static final String RES_BINGO_REMANING_CARDS_RESULTS = "sbrcr";
	public static final String RES_BINGO_CARD_RESULTS = "sbcr";
	public static final String RES_BINGO_GAME_RESULTS = "sbgr";
	public static final String RES_BINGO_BWINNER = "sbbw";
	public static final String RES_BINGO_BOUGHT_CARD = "sbbc";
	public static final String RES_BINGO_TIME_LEFT = "tl";
	/**
	 * This holds the same value "sbbc" as RES_BINGO_BOUGHT_CARD, so the two constants name one key
	 * and compare equal.
	 */
	public static final String RES_BINGO_BUY_CARDS = "sbbc";
	
	//trophy system
	public static final String RES_TROPHY_STATUS = "sbt";
	public static final String RES_TROPHY_UPDATE = "snbt";
}
