/*
 * Wires the controller layer: one call to execute maps each notification name the application uses
 * to the command object that handles it, by registering each pair on the facade returned by
 * getFacade. Nothing is dispatched here; the table only takes effect for notifications sent
 * through that facade after execute returns, so this command has to run before any of these names
 * is sent. Each command object is built once here and held by the facade, so the same instance
 * handles every later notification of its name and any field it keeps survives between runs.
 * Matching is by exact string, so a sender and its mapping must spell the name identically.
 */
package com.melvizo.common.controller.startup;

import com.melvizo.common.GameServerVarUpdateMessageCmd;
import com.melvizo.common.controller.CheckPromoDialogFromPushCmd;
import com.melvizo.common.controller.CheckPromoDialogFromUrlCmd;
import com.melvizo.common.controller.ClaimDailyBonusCmd;
import com.melvizo.common.controller.ConnectMixPanelCmd;
import com.melvizo.common.controller.CriticalErrorCmd;
import com.melvizo.common.controller.DestroyingApplcationCmd;
import com.melvizo.common.controller.DownloadImageCmd;
import com.melvizo.common.controller.DownloadThemeFailedReturnToLobbyCmd;
import com.melvizo.common.controller.FrenzyStatusDialogCmd;
import com.melvizo.common.controller.GetLobbyDataCmd;
import com.melvizo.common.controller.GoToGooglePlayCmd;
import com.melvizo.common.controller.HappyHourStatusDialogCmd;
import com.melvizo.common.controller.JoinRoomErrorCmd;
import com.melvizo.common.controller.LeaveGameRoomCmd;
import com.melvizo.common.controller.LevelUpCmd;
import com.melvizo.common.controller.MixPanelRegisterCmd;
import com.melvizo.common.controller.RegisterADMCmd;
import com.melvizo.common.controller.RegisterGCMCmd;
import com.melvizo.common.controller.RegisterPushMessagingCmd;
import com.melvizo.common.controller.RemoteContentCheckCmd;
import com.melvizo.common.controller.RemoteContentFailedCmd;
import com.melvizo.common.controller.RemoteContentRetryCmd;
import com.melvizo.common.controller.UpdateCashCmd;
import com.melvizo.common.controller.account.AccountCheckCmd;
import com.melvizo.common.controller.account.AccountCheckExistsCmd;
import com.melvizo.common.controller.account.AccountCheckNotExistsCmd;
import com.melvizo.common.controller.account.AccountLoginCmd;
import com.melvizo.common.controller.account.AccountLoginFailed;
import com.melvizo.common.controller.account.AccountLoginOkCmd;
import com.melvizo.common.controller.account.AccountLogoutCmd;
import com.melvizo.common.controller.account.AccountSaveCmd;
import com.melvizo.common.controller.account.FacebookLoginCmd;
import com.melvizo.common.controller.account.GoogleLoginCmd;
import com.melvizo.common.controller.account.RequestUserDataFailedCmd;
import com.melvizo.common.controller.account.RequestUserImage;
import com.melvizo.common.controller.account.UserDataReceivedCmd;
import com.melvizo.common.controller.account.UserPremissionRejectCmd;
import com.melvizo.common.controller.analytics.AnalyticsReportCmd;
import com.melvizo.common.controller.analytics.MarketingReportEventCmd;
import com.melvizo.common.controller.auth.AuthConnectCmd;
import com.melvizo.common.controller.auth.AuthFailedCmd;
import com.melvizo.common.controller.auth.AuthOkCmd;
import com.melvizo.common.controller.auth.AuthRetryCmd;
import com.melvizo.common.controller.auth.newuser.AuthExistingUserCmd;
import com.melvizo.common.controller.auth.newuser.AuthNewUserCmd;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.controller.billing.StartBillingServiceCmd;
import com.melvizo.common.controller.billing.StopBillingServiceCmd;
import com.melvizo.common.controller.gameserver.MultizoneKickCmd;
import com.melvizo.common.controller.gameserver.TimeoutGameServerCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerConnectCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerConnectFailedCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerConnectOkCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerRetryCmd;
import com.melvizo.common.controller.gameserver.connect.StartGameServerConnectCmd;
import com.melvizo.common.controller.gameserver.login.GameServerLoginCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerAdminMessageCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerChatCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerConnectionLostMessageCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerConnectionMessageCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerExtensionResponseCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerJoinRoomErrorCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerRoomListUpdateMessageCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsBonusEmptyCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsChallengeStatusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsFrenzyStatusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsFrenzyUpdateCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsGameDialogCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsGameUserInventoryCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsHappyHourStatusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsHappyHourUpdateCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsHourlyBonusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsLoginErrorCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsLoginOkCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsMoneyUpdateCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsMoneyUpdateSeatCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsNewAchievementsUnlockedCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsUserAchievementsCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsUserInventoryCmd;
import com.melvizo.common.controller.general.NotConnectedCmd;
import com.melvizo.common.controller.general.OnActivityResultCmd;
import com.melvizo.common.controller.general.OnSaveInstanceStateCmd;
import com.melvizo.common.controller.general.StartConnectionFlowCmd;
import com.melvizo.common.controller.posts.PostAchievementsCmd;
import com.melvizo.common.controller.posts.PostChallengeCmd;
import com.melvizo.common.controller.posts.PostFrenzyCmd;
import com.melvizo.common.controller.posts.PostHappyHourCmd;
import com.melvizo.common.controller.screens.AssetsLoadReadyGameLobbyCmd;
import com.melvizo.common.controller.screens.AssetsLoadReadySplashLobbyCmd;
import com.melvizo.common.controller.screens.DisplayGameCmd;
import com.melvizo.common.controller.screens.DisplayLoaderGameScreenCmd;
import com.melvizo.common.controller.screens.DisplayLoaderLobbyScreenCmd;
import com.melvizo.common.controller.screens.DisplayLobbyCmd;
import com.melvizo.common.controller.screens.DisplaySplashScreenCmd;
import com.melvizo.common.controller.screens.ReadyLobbyGameCmd;
import com.melvizo.common.controller.sounds.PlayLoopSoundCmd;
import com.melvizo.common.controller.sounds.PlayMusicCmd;
import com.melvizo.common.controller.sounds.PlaySoundCmd;
import com.melvizo.common.controller.sounds.StopMusicCmd;
import com.melvizo.common.controller.sounds.StopSoundCmd;
import com.melvizo.common.mixpanel.MixpanelTrackBillingEventCmd;
import com.melvizo.common.mixpanel.MixpanelTrackEventCmd;
import com.melvizo.common.mixpanel.OnBeginInteractionCmd;
import com.melvizo.common.mixpanel.OnPauseInteractionCmd;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Being a command itself, it changes nothing until the framework calls execute; only from that
 * call on can notifications with the names below reach their handlers.
 */
