/*
 * Keeps one static registry that maps extension response command codes to string names. initialize
 * clears it and then registers the common commands. Subclasses can call the protected add
 * afterwards to register their own, so they must do so after initialize, or the clear will wipe
 * them. get looks up a name by code. Both a duplicate add and a missing key are reported through
 * ErrorUtils.throwException.
 */
package com.melvizo.common.utils.sfs;

import com.melvizo.common.utils.development.ErrorUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonSfsUtil {

	private static final String TAG = CommonSfsUtil.class.getSimpleName();

	/**
	 * Each command code may be registered once. put returns the previous value, so a non-null
	 * result means the code was already present. The new value has already replaced the old one
	 * when this is reported.
	 */
	private static class ExtensionResponseMap {
		private final Map<String, String> map = new HashMap<>();

		private void add(final String cmd, final String response) {
			if (map.put(cmd, response) != null) {
				ErrorUtils.throwException(TAG, cmd + " been overridden with new value");
			}
		}

		 /**
		  * An unknown code is reported. If throwException returns instead of throwing, null is
		  * passed back to the caller.
		  */
		 private String get(final String cmd) {
			final String ret = map.get(cmd);
			if (ret == null) {
				ErrorUtils.throwException(TAG, cmd + " not exists");
			}
			return ret;
		}

		private void clearAll() {
			map.clear();
		}
	}

	/**
	 * A single static instance is shared by every caller and subclass, so all of them see the same
	 * mappings.
	 */
	private static final ExtensionResponseMap extensionResponseMap = new ExtensionResponseMap();


    protected static void initialize(){
        // Clearing first lets initialize run more than once without the common codes tripping the
        // duplicate check.
        extensionResponseMap.clearAll();
		addCommonSfsExtensionResponseEvents();
    }

    protected static void add(String responseNameKey, String stringLocation){
		extensionResponseMap.add(responseNameKey, stringLocation);
	}

    public static String get(String responseNameKey){
		return extensionResponseMap.get(responseNameKey);
	}



	/**
	 * Each code added here must be unique. Two constants with the same value would make the second
	 * add be reported as an override.
	 */
	private static void addCommonSfsExtensionResponseEvents() {
		// maps common extension response commands to their string names
		add(ExtensionResponseVars.LOGIN_OK,"sfs_login_ok");
		add(ExtensionResponseVars.LOGIN_ERROR,"sfs_login_error");
		add(ExtensionResponseVars.ERROR_MESSAGE,"sfs_error_message");
        add(ExtensionResponseVars.BONUS,"sfs_bonus");
        add(ExtensionResponseVars.BONUS_EMPTY,"sfs_bonus_empty");
        add(ExtensionResponseVars.MONEY_UPDATE,"sfs_money_update");
        add(ExtensionResponseVars.HAPPY_HOUR_STATUS,"sfs_happy_hour_status");
        add(ExtensionResponseVars.HAPPY_HOUR_UPDATE,"sfs_happy_hour_update");
        add(ExtensionResponseVars.FRENZY_STASUS, "sfs_frenxy_status");
        add(ExtensionResponseVars.FRENZY_UPDATE, "sfs_frenzy_update");
        add(ExtensionResponseVars.UNLOCKED_ACHIEVEMENT, "sfs_new_achievement_unlocked");
        add(ExtensionResponseVars.MONEY_UPDATE_SEAT, "sfs_money_update_seat");
        add(ExtensionResponseVars.RES_SENT_MONEY, "sfs_sent_money");
        add(ExtensionResponseVars.HOURLY_BONUS, "sfs_hourly_bonus");
		add(ExtensionResponseVars.GAME_DIALOG, "sfs_game_dialog");
		add(ExtensionResponseVars.CHALLENGE_STATUS, "sfs_challenge");
		add(ExtensionResponseVars.RES_USER_PROFILE, "sfs_user_profile");
		add(ExtensionResponseVars.RES_USER_ACHIEVEMENTS, "sfs_user_achievements");
		add(ExtensionResponseVars.RES_USER_INVENTORY, "sfs_user_ineventory");
		add(ExtensionResponseVars.RES_GAME_USER_INVENTORY, "sfs_game_user_inventory");
		add(ExtensionResponseVars.RES_WIELD_INVENTORY, "sfs_wield_item");
	}

	
	
	
}
