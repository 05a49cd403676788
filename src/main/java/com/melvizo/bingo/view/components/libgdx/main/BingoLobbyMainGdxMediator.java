/*
 * Mediates the bingo lobby main group. On registration it registers a gallery mediator under
 * "lobby_main_navigation_mediator" and attaches a click listener to the thumbnail's clicked area.
 * On removal it detaches both before the base cleanup. A click on the thumbnail sends
 * "open_trophy_dialog".
 */
package com.melvizo.bingo.view.components.libgdx.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.view.mediators.BingoLobbyGalleryMediator;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.lobby.main.LobbyMainGdxMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoLobbyMainGdxMediator extends LobbyMainGdxMediator {

    public BingoLobbyMainGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    /**
     * BingoLobbyGdxMediator passes a BingoLobbyMain as the view component; any other view type
     * makes this cast fail.
     */
    public BingoLobbyMain getBingoLobbyMain() {
        return (BingoLobbyMain)viewComponent;
    }

    @Override
    public void onRegister() {
        super.onRegister();

        getFacade().registerMediator(
                new BingoLobbyGalleryMediator("lobby_main_navigation_mediator", getBingoLobbyMain()
                        .getGallery()));

        getBingoLobbyMain().getThumbnail().getClickedAreaButton().addListener(userProfileClickListener);
    }

    @Override
    public void onRemove() {
        Facade facade = getFacade();

        getBingoLobbyMain().getThumbnail().getClickedAreaButton().removeListener(userProfileClickListener);

        facade.removeMediator("lobby_main_navigation_mediator");
        super.onRemove();
    }

    /**
     * The listener is created once with the mediator, so onRegister and onRemove add and remove
     * the same instance.
     */
    private ClickListener userProfileClickListener = new ClickListener() {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            sendNotification("open_trophy_dialog");
            super.clicked(event, x, y);
        }
    };

}
