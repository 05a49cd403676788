/*
 * Builds asset paths for bingo voice clips: a random win or loss phrase, or the call for a
 * numbered ball. All paths start from the base path returned by the inherited getBasePath.
 */
package com.melvizo.bingo.sounds;

import com.melvizo.common.sounds.DynamicSounds;

import java.util.Random;

public class BingoDynamicSounds extends DynamicSounds {

	private static final String WON_BASE = getBasePath() + "won/";

	private static final String WON_1 = WON_BASE + "b_i_n_g_o.ogg";
	private static final String WON_2 = WON_BASE + "bingo1.ogg";
	private static final String WON_3 = WON_BASE + "bingo2.ogg";
	private static final String WON_4 = WON_BASE + "omg_thats_a_bingo.ogg";
	private static final String WON_5 = WON_BASE + "thats_a_bingo.ogg";
	private static final String WON_6 = WON_BASE + "youve_got_a_bingo.ogg";

	private static final String[] WON_SOUNDS = { WON_1, WON_2, WON_3, WON_4,
			WON_5, WON_6 };

	public static final String getWinSound() {
		// A new Random on each call picks one of the six clips with equal chance.
		int whatSound = new Random().nextInt(WON_SOUNDS.length);
		return WON_SOUNDS[whatSound];
	}

	private static final String LOST_BASE = getBasePath() + "lost/";

	private static final String LOST_1 = LOST_BASE + "bad_call.ogg";
	private static final String LOST_2 = LOST_BASE + "oops_bad_call.ogg";
	private static final String LOST_3 = LOST_BASE + "seriously_bad_call.ogg";
	private static final String LOST_4 = LOST_BASE + "sorry_bad_call.ogg";

	private static final String[] LOST_SOUNDS = { LOST_1, LOST_2, LOST_3,
			LOST_4 };

	/**
	 * Picks one of the four loss clips the same way.
	 */
	public static final String getLooseSound() {
		int whatSound = new Random().nextInt(LOST_SOUNDS.length);
		return LOST_SOUNDS[whatSound];
	}

	private static final String LETTERS_BASE = getBasePath() + "letters/";

	/**
	 * Prefixes the number with its column letter: 1 to 15 give b, 16 to 30 i, and so on up to 75
	 * for o, so 17 gives letters/i17.ogg. A number outside 1 to 75 gets no letter, as in
	 * letters/0.ogg.
	 */
	public static final String getBallSound(int whatBall) {

		StringBuilder sb = new StringBuilder(LETTERS_BASE);

		if (whatBall >= 1 && whatBall <= 15) {
			sb.append("b");
		} else if (whatBall >= 16 && whatBall <= 30) {
			sb.append("i");
		} else if (whatBall >= 31 && whatBall <= 45) {
			sb.append("n");
		} else if (whatBall >= 46 && whatBall <= 60) {
			sb.append("g");
		} else if (whatBall >= 61 && whatBall <= 75) {
			sb.append("o");
		}
		sb.append(whatBall).append(".ogg");
		return sb.toString();
	}
}
