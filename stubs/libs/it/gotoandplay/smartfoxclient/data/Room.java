// Stand-in for the SmartFoxServer Pro Java client (it.gotoandplay.smartfoxclient), which no
// registry serves: a room of the client's room list, with its variables and users. The client
// fills it from the room objects of the wire protocol (see SmartFoxClient).
package it.gotoandplay.smartfoxclient.data;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Room {

    private final int id;
    private volatile String name = "";
    private volatile boolean limbo;
    private final Map<String, SFSVariable> variables = new ConcurrentHashMap<String, SFSVariable>();
    private final Map<Integer, User> users = new ConcurrentHashMap<Integer, User>();

    public Room(int id) {
        this.id = id;
    }

    /**
     * Applies a wire room object: name and limbo when given, variables merged (a null value
     * deletes one), and the user list replaced when given.
     */
    public void update(JSONObject json) {
        name = json.optString("name", name);
        limbo = json.optBoolean("limbo", limbo);
        JSONObject vars = json.optJSONObject("vars");
        if (vars != null) {
            for (Iterator<String> keys = vars.keys(); keys.hasNext();) {
                String key = keys.next();
                if (vars.isNull(key)) {
                    variables.remove(key);
                } else {
                    variables.put(key, new SFSVariable(String.valueOf(vars.opt(key))));
                }
            }
        }
        JSONArray userList = json.optJSONArray("users");
        if (userList != null) {
            users.clear();
            for (int i = 0; i < userList.length(); i++) {
                JSONObject user = userList.optJSONObject(i);
                putUser(user.optInt("id"), new User(user.optString("name")));
            }
        }
    }

    public void putUser(int userId, User user) {
        users.put(userId, user);
    }

    public void removeUser(int userId) {
        users.remove(userId);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLimbo() {
        return limbo;
    }

    public User getUser(int userId) {
        return users.get(userId);
    }

    public SFSVariable getVariable(String varName) {
        return variables.get(varName);
    }

    /** The id: the code sends String.valueOf(room) as a room id. */
    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
