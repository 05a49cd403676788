/*
 * Builds the parameters for a net-worth share post. The notification body carries the player's net
 * worth, which is sent as a string next to a fixed trophy value.
 */
package com.melvizo.bingo.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;

import org.puremvc.java.multicore.interfaces.INotification;

public class ShareNetWorthCmd extends CommonPostCmd {

    private static final String CMD = "share_net_worth";


    @Override
    public Bundle getExtras(INotification notification) {

        // The body must be a Long; a null body fails when it is unboxed.
        long playerNetWorth = (Long) notification.getBody();
        Bundle fbParams = new Bundle();
        fbParams.putString("b_trophy", "default");
        fbParams.putString("w", String.valueOf(playerNetWorth));
        return fbParams;
    }

    @Override
    public int getPostId() {
        return 32;
    }

    @Override
    protected String getRequestTitle() {
        return "Share Net Worth";
    }
}
