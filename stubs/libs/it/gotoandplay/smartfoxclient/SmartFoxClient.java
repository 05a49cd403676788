// Stand-in for the SmartFoxServer Pro Java client (it.gotoandplay.smartfoxclient), which no
// registry serves: a small working client for the game-server stand-in.
//
// Wire format: TCP, UTF-8, one JSON object per line, both ways.
// Client to server:
//   {"req":"login","zone":z,"name":n,"pass":p}
//   {"req":"xt","ext":xtName,"cmd":c,"params":["..",..],"room":activeRoomId}
//   {"req":"autoJoin"}
//   {"req":"pub","msg":m,"room":activeRoomId}
// Server to client: {"event":NAME,"params":{...}}, raised as SFSEvent NAME to the listeners of NAME,
// on the client's reader thread, in arrival order. Params are converted as follows:
//   "room"     {"id":1,"name":"..","limbo":false,"vars":{"MinBet":"50000",..},"users":[{"id":7,"name":".."}]}
//              -> the Room of that id in the room list (created if new; name/limbo set when given,
//              vars merged (null deletes one, values kept as strings), users replaced when given)
//   "roomList" [room, ..] -> the room list is rebuilt from them; the value is the client's
//              ConcurrentHashMap<Integer, Room>
//   "sender", "user" {"id":..,"name":..} -> User
//   "dataObj"  by "type": "json" -> org.json.JSONObject, "str" -> String[], "xml" -> SFSObject
//   any other object -> SFSObject; strings, numbers, booleans as they are; null -> null
// Events the client handles itself: onJoinRoom sets activeRoomId to the room's id;
// onUserEnterRoom {"roomId","user"} and onUserLeaveRoom {"roomId","userId"} update that room's users.
// The client raises onConnection itself: {"success":true} first thing on the reader thread once
// the socket is open, or {"success":false,"error":msg} when it cannot connect (the server must not
// send it). When the connection ends it raises onConnectionLost: on the reader thread when the server
// closes it, within the call (to the listeners of that moment) on disconnect().
package it.gotoandplay.smartfoxclient;