public class PrepareControllerCmd extends CommonBaseSimpleCommand {
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melvizo.common.controller.base.CommonBaseSimpleCommand#execute(org
	 * .puremvc .java.multicore.interfaces.INotification)
	 */
	@Override
	public void execute(INotification notification) {
		// Every mapping is added to this one facade, so only notifications sent through it are
		// routed to these commands.
		Facade facade = this.getFacade();
		// ======================================================
		// General
		// ======================================================
		facade.registerCommand("not_connected",
				new NotConnectedCmd());
		// The account flow is split into separate names for the check, its two outcomes, login,
		// save, login result and logout; sending "account_check_exists", for example, runs
		// AccountCheckExistsCmd alone and never AccountCheckCmd.
		facade.registerCommand("account_check",
				new AccountCheckCmd());
		facade.registerCommand("account_check_exists",
				new AccountCheckExistsCmd());
		facade.registerCommand("account_check_not_exists",
				new AccountCheckNotExistsCmd());
		facade.registerCommand("account_login",
				new AccountLoginCmd());
		facade.registerCommand("account_save",
				new AccountSaveCmd());
		facade.registerCommand("account_login_ok",
				new AccountLoginOkCmd());
		// The class mapped here is AccountLoginFailed, without the Cmd suffix the other command
		// classes carry; search for that exact name when tracing this notification.
		facade.registerCommand("account_login_failed",
				new AccountLoginFailed());
		facade.registerCommand("account_logout",
				new AccountLogoutCmd());
		facade.registerCommand("on_activity_result",
				new OnActivityResultCmd());
		facade.registerCommand("on_save_instance_state",
				new OnSaveInstanceStateCmd());
		facade.registerCommand("common_auth_connect",
				new AuthConnectCmd());
		// The name "common_auth_retry_failed" runs AuthRetryCmd; AuthFailedCmd is reached only
		// through "managed_dialog_common_auth_failed", so the two names are not interchangeable.
		facade.registerCommand("common_auth_retry_failed",
				new AuthRetryCmd());
		facade.registerCommand("common_auth_ok",
				new AuthOkCmd());
		facade.registerCommand("managed_dialog_common_auth_failed",
				new AuthFailedCmd());
		// TimeoutGameServerCmd sits under the general section but comes from the gameserver
		// package; the section headers only group lines for readers and change no routing.
		facade.registerCommand("timeout_game_server",
				new TimeoutGameServerCmd());
		// ======================================================
		// Commands needed to enter the game
		// ======================================================
		facade.registerCommand("auth_new_user",
				new AuthNewUserCmd());
		facade.registerCommand("auth_existing_user",
				new AuthExistingUserCmd());
		// Starting, connecting, success, failure and retry of the game-server connection are five
		// separate names, so the order of those steps is set by which notifications the commands
		// send, not by this table.
		facade.registerCommand(
				"start_game_server_connect",
				new StartGameServerConnectCmd());
		facade.registerCommand("game_server_connect",
				new GameServerConnectCmd());
		facade.registerCommand(
				"game_server_connect_ok",
				new GameServerConnectOkCmd());
		facade.registerCommand(
				"game_server_connect_failed",
				new GameServerConnectFailedCmd());
		facade.registerCommand("game_server_retry",
				new GameServerRetryCmd());
		// This name and "join_room_error" further down are distinct keys for
		// GameServerJoinRoomErrorCmd and JoinRoomErrorCmd; a sender reaches only the command whose
		// key it uses.
		facade.registerCommand(
				"game_server_join_room_error_message",
				new GameServerJoinRoomErrorCmd());
		// ==============================================================
		// Game server login chain
		// ==============================================================
		facade.registerCommand("game_server_request_login",
				new GameServerLoginCmd());
		facade.registerCommand(
				"game_server_admin_message",
				new GameServerAdminMessageCmd());
		facade.registerCommand(
				"game_server_connection_message",
				new GameServerConnectionMessageCmd());
		// Names are compared whole, not by prefix: "game_server_connection_message" and
		// "game_server_connection_lost_message" each run only their own command.
		facade.registerCommand(
				"game_server_connection_lost_message",
				new GameServerConnectionLostMessageCmd());
		facade.registerCommand(
				"game_server_room_list_update_message",
				new GameServerRoomListUpdateMessageCmd());
		// GameServerVarUpdateMessageCmd is imported from the com.melvizo.common package itself,
		// not from gameserver.messages where the other handlers of this group live.
		facade.registerCommand(
				"game_server_room_var_update_message",
				new GameServerVarUpdateMessageCmd());
		// This key is matched exactly as spelled here, so the code that sends the
		// extension-response notification must use the same spelling.
		facade.registerCommand(
				"game_server_extention_response_message",
				new GameServerExtensionResponseCmd());
		// ==========================================
		// Smart Fox Server event commands
		// ==========================================
		facade.registerCommand("sfs_login_ok",
				new SfsLoginOkCmd());
		facade.registerCommand("sfs_challenge",
				new SfsChallengeStatusCmd());
		// Keys are used exactly as written, so a sender must send "sfs_frenxy_status" to run
		// SfsFrenzyStatusCmd and "sfs_user_ineventory" to run SfsUserInventoryCmd;
		// "sfs_frenzy_status" itself is not mapped.
		facade.registerCommand("sfs_frenxy_status",
				new SfsFrenzyStatusCmd());
		facade.registerCommand("sfs_frenzy_update",
				new SfsFrenzyUpdateCmd());
		facade.registerCommand("sfs_game_dialog",
				new SfsGameDialogCmd());
		facade.registerCommand(
				"sfs_happy_hour_status",
				new SfsHappyHourStatusCmd());
		// Status and update for happy hour are separate keys, like the frenzy pair above, so each
		// notification runs one command and not both.
		facade.registerCommand("sfs_happy_hour_update",
				new SfsHappyHourUpdateCmd());
		facade.registerCommand("sfs_money_update",
				new SfsMoneyUpdateCmd());
		// Sending "sfs_money_update" never runs SfsMoneyUpdateSeatCmd, nor the reverse, because
		// lookup is by the full name.
		facade.registerCommand(
				"sfs_money_update_seat",
				new SfsMoneyUpdateSeatCmd());
		facade.registerCommand("sfs_hourly_bonus",
				new SfsHourlyBonusCmd());
		facade.registerCommand("sfs_user_ineventory",
				new SfsUserInventoryCmd());
		// "sfs_game_user_inventory" and "sfs_user_ineventory" are distinct keys for two inventory
		// commands; one notification reaches only one of them.
		facade.registerCommand(
				"sfs_game_user_inventory",
				new SfsGameUserInventoryCmd());
		facade.registerCommand("sfs_login_error",
				new SfsLoginErrorCmd());
		facade.registerCommand("sfs_bonus_empty",
				new SfsBonusEmptyCmd());
		// ==========================================
		// Other user stuff commands
		// ==========================================
		facade.registerCommand("facebook_login",
				new FacebookLoginCmd());
		facade.registerCommand("google_login",
				new GoogleLoginCmd());
		facade.registerCommand(
				"managed_dialog_request_user_data_failed",
				new RequestUserDataFailedCmd());
		// The received case "request_user_data_received" and the failed case
		// "managed_dialog_request_user_data_failed" are mapped separately, so a sender picks the
		// path by name; nothing in this table inspects the body.
		facade.registerCommand(
				"request_user_data_received",
				new UserDataReceivedCmd());
		facade.registerCommand(
				"managed_dialog_user_permission_reject",
				new UserPremissionRejectCmd());
		// ==========================================
		// Screen status commands
		// ==========================================
		facade.registerCommand(
				"asset_load_ready_splash_lobby",
				new AssetsLoadReadySplashLobbyCmd());
		// "asset_load_ready_lobby2game" runs ReadyLobbyGameCmd, whose class name breaks the
		// AssetsLoadReady pattern of its two neighbours; trace this transition by the class name,
		// not the key.
		facade.registerCommand(
				"asset_load_ready_lobby2game",
				new ReadyLobbyGameCmd());
		facade.registerCommand(
				"asset_load_ready_game2lobby",
				new AssetsLoadReadyGameLobbyCmd());
		// The display keys do not mirror the class names: "display_splash_view" runs
		// DisplaySplashScreenCmd and "display_loading_game" runs DisplayLoaderGameScreenCmd.
		facade.registerCommand(
				"display_splash_view",
				new DisplaySplashScreenCmd());
		facade.registerCommand(
				"display_lobby", new DisplayLobbyCmd());
		facade.registerCommand(
				"display_game", new DisplayGameCmd());
		facade.registerCommand(
				"display_loading_game",
				new DisplayLoaderGameScreenCmd());
		facade.registerCommand("display_loading_lobby",
				new DisplayLoaderLobbyScreenCmd());
		// RequestUserImage comes from the account package and, like AccountLoginFailed, has no Cmd
		// suffix, though it is listed with the screen commands.
		facade.registerCommand("request_user_image",
				new RequestUserImage());
		// ==========================================
		// spes and other stuff
		// ==========================================
		facade.registerCommand("get_lobby_data",
				new GetLobbyDataCmd());
		// Billing start and stop are separate keys, so each notification runs exactly one of the
		// two commands.
		facade.registerCommand("start_billing_service",
				new StartBillingServiceCmd());
		facade.registerCommand("stop_billing_service",
				new StopBillingServiceCmd());
		// ==========================================
		// Push messaging stuff
		// ==========================================
		facade.registerCommand("register_gcm",
				new RegisterGCMCmd());
		facade.registerCommand("register_adm",
				new RegisterADMCmd());
		// Three push-registration keys are mapped side by side; this table does not choose among
		// them, so which registration runs depends on the notification a caller sends.
		facade.registerCommand("register_push_messaging",
				new RegisterPushMessagingCmd());
		// StartConnectionFlowCmd belongs to the general package though it is listed under push
		// messaging; placement in this method has no effect on routing.
		facade.registerCommand(
				"start_connection_flow",
				new StartConnectionFlowCmd());
		// ==========================================
		// Game server Chat Messages
		// ==========================================
		facade.registerCommand(
				"game_server_public_chat_message",
				new GameServerChatCmd());
		// The dialog keys "frenzy_status_dialog" and "happy_hour_status_dialog" differ from the
		// sfs_ status keys above, so a server status notification does not run these dialog
		// commands.
		facade.registerCommand(
				"frenzy_status_dialog",
				new FrenzyStatusDialogCmd());
		facade.registerCommand(
				"happy_hour_status_dialog",
				new HappyHourStatusDialogCmd());
		facade.registerCommand(
				"claim_daily_bonus",
				new ClaimDailyBonusCmd());
		facade.registerCommand(
				"go_to_google_play",
				new GoToGooglePlayCmd());
		// This key and "sfs_user_achievements" are extension commands registered outside the Smart
		// Fox section, so a search for all sfs_ keys must cover the whole method.
		facade.registerCommand(
				"sfs_new_achievement_unlocked",
				new SfsNewAchievementsUnlockedCmd());
		// "post_achievement" is singular while its class PostAchievementsCmd is plural; the key is
		// what senders must use.
		facade.registerCommand(
				"post_achievement",
				new PostAchievementsCmd());
		facade.registerCommand(
				"post_frenzy",
				new PostFrenzyCmd());
		facade.registerCommand(
				"post_happy_hour",
				new PostHappyHourCmd());
		facade.registerCommand(
				"post_challenge",
				new PostChallengeCmd());
		// For "play_sound" with the body "click", the framework calls PlaySoundCmd.execute with
		// that notification; BaseSoundCmd in the sounds package looks up "asset_proxy" and
		// "game_settings_proxy" by name, which PrepareModelCmd registers.
		facade.registerCommand(
				"play_sound",
				new PlaySoundCmd());
		facade.registerCommand(
				"play_loop_sound",
				new PlayLoopSoundCmd());
		facade.registerCommand(
				"stop_sound",
				new StopSoundCmd());
		facade.registerCommand(
				"play_music",
				new PlayMusicCmd());
		facade.registerCommand(
				"stop_music",
				new StopMusicCmd());
		facade.registerCommand(
				"join_room_error",
				new JoinRoomErrorCmd());
		// "cash_update" runs UpdateCashCmd, with the words in the opposite order; search by class
		// name when tracing this notification.
		facade.registerCommand(
				"cash_update",
				new UpdateCashCmd());
		facade.registerCommand(
				"critical_error",
				new CriticalErrorCmd());
		// MultizoneKickCmd comes from the gameserver package, like TimeoutGameServerCmd, though it
		// is registered among the general commands here.
		facade.registerCommand(
				"multizone_kick",
				new MultizoneKickCmd());
		// Analytics keys differ from their classes: "funnel_analytics" runs AnalyticsReportCmd and
		// "tracking_events", further down, runs MarketingReportEventCmd.
		facade.registerCommand(
				"funnel_analytics",
				new AnalyticsReportCmd());
		facade.registerCommand(
				"leave_game_room",
				new LeaveGameRoomCmd());
		facade.registerCommand(
				"sfs_user_achievements",
				new SfsUserAchievementsCmd());
		facade.registerCommand(
				"tracking_events",
				new MarketingReportEventCmd());
		facade.registerCommand(
				"level_up",
				new LevelUpCmd());
		// The class is DestroyingApplcationCmd, spelled as imported; the key
		// "destroying_application" is what senders use.
		facade.registerCommand(
				"destroying_application",
				new DestroyingApplcationCmd());
		facade.registerCommand(
				"download_image",
				new DownloadImageCmd());
		// Check, retry and failure of remote content are three keys, each with its own command;
		// which one runs next is decided by the notifications those commands send, not here.
		facade.registerCommand(
				"remote_content_check",
				new RemoteContentCheckCmd());
		facade.registerCommand(
				"remote_content_retry",
				new RemoteContentRetryCmd());
		facade.registerCommand(
				"remote_content_failed",
				new RemoteContentFailedCmd());
		facade.registerCommand(
				"download_theme_failed_return_to_lobby",
				new DownloadThemeFailedReturnToLobbyCmd());
		// MixPanelRegisterCmd and ConnectMixPanelCmd come from the controller package, while the
		// tracking and interaction commands below come from the separate mixpanel package.
		facade.registerCommand(
				"register_mix_panel",
				new MixPanelRegisterCmd());
		facade.registerCommand(
				"connect_mix_panel",
				new ConnectMixPanelCmd());
		facade.registerCommand(
				"check_promo_dialog_from_push",
				new CheckPromoDialogFromPushCmd());
		// Push and URL promo checks are two keys, so the source is chosen by the sender's
		// notification name alone.
		facade.registerCommand(
				"check_promo_dialog_from_url",
				new CheckPromoDialogFromUrlCmd());
		facade.registerCommand(
				"mixpanel_track_event",
				new MixpanelTrackEventCmd());
		facade.registerCommand(
				"mixpanel_track_billing_event",
				new MixpanelTrackBillingEventCmd());
		facade.registerCommand(
				"on_begin_interaction",
				new OnBeginInteractionCmd());
		// Every key in this method appears once, so no registration here replaces another, and
		// because all mappings are in place before execute returns, their order in the method does
		// not affect dispatch.
		facade.registerCommand(
				"on_pause_interaction",
				new OnPauseInteractionCmd());
	}
}
