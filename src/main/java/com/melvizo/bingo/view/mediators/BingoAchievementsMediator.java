/*
 * Achievements mediator for bingo that allows achievements to be shown only while the bingo game
 * proxy reports no game in progress.
 */
package com.melvizo.bingo.view.mediators;

import android.app.Activity;

import com.melvizo.bingo.model.BingoGameProxy;
import com.melvizo.common.view.mediators.BaseAchievementsMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoAchievementsMediator extends BaseAchievementsMediator {

    private final static String TAG = "BingoAchievementsMediator";

    private BingoGameProxy bingoGameProxy;


    public BingoAchievementsMediator(String name, Activity activity) {
        super(name, activity);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Facade facade = getFacade();
        // Looked up on register and set to null on remove, so isShowAchievements can only be
        // called between those two calls without failing.
        bingoGameProxy = (BingoGameProxy)facade.retrieveProxy("bingo_gmae_proxy");
    }

    @Override
    public void onRemove() {
        super.onRemove();
        bingoGameProxy = null;
    }

    @Override
    protected boolean isShowAchievements() {
        return !bingoGameProxy.isGameOn();
    }
}
