/*
 * Builds the parameters for a trophy share post by putting the notification's String body, the
 * trophy name, into b_trophy. It uses the same post id and parent class as ShareNetWorthCmd.
 */
package com.melvizo.bingo.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;

import org.puremvc.java.multicore.interfaces.INotification;

public class ShareTrophyWinCmd extends CommonPostCmd {

    private static final String CMD = "share_trophy_win_cmd";

    @Override
    public Bundle getExtras(INotification notification) {

        // A non-String body throws ClassCastException, while a null body is stored as null.
        String trophyName = (String) notification.getBody();
        Bundle fbParams = new Bundle();
        fbParams.putString("b_trophy", trophyName);
        return fbParams;
    }

    @Override
    public int getPostId() {
        return 32;
    }

    @Override
    protected String getRequestTitle() {
        return "Share Trophy Won";
    }
}
