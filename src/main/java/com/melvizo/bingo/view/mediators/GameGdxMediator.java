/*
 * Sets up the bingo game screen on registration: it creates the play room for the current room id
 * and wires the game lobby view to sound, minimum bet, room and number colour. It then either
 * resumes a game from the room state's saved cards or starts lobby music. A child
 * GameLobbyMediator is registered for the lobby view, and onRemove removes it by the same name
 * before the base cleanup.
 */
package com.melvizo.bingo.view.mediators;

import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.model.BingoCardsStateProxy;
import com.melvizo.bingo.model.BingoGameProxy;
import com.melvizo.bingo.model.BingoGameServerProxy;
import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.vo.BingoGameRoomStateVO;
import com.melvizo.bingo.utils.JsonCardParser;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.view.components.libgdx.screens.GameScreen;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.game.GameBaseMediator;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

import java.util.List;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class GameGdxMediator extends GameBaseMediator {

    private static final String MED = "game_gdx_mediator";
    private static final String TAG = GameGdxMediator.class.getSimpleName();

    private GameScreen gameScreen(){
        return (GameScreen) getViewComponent();
    }

    /**
     * Forwards sound requests from the bingo cards as play_sound notifications; the payload must
     * be a String path, or the cast throws ClassCastException.
     */
    private ISoundListener iSoundListener = new ISoundListener() {
        @Override
        public void play(Object ob) {
            String sound_url  = (String) ob;
            sendNotification("play_sound", sound_url);
        }
    };

    public GameGdxMediator(String name, IDestroyableView destroyable, ScreenStateBaseVO screenStateBaseVO) {
        super(name, destroyable);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Logging.d(TAG , "onRegister");

        Facade facade = getFacade();
        BingoGameServerProxy gameServerProxy = (BingoGameServerProxy) facade.retrieveProxy("game_server_proxy");
        RoomStateProxy roomStateProxy  = (RoomStateProxy) facade.retrieveProxy("room_state_proxy");
        int roomId = roomStateProxy.getRoomState().getRoomId();

        BingoCardsStateProxy cardsStateProxy = (BingoCardsStateProxy) facade.retrieveProxy("bingo_cards_state_proxy");
        // The play room is created even when the screen has no game lobby.
        BingoGameRoomStateVO gameRoomStateVO = cardsStateProxy.createPlayRoom(roomId);

        BingoRoomConfigProxy configProxy = (BingoRoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");

        BingoGameProxy gameProxy = (BingoGameProxy) facade.retrieveProxy("bingo_gmae_proxy");

        // Without a game lobby the view is left unwired, no music starts and no lobby mediator is
        // registered.
        if(gameScreen().getGameLobby()!=null){
            gameScreen().getGameLobby().getBingoCards().setSoundListener(iSoundListener);
            gameScreen().getGameLobby().setMinBet(gameServerProxy.getMinBet());
            gameScreen().getGameLobby().setCurrentRoom(gameRoomStateVO);
            gameScreen().getGameLobby().seteBingoNumberColor(configProxy.getBingoNumberColor());

            // resume a game that already has cards bought
            if(roomStateProxy.getRoomState().getMyCards().length()>0){
                BingoRoomConfigVO roomConfigVO = (BingoRoomConfigVO) configProxy.getRoomConfig();
                List<Integer> fallOutNumbers = roomStateProxy.getRoomState().getNumbers();
                List<CardVO> cardVOs = JsonCardParser.parseJsonArray(roomStateProxy.getRoomState().getMyCards());
                cardsStateProxy.createPlayGround(roomId, cardVOs);
                gameScreen().getGameLobby().setCardsVO(cardVOs);
                gameScreen().getGameLobby().setFallOutNumbers(fallOutNumbers);
                gameScreen().getGameLobby().continuePrevious(cardVOs,fallOutNumbers,roomConfigVO.isVIPRoom());
                gameProxy.setGameOn(true);
                sendNotification("play_music" , "sounds/music/bingo_background.ogg");
            }else{
                sendNotification("play_music" , "sounds/music/bingo_lobby.ogg");
            }
            facade.registerMediator(new GameLobbyMediator("game_lobby_mediator", gameScreen().getGameLobby()));
            BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy) facade.retrieveProxy("mixpanel_proxy");
            // Tags later analytics events with this screen as their trigger.
            mixpanelProxy.getMixpanelGlobalDataVO().setTriggerScreen("Bingo Card Selection Screen");
        }
    }

    @Override
    public void onRemove() {
        Logging.d(TAG , "onRemove");
        Facade facade = getFacade();
        // Removes the child mediator registered in onRegister before the base class tears this
        // mediator down.
        facade.removeMediator("game_lobby_mediator");
        super.onRemove();
    }

}
