/*
 * Builds the bingo lobby's main group on top of the shared LobbyMain. createComponents fills in
 * bingo versions of the top bar, buttons, level-up animation and thumbnail, plus gifts, the hourly
 * bonus and a full-screen trophy dialog. The constructor then adds a BingoGallery, the hourly
 * bonus and the hidden trophy dialog as children.
 */
package com.melvizo.bingo.view.components.libgdx.main;

import com.melvizo.bingo.view.components.libgdx.BingoLevelUpAnimation;
import com.melvizo.bingo.view.components.libgdx.BingoThumbnail;
import com.melvizo.bingo.view.components.libgdx.BingoTopBar;
import com.melvizo.bingo.view.components.libgdx.dialogs.BingoBaseGdxDialog;
import com.melvizo.bingo.view.components.libgdx.trophy.TrophyDialog;
import com.melvizo.common.view.components.libgdx.gallery.Gallery;
import com.melvizo.common.view.components.libgdx.lobby.Gifts;
import com.melvizo.common.view.components.libgdx.lobby.HourlyBonus;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

public class BingoLobbyMain extends LobbyMain {

    private Gallery gallery;
    private TrophyDialog trophyDialog;

    public BingoLobbyMain(BaseScreen screen, boolean isSocial) {
        super(screen, isSocial);
        gallery = new BingoGallery(screen);
        this.addActor(gallery);
        // hourlyBonus and trophyDialog are read right after super returns, so these lines expect
        // createComponents to have assigned them already. A field initializer on trophyDialog
        // would run after the super constructor and overwrite that value.
        this.addActor(hourlyBonus);

        this.addActor(trophyDialog);
        trophyDialog.setVisible(false);
    }

    /**
     * The cast holds because gallery is private and only the constructor assigns it, always with a
     * BingoGallery.
     */
    public BingoGallery getGallery() {
        return (BingoGallery)gallery;
    }

    @Override
    public void createComponents(BaseScreen screen) {
        topBar = new BingoTopBar(screen);
        lobbyButtons = new BingoLobbyButtons(screen, isSocial);
        gifts = new Gifts(screen);
        levelUp = new BingoLevelUpAnimation(screen);
        thumbnail = new BingoThumbnail(screen);
        hourlyBonus = new HourlyBonus(screen);
        trophyDialog = new TrophyDialog(screen, BingoBaseGdxDialog.DialogSize.FULL_SCREEN);
    }

    @Override
    public BingoThumbnail getThumbnail() {
        return (BingoThumbnail)super.getThumbnail();
    }

    public TrophyDialog getTrophyDialog() {
        return trophyDialog;
    }
}
