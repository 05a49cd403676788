// Stand-in for the SmartFoxServer Pro Java client (it.gotoandplay.smartfoxclient), which no
// registry serves: the listener type that SmartFoxClient calls for each event.
package it.gotoandplay.smartfoxclient;

public interface ISFSEventListener {

    void handleEvent(SFSEvent event);
}
