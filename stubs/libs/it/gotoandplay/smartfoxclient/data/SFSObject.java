// Stand-in for the SmartFoxServer Pro Java client (it.gotoandplay.smartfoxclient), which no
// registry serves: the key/value object that carries event params and "xml" extension data.
package it.gotoandplay.smartfoxclient.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class SFSObject {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
