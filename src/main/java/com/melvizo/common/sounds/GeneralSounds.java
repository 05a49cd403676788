package com.melvizo.common.sounds;

/**
 * Sound effects loaded once after the splash and kept for the whole session, as the public static
 * String fields of this class and its subclass named by the "generalSoundsClassFullName"
 * meta-data. The sounds played so far belong to the game screen (the game sounds class) or are
 * dynamic, so there are none yet.
 */
public class GeneralSounds {

}
