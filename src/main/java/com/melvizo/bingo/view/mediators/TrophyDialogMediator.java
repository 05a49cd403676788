/*
 * Drives the trophy shelf dialog. onRegister takes the trophy data from the trophy proxy, builds
 * the shelves, attaches click listeners and hides the dialog. "open_trophy_dialog" fills in net
 * worth and the share option, updates silhouettes and shows the dialog, then animates the first
 * pending trophy. Each finished animation pulls the next pending trophy, so updates play one after
 * another. "close_trophy_dialog" resets the trophy state and hides the dialog.
 */
package com.melvizo.bingo.view.mediators;

import com.melvizo.bingo.model.TrophyProxy;
import com.melvizo.bingo.view.components.libgdx.dialogs.BingoBaseGdxDialog;
import com.melvizo.bingo.view.components.libgdx.dialogs.BingoGdxDialogsMediator;
import com.melvizo.bingo.view.components.libgdx.trophy.Shelf;
import com.melvizo.bingo.view.components.libgdx.trophy.TrophyDialog;
import com.melvizo.bingo.vo.TrophiesVO;
import com.melvizo.bingo.vo.TrophyVO;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.interfaces.IDestroyableView;

import java.util.List;

import org.puremvc.java.multicore.interfaces.INotification;

//Trophy dialog mediator class
public class TrophyDialogMediator extends BingoGdxDialogsMediator {
    private static final String TAG = "TrophyDialogMediator";
    private static final String MED = "trophy_dialog_mediator";
    /**
     * Reported by isDialogDisplayed; set on open and cleared on close.
     */
    private boolean isDispalayed = false;
    /**
     * The first trophy animated on the current open, or null when none was pending; it decides
     * what sharing posts.
     */
    private TrophyVO wonTrophy = null;
    private TrophiesVO trophiesVO;
    /**
     * Shares net worth when no trophy was won on this open, otherwise the won trophy's image, and
     * then closes the dialog.
     */
    private IShareListener iShareListener = new IShareListener() {
        @Override
        public void share() {
            if (wonTrophy == null) {
                sendGameNotification("share_net_worth", trophiesVO.getNetWorth());

            } else {
                sendGameNotification("share_trophy_win_cmd", wonTrophy.getImage());
            }
            sendNotification("close_trophy_dialog");
        }
    };

    /**
     * Closing by dismiss goes through the same "close_trophy_dialog" path as sharing, so the state
     * reset happens in one place.
     */
    private BingoBaseGdxDialog.IDialogDismiss dismissDialog = new BingoBaseGdxDialog.IDialogDismiss() {
        @Override
        public void dismiss() {
            sendNotification("close_trophy_dialog");
        }
    };

    public TrophyDialogMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    @Override
    public void handleNotification(INotification notification) {


        switch (notification.getName()) {
            case "open_trophy_dialog": {
                // trophiesVO is set in onRegister, so this notification needs the mediator to be
                // registered first.
                String netWorth = Formatter.formatCash(trophiesVO.getNetWorth()).toString();
                getTrophyDialog().setNetWorthPrice(netWorth);

                AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
                getTrophyDialog().setSocialState(accountProxy.isSocial(), trophiesVO.getNetWorth(), iShareListener);


                List<TrophyVO> silhouetteTrophies = trophiesVO.trophiesToChangeSilhouettes();

                updateTrophiesSilhouttes(silhouetteTrophies);

                // Takes the first pending update; any further updates are taken one by one in
                // animationFinished.
                TrophyVO trophyVO = trophiesVO.checkForUpdates();


                // The dialog is shown before the first trophy animates, so scrolling and the
                // animation happen on a visible dialog.
                getTrophyDialog().showDialog();
                isDispalayed = true;

                if (trophyVO != null) {
                    getTrophyDialog().scrollTo(trophyVO.getParentShelfId());
                    wonTrophy = trophyVO;
                    getTrophyDialog().updateTrophy(trophyVO.getParentShelfId(), trophyVO.getName(), trophyVO.getNumOfWins());
                    sendNotification("play_sound", "sounds/sound_fx/game/trophy2.ogg");
                }
                break;
            }
            case "close_trophy_dialog": {
                // Resetting the trophy state here, not on open, keeps pending updates until the
                // player closes the dialog.
                trophiesVO.resetTrophyState();
                getTrophyDialog().hideDialog();
                isDispalayed = false;
                wonTrophy = null;
                break;
            }
            // Reads the trophy data fresh from the proxy and opens the dialog only when it has
            // pending updates.
            case "challenge_trophy_won": {
                TrophyProxy trophyProxy = (TrophyProxy) getFacade().retrieveProxy("trophy_proxy");
                TrophiesVO trophiesVO = trophyProxy.getTrophiesData();

                if (trophiesVO.hasUpdates())
                    sendNotification("open_trophy_dialog");
                break;
            }
        }
    }

