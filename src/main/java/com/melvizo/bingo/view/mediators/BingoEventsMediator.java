/*
 * Events mediator for bingo that allows events to be shown only while the bingo game proxy reports
 * no game in progress.
 */
package com.melvizo.bingo.view.mediators;

import android.app.Activity;

import com.melvizo.bingo.model.BingoGameProxy;
import com.melvizo.common.view.mediators.BaseEventsMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoEventsMediator extends BaseEventsMediator {

    private final static String TAG = "BingoEventsMediator";

    private BingoGameProxy bingoGameProxy;

    public BingoEventsMediator(String name, Activity activity) {
        super(name, activity);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Facade facade = getFacade();
        // Looked up on register and set to null on remove, so isShowEvents can only be called
        // between those two calls without failing.
        bingoGameProxy = (BingoGameProxy)facade.retrieveProxy("bingo_gmae_proxy");
    }

    @Override
    public void onRemove() {
        super.onRemove();
        bingoGameProxy = null;
    }

    @Override
    protected boolean isShowEvents() {
        return !bingoGameProxy.isGameOn();
    }

}