import android.util.Log;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartFoxClient {

    private static final String TAG = "SmartFoxClient";

    public boolean smartConnect;
    public String ipAddress;
    public String blueBoxIpAddress;
    public int blueBoxPort;
    public volatile int activeRoomId = -1;

    private final boolean debug;
    private final Map<String, List<ISFSEventListener>> listeners = new ConcurrentHashMap<String, List<ISFSEventListener>>();
    private final ConcurrentHashMap<Integer, Room> roomList = new ConcurrentHashMap<Integer, Room>();

    private volatile Socket socket;
    private Writer writer;
    private volatile String connectionMode = "disconnected";

    public SmartFoxClient(boolean debug) {
        this.debug = debug;
    }

    public void addEventListener(String eventName, ISFSEventListener listener) {
        List<ISFSEventListener> list = listeners.get(eventName);
        if (list == null) {
            list = new CopyOnWriteArrayList<ISFSEventListener>();
            listeners.put(eventName, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeEventListener(String eventName, ISFSEventListener listener) {
        List<ISFSEventListener> list = listeners.get(eventName);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void connect(String ip, int port) {
        ipAddress = ip;
        open(ip, port, "socket");
    }

    /** With smartConnect set, falls back to the BlueBox address; otherwise reports the failure. */
    public void onError(Exception e) {
        if (smartConnect) {
            open(blueBoxIpAddress, blueBoxPort, "http");
        } else {
            dispatchConnectionFailure(e.getMessage());
        }
    }

    private void open(String host, int port, String mode) {
        final Socket newSocket;
        try {
            newSocket = new Socket(host, port);
        } catch (IOException e) {
            dispatchConnectionFailure(host + ":" + port + " " + e.getMessage());
            return;
        }
        synchronized (this) {
            closeSocket();
            socket = newSocket;
            try {
                writer = new OutputStreamWriter(newSocket.getOutputStream(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                dispatchConnectionFailure(e.getMessage());
                return;
            }
            connectionMode = mode;
        }
        Thread reader = new Thread(new Runnable() {
            public void run() {
                read(newSocket);
            }
        }, TAG + "-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket own) {
        SFSObject connected = new SFSObject();
        connected.put("success", Boolean.TRUE);
        dispatch("onConnection", connected);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(own.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (debug) {
                    Log.d(TAG, "in: " + line);
                }
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    JSONObject message = new JSONObject(line);
                    String name = message.getString("event");
                    JSONObject params = message.optJSONObject("params");
                    dispatch(name, toParams(name, params == null ? new JSONObject() : params));
                } catch (JSONException e) {
                    if (debug) {
                        Log.d(TAG, "bad message: " + e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            // the connection ended
        }
        boolean lost;
        synchronized (this) {
            lost = socket == own;
            if (lost) {
                closeSocket();
            }
        }
        if (lost) {
            dispatch("onConnectionLost", new SFSObject());
        }
    }

    private SFSObject toParams(String event, JSONObject json) {
        SFSObject params = new SFSObject();
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            String key = keys.next();
            Object value = json.opt(key);
            if ("room".equals(key) && value instanceof JSONObject) {
                params.put(key, mergeRoom((JSONObject) value));
            } else if ("roomList".equals(key) && value instanceof JSONArray) {
                JSONArray rooms = (JSONArray) value;
                roomList.clear();
                for (int i = 0; i < rooms.length(); i++) {
                    mergeRoom(rooms.optJSONObject(i));
                }
                params.put(key, roomList);
            } else if (("sender".equals(key) || "user".equals(key)) && value instanceof JSONObject) {
                params.put(key, new User(((JSONObject) value).optString("name")));
            } else if ("dataObj".equals(key)) {
                params.put(key, toDataObj(json.optString("type"), value));
            } else {
                params.put(key, toValue(value));
            }
        }
        Room room = (Room) params.get("room");
        if ("onJoinRoom".equals(event) && room != null) {
            activeRoomId = room.getId();
        } else if ("onUserEnterRoom".equals(event) || "onUserLeaveRoom".equals(event)) {
            Room target = roomList.get(json.optInt("roomId", activeRoomId));
            if (target != null && "onUserEnterRoom".equals(event)) {
                JSONObject user = json.optJSONObject("user");
                target.putUser(user.optInt("id"), (User) params.get("user"));
            } else if (target != null) {
                target.removeUser(json.optInt("userId"));
            }
        }
        return params;
    }

    private Room mergeRoom(JSONObject json) {
        int id = json.optInt("id");
        Room room = roomList.get(id);
        if (room == null) {
            room = new Room(id);
            roomList.put(id, room);
        }
        room.update(json);
        return room;
    }

    private Object toDataObj(String type, Object value) {
        if ("str".equals(type) && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            String[] strings = new String[array.length()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = array.optString(i);
            }
            return strings;
        }
        if ("json".equals(type)) {
            return value;
        }
        return toValue(value);
    }

    private Object toValue(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            SFSObject object = new SFSObject();
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                object.put(key, toValue(json.opt(key)));
            }
            return object;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private void dispatchConnectionFailure(String error) {
        SFSObject params = new SFSObject();
        params.put("success", Boolean.FALSE);
        params.put("error", error);
        dispatch("onConnection", params);
    }

    private void dispatch(String name, SFSObject params) {
        List<ISFSEventListener> list = listeners.get(name);
        if (list == null) {
            return;
        }
        SFSEvent event = new SFSEvent(name, params);
        for (ISFSEventListener listener : list) {
            listener.handleEvent(event);
        }
    }

    /** Sends one request line built from key/value pairs; nothing is sent while disconnected. */
    private synchronized void send(Object... pairs) {
        if (writer == null) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                message.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String line = message.toString();
        if (debug) {
            Log.d(TAG, "out: " + line);
        }
        try {
            writer.write(line + "\n");
            writer.flush();
        } catch (IOException e) {
            // The reader thread sees the closed socket and reports the lost connection.
            try {
                socket.close();
            } catch (IOException closing) {
                // already closed
            }
        }
    }

    public void disconnect() {
        boolean connected;
        synchronized (this) {
            connected = socket != null;
            closeSocket();
        }
        if (connected) {
            dispatch("onConnectionLost", new SFSObject());
        }
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        socket = null;
        writer = null;
        connectionMode = "disconnected";
    }

    public boolean isConnected() {
        return socket != null;
    }

    public String getConnectionMode() {
        return connectionMode;
    }

    public void login(String zone, String name, String password) {
        send("req", "login", "zone", zone, "name", name, "pass", password);
    }

    public void autoJoin() {
        send("req", "autoJoin");
    }

    public void sendXtMessage(String xtName, String cmd, String[] params) {
        send("req", "xt", "ext", xtName, "cmd", cmd, "params", new JSONArray(Arrays.asList(params)), "room", activeRoomId);
    }

    public void sendPublicMessage(String message) {
        send("req", "pub", "msg", message, "room", activeRoomId);
    }

    public Room getActiveRoom() {
        return roomList.get(activeRoomId);
    }

    public Room getRoom(int roomId) {
        return roomList.get(roomId);
    }
}
