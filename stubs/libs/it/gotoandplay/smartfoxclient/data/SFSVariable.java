// Stand-in for the SmartFoxServer Pro Java client (it.gotoandplay.smartfoxclient), which no
// registry serves: a room variable, whose value the code reads as a string.
package it.gotoandplay.smartfoxclient.data;

public class SFSVariable {

    private final String value;

    public SFSVariable(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
