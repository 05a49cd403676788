/*
 * Routes a game-server extension response to a specific notification: the payload format named by
 * the body's "type" decides how the command name is pulled from "dataObj" (an SFSObject's "_cmd",
 * a string array's first item, or a JSON "cmd"), and dataObj is then re-sent under the name
 * CommonSfsUtil.get maps that command to.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.utils.sfs.CommonSfsUtil;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Message packet from the server for receiving message data.
 */
public class GameServerExtensionResponseCmd extends GameServerMessageBaseCmd {

    /**
     * The name of this command (also the notification that it subscribes to)
     */
    private final static String CMD = "game_server_extention_response_message";
    private final static String TAG = GameServerExtensionResponseCmd.class.getSimpleName();

    public void execute(INotification note) {
        super.execute(note);
        SFSObject body = (SFSObject)note.getBody();
        String messageType = body.getString("type");
        Object dataObj = body.get("dataObj");

        // Stays null when dataObj is not of the class its format expects or the JSON has no "cmd";
        // that null still reaches CommonSfsUtil.get below.
        String eventForResponse = null;

        // Putting the literal first keeps a null type from throwing here, so it falls through to
        // the else branch.
        if ("xml".equals(messageType)) {
            if (dataObj instanceof SFSObject) {
                eventForResponse = ((SFSObject)dataObj).getString("_cmd");
                Logging.d(TAG, "XML event for: " + eventForResponse);
            }
        } else if ("str".equals(messageType)) {
            if (dataObj instanceof String[]) {
                eventForResponse = ((String[])dataObj)[0];
                Logging.d(TAG, "String event for: " + eventForResponse);
            }
        } else if ("json".equals(messageType)) {
            if (dataObj instanceof JSONObject) {
                JSONObject jsObj = (JSONObject)dataObj;
                try {
                    eventForResponse = jsObj.getString("cmd");
                } catch (JSONException e) {
                    Logging.e(TAG, e.getMessage());
                }
                Logging.d(TAG, "JSON event for: " + eventForResponse);
            }
        } else {
            ErrorUtils.throwException(TAG, "Missing XTMSG type");
        }

        // Listeners receive the unwrapped dataObj, not the SFSObject envelope.
        this.sendNotification(CommonSfsUtil.get(eventForResponse), dataObj);

    }

}
