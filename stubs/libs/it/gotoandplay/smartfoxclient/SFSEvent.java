// Stand-in for the SmartFoxServer Pro Java client (it.gotoandplay.smartfoxclient), which no
// registry serves: an event raised by SmartFoxClient, its name and its params.
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.SFSObject;

public class SFSEvent {

    private final String name;
    private final SFSObject params;

    public SFSEvent(String name, SFSObject params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public SFSObject getParams() {
        return params;
    }
}
