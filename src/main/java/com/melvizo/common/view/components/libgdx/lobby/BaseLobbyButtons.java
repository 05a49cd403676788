/*
 * Holds the lobby's buttons as child actors. A subclass builds them in createButtons, and the
 * constructor then attaches friends (only when requested), more-coins and events. The sale and
 * special-offer badges start detached, so neither appears until setBadge swaps one of them in.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * Button Holder for Lobby Screen
 */
public abstract class BaseLobbyButtons extends BaseGroup {

    private final static String TAG = "BaseLobbyButtons";
    protected Actor friends;
    protected Actor moreCoins;
    protected Actor events;
    protected Actor sale;
    protected Actor specialOffer;

    /**
     * createButtons runs from inside this constructor, so it must assign moreCoins and events,
     * plus friends when showFriends is true, before the addActor calls below. Subclass field
     * initializers have not run yet at this point.
     */
    public BaseLobbyButtons(BaseScreen screen, boolean showFriends) {
        createButtons(screen, showFriends);

        if (showFriends) {
            addActor(friends);
        }
        addActor(moreCoins);
        addActor(events);

    }

    public abstract void createButtons(BaseScreen screen, boolean showFriends);

    public Actor getFriends() {
        return friends;
    }

    public Actor getMoreCoins() {
        return moreCoins;
    }

    public Actor getEvents() {
        return events;
    }

    @Override
    public void destroy() {
        //Actors
        friends.remove();
        friends = null;
        moreCoins.remove();
        moreCoins = null;
        events.remove();
        events = null;
        if (sale != null) {
            sale.clearActions();
            sale.remove();
        }
        sale = null;

        if (specialOffer != null) {
            specialOffer.clearActions();
            specialOffer.remove();
        }
        specialOffer = null;

    }

    public enum Badges {
        NONE, SALE, SPECIAL_OFFER
    }

    /**
     * Shows the given badge, or removes all badges.
     * Does nothing unless both badge actors exist.
     *
     * @param badges the badge to show
     */
    public void setBadge(Badges badges) {
        // Both badges are required because each case detaches one and attaches the other; if
        // either is missing, the call is ignored.
        if (sale == null || specialOffer == null) {
            return;
        }
        switch (badges) {
            case NONE:
                removeActor(sale);
                removeActor(specialOffer);
                break;
            case SALE:
                removeActor(specialOffer);
                addActor(sale);
                break;
            case SPECIAL_OFFER:
                removeActor(sale);
                addActor(specialOffer);
                break;
        }
    }
}
