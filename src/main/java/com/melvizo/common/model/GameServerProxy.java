/*
 * Wraps a SmartFox client for the game server: it connects over a socket or falls back to a
 * BlueBox server, sends extension requests under a zone prefix, and turns each incoming server
 * event into a named game notification. The zone and the prefix are read from activity meta-data
 * in the constructor, which also subscribes this object to the mapped client events. Each login or
 * extension request arms a single 30-second timer that any incoming event clears; if no event
 * arrives in time, a timeout notification is sent. Subclasses see each event first through
 * handleEventLocally, and only then does the generic notification go out.
 */
package com.melvizo.common.model;

import android.app.Activity;
import android.os.Handler;

import com.melvizo.common.controller.gameserver.connect.ServersInfo;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.GameServerData;

import it.gotoandplay.smartfoxclient.ISFSEventListener;
import it.gotoandplay.smartfoxclient.SFSEvent;
import it.gotoandplay.smartfoxclient.SmartFoxClient;
import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.User;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public abstract class GameServerProxy extends CommonBaseProxy implements ISFSEventListener {

    private static final String TAG = GameServerProxy.class.getSimpleName();
    private static final String PXY = "game_server_proxy";

    /**
     * Extension prefix passed with every sendXtMessage call; read from the gameServerXtPref
     * meta-data entry.
     */
    protected final String xtMsgPrefix;

    // smartFox server
    protected SmartFoxClient client;
    /**
     * Zone passed to client.login; read from the gameServerZone meta-data entry.
     */
    private final String serverZone;

    // manage connection
    private ServersInfo serversInfo;
    /**
     * Candidate servers set by initializeServersInfo; getServerIdInternal searches both arrays to
     * map the connected IP back to a server id.
     */
    private GameServerData[] smartFoxServers;
    private GameServerData[] blueBoxServers;

    private Handler timeoutTimerHandler;
    private Runnable timeoutTimerTask;
    /**
     * In milliseconds; the delay after which timeoutTimerTask runs if no server event has cleared
     * it.
     */
    private static final int TIMEOUT_TIME = 30000; // 30 seconds

    private static final String REQ_REMOVE_ITEM = "qri";
    private static final String REQ_MORE_MONEY = "gmc";
    private static final String REQ_JOIN_ROOM = "jr";
    private static final String REQ_LEAVE_ROOM = "lr";
    private static final String REQ_FILTERED_RLIST = "frl";
    private static final String REQ_SEND_MONEY = "sm";
    private static final String REQ_USER_INVENTORY = "gui";
    private static final String REQ_WIELD_ITEM = "qwi";
    private static final String REQ_BUY_TEM = "qbsi";
    private static final String REQUEST_USER_ACHIEVEMENTS = "aou";
    private static final String REQUEST_USER_PROFILE = "qupro";

    private static final String QUICK_AUTO_JOIN = "qaj";

    private static final String REQ_SELL_ITEM = "qssi";
    private static final String REQ_ACTION_ITEM = "qia";
    private static final String REQ_HOURLY_BONUS = "qswr";
    /**
     * Port for direct socket connections; BlueBox connections use BLUEBOX_PORT instead.
     */
    private static final int SERVER_PORT = 443;
    private static final int BLUEBOX_PORT = 80;

    /**
     * Appended to the password at login; requestLogin strips the comma for analytics, giving
     * "android3.1".
     */
    private static final String CLIENT_VERSION = ",android3.1";

    public static final int SERVER_ID_NONE = -1;
    /**
     * Maps SmartFox event names to the notification names that handleEvent forwards; an event with
     * no entry reaches the error branch there.
     */
    protected HashMap<String, String> invocationsSfsTable = new HashMap<String, String>();
    /**
     * True while the timeout task is posted; read and written only inside the synchronized timeout
     * methods, so the task is not posted twice.
     */
    private boolean isTimeoutActivated = false;

    public GameServerProxy(String proxyName, Activity activity) {
        super(proxyName);

        // init Properties
        System.setProperty("sfs.client.inDataMaxSize", "5242880"); // 5 MB
        client = new SmartFoxClient(Logging.isEnabled()); // set true for
        // debugging
        client.smartConnect = false;
        // Makes Java name lookups prefer IPv4 addresses.
        System.setProperty("java.net.preferIPv6Addresses", "false");

        // Both calls are overridable, so a subclass can change the mapped events; they run before
        // any subclass constructor body.
        initializeInvocationTable();
        initializeGameServerEventListeners();

        // get meta-data
        serverZone = (String) MetaDataReader.getMetaDataValue(activity, "gameServerZone", "");
        if ("".equals(serverZone)) {
            ErrorUtils.throwException(TAG, "error while loading server zone");
        }

        xtMsgPrefix = (String) MetaDataReader.getMetaDataValue(activity, "gameServerXtPref", "");
        if ("".equals(xtMsgPrefix)) {
            ErrorUtils.throwException(TAG, "error while loading zone message prefix");
        }

        // new Handler() binds to the Looper of the constructing thread, so the constructor must
        // run on a thread that has one, and the timeout task runs there.
        timeoutTimerHandler = new Handler();
        timeoutTimerTask = new Runnable() {
            @Override
            public void run() {
                // Resets the flag first so the next request can arm a fresh timer.
                clearTimeout();
                sendGameNotification("timeout_game_server");
            }
        };
    }

    /**
     * Each event listed here needs an entry in invocationsSfsTable and a matching removal in
     * removeGameServerEventListeners, or handleEvent reaches its error branch for it.
     */
    protected void initializeGameServerEventListeners() {
        client.addEventListener("onAdminMessage", this);
        client.addEventListener("onModMessage", this);
        client.addEventListener("onConnection", this);
        client.addEventListener("onConnectionLost", this);
        client.addEventListener("onJoinRoom", this);
        client.addEventListener("onJoinRoomError", this);
        client.addEventListener("onRoomListUpdate", this);
        client.addEventListener("onRoomVariablesUpdate", this);
        client.addEventListener("onPublicMessage", this);
        client.addEventListener("onExtensionResponse", this);
        client.addEventListener("onUserEnterRoom", this);
        client.addEventListener("onUserLeaveRoom", this);
    }

    protected void removeGameServerEventListeners() {
        client.removeEventListener("onAdminMessage", this);
        client.removeEventListener("onModMessage", this);
        client.removeEventListener("onConnection", this);
        client.removeEventListener("onConnectionLost", this);
        client.removeEventListener("onJoinRoom", this);
        client.removeEventListener("onJoinRoomError", this);
        client.removeEventListener("onRoomListUpdate", this);
        client.removeEventListener("onRoomVariablesUpdate", this);
        client.removeEventListener("onPublicMessage", this);
        client.removeEventListener("onExtensionResponse", this);
        client.removeEventListener("onUserEnterRoom", this);
        client.removeEventListener("onUserLeaveRoom", this);
    }

    protected void initializeInvocationTable() {
        invocationsSfsTable.put("onAdminMessage", "game_server_admin_message");
        // onAdminMessage and onModMessage share one notification name, so receivers cannot tell
        // them apart by name.
        invocationsSfsTable.put("onModMessage", "game_server_admin_message");
        invocationsSfsTable.put("onConnection", "game_server_connection_message");
        invocationsSfsTable.put("onConnectionLost", "game_server_connection_lost_message");
        invocationsSfsTable.put("onJoinRoom", "game_server_join_room_message");
        invocationsSfsTable.put("onJoinRoomError", "game_server_join_room_error_message");
        invocationsSfsTable.put("onRoomListUpdate", "game_server_room_list_update_message");
        invocationsSfsTable.put("onRoomVariablesUpdate", "game_server_room_var_update_message");
        invocationsSfsTable.put("onPublicMessage", "game_server_public_chat_message");
        invocationsSfsTable.put("onExtensionResponse", "game_server_extention_response_message");
        invocationsSfsTable.put("onUserEnterRoom", "game_server_user_enter_room_response_message");
        invocationsSfsTable.put("onUserLeaveRoom", "game_server_user_leave_room_response_message");
    }

    private void clearInvocationTable() {
        invocationsSfsTable.clear();
    }

    // ****** EventListener Methods ****** //

    @Override
    public void handleEvent(SFSEvent event) {
        if (incorrectState()) {
            return;
        }
        Logging.d(TAG, "handle event " + event.getName());
        // Any incoming event stops the pending timeout, not only the reply to the last request.
        clearTimeout();
        // Subclass handling runs before the notification is sent, so subclass state is already
        // updated when observers receive it.
        handleEventLocally(event);
        if (invocationsSfsTable.containsKey(event.getName())) {
            sendGameNotification(invocationsSfsTable.get(event.getName()), event.getParams());
        } else {
            Logging.d(TAG, "************* missing event handler for: " + event.getName() + " *************");
            ErrorUtils.throwException(TAG, "event " + event.getName() + " not handled");
        }
    }

    private boolean incorrectState() {
        return invocationsSfsTable == null;
    }

    protected abstract void handleEventLocally(SFSEvent event);

    @Override
    public void onRegister() {
        super.onRegister();
        Logging.d(TAG, "onRegister");
    }

    /**
     * Cancels a posted timeout without resetting isTimeoutActivated, so startTimeoutCount keeps
     * returning early until clearTimeout runs.
     */
    public void clearTimeOutTimers() {
        timeoutTimerHandler.removeCallbacks(timeoutTimerTask);
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        ErrorUtils.throwException(TAG, "onRemove not in use ???");
        super.onRemove();
    }

    // **************** Connection/Disconnection **************** //

    public void strictSfsInteraction() {
        // Listeners are removed before the disconnect, so the resulting onConnectionLost is not
        // forwarded.
        removeGameServerEventListeners();
        clearInvocationTable();
        disconnect();
    }

    public void disconnect() {
        // Exceptions from the client are printed instead of passed on, so callers can disconnect
        // without checking the connection state first.
        try {
            client.disconnect();
        } catch (Exception e) {
            ErrorUtils.showStackTrace(e);
        }
    }

    public void disconnectVerification() {
        // Drops onConnectionLost first so this planned disconnect is not reported as a lost
        // connection; connectSmartFox adds the listener again.
        client.removeEventListener("onConnectionLost", this);
        disconnect();
    }

    public final boolean isConnected() {
        return client.isConnected();
    }

    public void connectSmartFox(final GameServerData smartFoxCurrentServer) {
        client.addEventListener("onConnectionLost", this);

        // connect runs on a new thread so the caller is not blocked by the network; a failure
        // sends game_server_retry instead of throwing.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Logging.d(TAG, "Connecting to -----> " + smartFoxCurrentServer.getIp());
                    client.connect(smartFoxCurrentServer.getIp(), SERVER_PORT);
                } catch (Exception e) {
                    Logging.d(TAG, "connection to SmartFox Server, ip: " + smartFoxCurrentServer.getIp()
                            + " has  failed!");
                    sendGameNotification("game_server_retry");
                }
            }
        }).start();
    }

    public void connectBlueBox(final GameServerData currentBlueBoxServer) {
        Logging.d(TAG, "Connecting to BlueBox: " + currentBlueBoxServer.getIp());
        // Points the client at the BlueBox server on port 80 and enables smartConnect, then
        // advances serversInfo to its next BlueBox server.
        client.blueBoxIpAddress = currentBlueBoxServer.getIp();
        client.blueBoxPort = BLUEBOX_PORT;
        client.smartConnect = true;
        serversInfo.nextBlueBoxServer();
        // Instead of calling connect, reports an error to the client from a separate thread, with
        // smartConnect and the BlueBox address already set.
        new Thread(new Runnable() {
            public void run() {
                client.onError(new Exception("SmartFox servers failed"));
            }
        }).start();
    }

    /**
     * Must run before getServerIdInternal or getServersInfo are used; neither array may be null,
     * because their lengths size the new ServersInfo.
     */
    public void initializeServersInfo(GameServerData[] theSmartFoxServers, GameServerData[] theBlueBoxServers) {
        smartFoxServers = theSmartFoxServers;
        blueBoxServers = theBlueBoxServers;
        serversInfo = new ServersInfo(smartFoxServers.length, blueBoxServers.length);
    }

    public ServersInfo getServersInfo() {
        return serversInfo;
    }

    public GameServerData[] getSmartFoxServers() {
        return smartFoxServers;
    }

    public GameServerData[] getBlueBoxServers() {
        return blueBoxServers;
    }

    private String getConnectedServerIp() {
        // Socket mode reports client.ipAddress and http mode the BlueBox address; any other mode
        // gives an empty string.
        String connectionMode = client.getConnectionMode();
        String serverIp = "";

        if ("socket".equals(connectionMode)) {
            serverIp = client.ipAddress;
        } else if ("http".equals(connectionMode)) {
            serverIp = client.blueBoxIpAddress;
        }

        return serverIp;
    }

    // ****** Timeout Methods ****** //

    private synchronized void startTimeoutCount() {
        // A timer that is already running is not restarted, so the 30 seconds count from the first
        // unanswered request, not the latest one.
        if (isTimeoutActivated) {
            return;
        }
        isTimeoutActivated = true;
        timeoutTimerHandler.postDelayed(timeoutTimerTask, TIMEOUT_TIME);
    }

    private synchronized void clearTimeout() {
        if (!isTimeoutActivated) {
            return;
        }
        timeoutTimerHandler.removeCallbacks(timeoutTimerTask);
        isTimeoutActivated = false;
    }

    // **************** Requests **************** //

    public void removeItemAtAreaID(int wearAreaID) {
        sendXtMessage(REQ_REMOVE_ITEM, String.valueOf(wearAreaID));
    }

    public void wieldItem(int itemID) {
        sendXtMessage(REQ_WIELD_ITEM, String.valueOf(itemID));
    }

    public void buyItem(int itemId) {
        sendXtMessage(REQ_BUY_TEM, String.valueOf(itemId));
    }

    public void requestUserInventory(String userId) {
        sendXtMessage(REQ_USER_INVENTORY, userId);
    }

    public void requestLogin(String userName, String password) {
        startTimeoutCount();
        // The version suffix is appended to the password, e.g. "pw" becomes "pw,android3.1".
        client.login(serverZone, userName, password + clientVersion());
        // Needs a proxy registered as mixpanel_proxy; it records the version without the comma.
        BaseMixpanelProxy mixPanelProxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
        mixPanelProxy.getMixpanelGlobalDataVO().getEndSessionVO().setClientVersion(clientVersion().replace(",", ""));
    }

    public void requestAutoJoin() {
        client.autoJoin();
    }

    public void requestJoinRoom(String... params) {
        sendXtMessage(REQ_JOIN_ROOM, params);
    }

    public void requestReconnectJoinRoom(String... params) {
        // The params are combined with an empty string and "1" by StringArrayUtil.concat before
        // the normal join request.
        requestJoinRoom(StringArrayUtil.concat(params, "", "1"));
    }

    public void requestQuickJoinRoom(String... params) {
        sendXtMessage(QUICK_AUTO_JOIN, params);
    }

    public void requestLeaveRoom() {
        // Sends the active room id only when a room is active and its id is non-negative;
        // otherwise the error branch runs and nothing is sent.
        if (client.getActiveRoom() != null && client.getActiveRoom().getId() >= 0) {
            sendXtMessage(REQ_LEAVE_ROOM, String.valueOf(client.getActiveRoom().getId()));
        } else {
            ErrorUtils.throwException(TAG, "You should join to room in order to leave it!");
        }
    }

    @Deprecated
    public void requestFilteredRoomList() {
        sendXtMessage(REQ_FILTERED_RLIST, "1", "1", "10");
    }

    public void requestMoreMoney() {
        sendXtMessage(REQ_MORE_MONEY);
    }

    public void requestHourlyBonus() {
        sendXtMessage(REQ_HOURLY_BONUS, "4", "0");
    }


    // **************** Send messages **************** //

    public void sendChatMessage(String message) {
        client.sendPublicMessage(message);
    }

    public void sendXtMessage(String e, String... params) {
        // Arms the response timeout before sending, so a request that gets no event within 30
        // seconds leads to timeout_game_server.
        startTimeoutCount();
        client.sendXtMessage(xtMsgPrefix, e, params);
    }

    // **************** Get Methods **************** //

    public int getRoomId() {
        return client.activeRoomId;
    }

    public final String getRoomName() {
        Room room = client.getRoom(getRoomId());
        // Empty string when the client has no room for the current id.
        return room == null ? "" : room.getName();
    }

    public User getUser(int id) {
        // Searches only the active room; returns null when there is no active room or no such
        // user.
        Room room = client.getActiveRoom();
        if (room != null) {
            return room.getUser(id);
        }
        return null;
    }

    public final int getServerIdInternal() {
        // Matches the connected IP, ignoring case, first against the SmartFox list and then the
        // BlueBox list; e.g. a socket connection to an IP found in neither yields SERVER_ID_NONE,
        // which is -1.
        String server = getConnectedServerIp();
        if (StringUtils.isEmpty(server)) {
            return SERVER_ID_NONE;
        }

        for (GameServerData gameServerData : smartFoxServers) {
            if (server.equalsIgnoreCase(gameServerData.getIp())) {
                return gameServerData.getId();
            }
        }
        for (GameServerData gameServerData : blueBoxServers) {
            if (server.equalsIgnoreCase(gameServerData.getIp())) {
                return gameServerData.getId();
            }
        }

        return SERVER_ID_NONE; // default
    }

    protected String getRoomVariable(String roomVarKey) {
        // Assumes an active room that holds this variable, unlike getUser, which checks for a null
        // room.
        return client.getActiveRoom().getVariable(roomVarKey).getValue();
    }

    public void requestUserProfile(String userId) {
        sendXtMessage(REQUEST_USER_PROFILE, userId);
    }

    public void requestUserAchievements(String userId) {
        sendXtMessage(REQUEST_USER_ACHIEVEMENTS, userId);
    }

    public void sendMoney(final int userId, final long amount) {
        // The request carries the receiver's name, not the id, so the user must be in the active
        // room; otherwise nothing is sent.
        User receiver = getUser(userId);
        if (receiver != null) {
            sendXtMessage(REQ_SEND_MONEY, receiver.getName(), String.valueOf(amount));
        }
    }

    /**
     * Overridable so a subclass can report a different version; keep the leading comma, because
     * requestLogin appends the value as-is and strips the comma only for analytics.
     */
    protected String clientVersion() {
        return CLIENT_VERSION;
    }
}
