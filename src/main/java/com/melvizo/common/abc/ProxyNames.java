/*
 * String keys under which proxies are registered with the facade; the commands in this package
 * pass them to retrieveProxy and hasProxy to look up shared model objects. Each constant is just a
 * lookup key, so changing a value only works if every registration and lookup uses the same
 * constant. Two lookups in the same facade reach the same proxy only when their key strings are
 * equal.
 */
package com.melvizo.common.abc;

public class ProxyNames {
	
	/**
	 * The identifier is spelled ACTIVIY; the commands refer to it under that exact name.
	 */
	public static final String ACTIVIY_CONTEXT_PROXY 			= "activity_context_proxy";
	public static final String ACCOUNT_PROXY 					= "account_proxy";
	public static final String ASSET_PROXY 						= "asset_proxy";
	public static final String ACHIEVEMENTS_PROXY				= "achievements_proxy";
	/**
	 * Its value does not follow the name_proxy pattern of the other keys, so derive nothing from
	 * the constant's name.
	 */
	public static final String ACHIEVEMENTS_REMOTE_PROXY		= "ach_remote_proxy";
	public static final String BILLING_PROXY 					= "billing_proxy";
	public static final String CHALLENGE_ACHIEVEMENTS_PROXY		= "challenge_achievements_proxy";
	public static final String CHAT_PROXY						= "chat_proxy";
	public static final String DOWNLOAD_PROXY 					= "download_proxy";
	public static final String GAME_ROOM_CONFIG_PROXY 			= "game_room_config_proxy";
	public static final String FRIENDS_PROXY					= "friends_proxy";
	public static final String GAME_SERVER_PROXY 				= "game_server_proxy";
	public static final String GAME_SETTINGS_PROXY				= "game_settings_proxy";
	public static final String GAME_PROXY 						= "game_proxy";
	public static final String GAME_USER_PROXY 					= "game_user_proxy";
	public static final String SCREEN_ASSETS_PROXY				= "screen_assets_proxy";
	public static final String AUTH_SERVER_PROXY				= "auth_server_proxy";
	public static final String INVENTORY_PROXY					= "inventory_proxy";
	public static final String TIMER_PROXY						= "timer_proxy";
	public static final String MUSIC_PROXY						= "music_proxy";
	public static final String EVENTS_PROXY						= "events_proxy";
	public static final String ANALYTICS_PROXY					= "analytics_proxy";
	public static final String GAME_STATE_PROXY					= "game_state_proxy";
	/**
	 * Holds the key that the commands cast to BaseMixpanelProxy for identify, alias, flush and
	 * people updates.
	 */
	public static final String MIXPANEL_PROXY					= "mixpanel_proxy";
	public static final String MIXPANEL_BILLING_PROXY			= "mixpanel_billing_proxy";
}
