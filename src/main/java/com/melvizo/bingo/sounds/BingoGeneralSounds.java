/*
 * Adds nothing to GeneralSounds; every member it has is inherited.
 */
package com.melvizo.bingo.sounds;

import com.melvizo.common.sounds.GeneralSounds;

public class BingoGeneralSounds extends GeneralSounds {


}