    @Override
    public String[] listNotificationInterests() {
        String[] notificationsArr = {
                "open_trophy_dialog",
                "close_trophy_dialog",
                "challenge_trophy_won"
        };
        return notificationsArr;
    }

    @Override
    public void onRegister() {
        super.onRegister();

        TrophyProxy trophyProxy = (TrophyProxy) getFacade().retrieveProxy("trophy_proxy");
        TrophiesVO trophiesVO = trophyProxy.getTrophiesData();
        this.trophiesVO = trophiesVO;

        // Shelves must be built before setIItemClickListener, which attaches one listener per
        // shelf returned by the dialog.
        getTrophyDialog().initShelfs(trophiesVO);
        setIItemClickListener();
        getTrophyDialog().setDialogDissmis(dismissDialog);
        getTrophyDialog().hideDialog();
    }

    @Override
    public void onRemove() {
        super.onRemove();
        dismissDialog = null;
        iShareListener = null;

    }

    private TrophyDialog getTrophyDialog() {
        return (TrophyDialog) viewComponent;
    }

    /**
     * Each shelf gets its own listener. A click shows the trophy's price once one is set,
     * otherwise its tooltip name.
     */
    public void setIItemClickListener() {

        List<Shelf> shelfs = getTrophyDialog().getShelfs();
        for (int i = 0; i < shelfs.size(); i++) {
            Shelf shelf = shelfs.get(i);
            shelf.setClickListener(new IItemClickListener() {
                @Override
                public void clicked(String id, int j) {

                    // if price allready set just use it, else we want the mission description
                    String s = trophiesVO.getTrophyPrice(id, j) != 0 ? Formatter.formatCash(trophiesVO.getTrophyPrice(id, j)).toString() : trophiesVO.getTrophyTooltipName(id, j);

                    getTrophyDialog().displayTooltip(id, j, s);

                }

                // iterate over all trophies received and add them one by one
                @Override
                public void animationFinished(String shelfId, String trophyId) {

                    // see if we have another trophy to update
                    TrophyVO trophyVO = trophiesVO.checkForUpdates();

                    // When no update is left, the chain stops and the dialog stays open until
                    // dismissed or shared.
                    if (trophyVO != null) {
                        getTrophyDialog().scrollTo(trophyVO.getParentShelfId());
                        getTrophyDialog().updateTrophy(trophyVO.getParentShelfId(), trophyVO.getName(), trophyVO.getNumOfWins());
                        sendNotification("play_sound", "sounds/sound_fx/game/trophy2.ogg");
                    }

                }

            });
        }
    }


    /**
     * Replaces the silhouette of each listed trophy with its real image; an empty list changes
     * nothing.
     */
    private void updateTrophiesSilhouttes(List<TrophyVO> silhouetteTrophies) {
        for (int k = 0; k < silhouetteTrophies.size(); k++) {
            TrophyVO trophyVO = silhouetteTrophies.get(k);
            getTrophyDialog().changeFromSilhouette(trophyVO);
        }
    }

    @Override
    public boolean isDialogDisplayed() {
        return isDispalayed;
    }

    /**
     * Implemented inside setIItemClickListener; clicks pass the shelf id and item index, and
     * finished animations pass shelf and trophy ids.
     */
    public interface IItemClickListener {
        void clicked(String id, int k);

        void animationFinished(String motherShelfId, String name);
    }

    public interface IShareListener {
        void share();
    }

}
