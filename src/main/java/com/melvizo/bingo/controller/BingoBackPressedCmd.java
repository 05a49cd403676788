/*
 * Handles a back press in the bingo game by closing the first open overlay it finds. It checks the
 * chat, then the slot machine, then the trophy dialog. Only one overlay is closed per press, and
 * the method returns true when it closed one.
 */
package com.melvizo.bingo.controller;

import com.melvizo.bingo.view.mediators.TrophyDialogMediator;
import com.melvizo.bingo.view.mediators.gamelobby.SlotMachineMediator;
import com.melvizo.common.controller.general.BackPressedCmd;
import com.melvizo.common.view.mediators.chat.BaseChatMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoBackPressedCmd extends BackPressedCmd {

    @Override
    public boolean executeLocally() {
        Facade facade = getFacade();
        if (facade.hasMediator("chat_base_mediator")) {
            BaseChatMediator mediator = (BaseChatMediator)facade.retrieveMediator("chat_base_mediator");
            // The chat view is closed through a notification, whereas the slot machine is closed
            // by a direct call on its mediator.
            if(mediator.isChatOpened()){
                sendNotification("opt_close_chat_view");
                return true;
            }
        }

        // in case Slot machine open, close it
        if (facade.hasMediator("slot_machine_mediator")) {
            SlotMachineMediator slotMachineMediator = (SlotMachineMediator) facade.retrieveMediator("slot_machine_mediator");
            if(slotMachineMediator.isOpened()){
                slotMachineMediator.closeSlot();
                return true;
            }
        }

        if (facade.hasMediator("trophy_dialog_mediator")) {
            TrophyDialogMediator mediator = (TrophyDialogMediator)getFacade().retrieveMediator("trophy_dialog_mediator");
            if (mediator.isDialogDisplayed()) {
                sendNotification("close_trophy_dialog");
                return true;
            }
        }

        // Reaching here means none of the three overlays is registered with an open view.
        return false;
    }
}
