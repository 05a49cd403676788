/*
 * Connects the slot machine frame to the server and to cash, sound and analytics notifications.
 * Every spin trigger goes through spinSlot: the spin button, the max button, the handle and auto
 * spin. spinSlot checks unlocked money, sends the server request, starts the reels and deducts the
 * bet. "slot_spin_result" hands the server's result to the machine's stopSpin. When the reels
 * stop, the stop listener clears the spinning flag and reports any winnings and experience. The
 * constructor attaches the listeners, onRegister fetches the proxies and sets the minimum bet, and
 * onRemove detaches and nulls everything.
 */
package com.melvizo.bingo.view.mediators.gamelobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.model.BingoGameServerProxy;
import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.sounds.BingoGameSounds;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.bingo.view.components.libgdx.slot.Handle;
import com.melvizo.bingo.view.components.libgdx.slot.SlotMachineFrame;
import com.melvizo.bingo.vo.SpinResultVO;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.mixpanel.MixpanelEndSessionVO;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.CashVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class SlotMachineMediator extends CommonBaseGdxMediator {

	private static final String TAG = SlotMachineMediator.class.getSimpleName();
	private BingoGameServerProxy bingoGameServerProxy;
	private GameUserProxy gameUserProxy;
	/**
	 * Set true in spinSlot and false only in the stop listener, so while a spin is unresolved
	 * every further spin request is ignored.
	 */
	private boolean isSpinning;
	private StyledButton spinButton;
	private StyledButton maxButton;
	private StyledButton autoButton;
	private Button quitButton;
	IAutoSpinListener autoSpinListener = new IAutoSpinListener() {

		@Override
		public void autoSpin() {
			spinSlot();
		}
	};
	/**
	 * Set by "card_selected" and cleared by "start_new_game"; it decides whether the countdown
	 * closes the slot.
	 */
	private boolean isCardSelected = false;

	private IStopListener iStopListener = new IStopListener() {

		@Override
		public void stopped() {
			isSpinning = false;
			// The machine's stopped() supplies the result whose win, total money and experience
			// are reported below.
			SpinResultVO spinResultVO = getSlotMachineFrame().getSlotMachine().stopped();
			if (spinResultVO.getWinResult() > 0) {

				// The cash update carries both the win and the server's total, using
				// UPDATE_AMOUNT_TOTAL.
				sendNotification("cash_update", new CashVO(spinResultVO.getWinResult(), spinResultVO.getTotalMoney(), CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));
				sendNotification("play_sound", BingoGameSounds.getSlotWinSound());
				((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO().getEndSessionVO().updateCoinsWon(spinResultVO.getWinResult());
			}

			// The result's experience is treated as a new total and compared with the user's
			// current experience. For example, 1250 against 1200 sends 50; zero or negative
			// differences send nothing.
			long gainedExperience = spinResultVO.getExperienceGained() - gameUserProxy.getGameUserVo().getExperience();
			if (gainedExperience > 0) {
				sendNotification("experience_gained", gainedExperience);
			}
		}
	};

	private Handle.ISpinListener spinListener = new Handle.ISpinListener() {

		@Override
		public void spin() {
			spinSlot();
		}
	};

	private ClickListener autoButtonClickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Passes spinListener so auto spins reach spinSlot through the same money and spinning
			// checks as manual spins.
			getSlotMachineFrame().getSlotMachine().autoSpin(spinListener);
		}
	};
	private ClickListener spinButtonClickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Clicks are ignored while the button is disabled or auto spin is running.
			if (!spinButton.isDisabled() && !getSlotMachineFrame().getSlotMachine().isAutoSpin()) {
				// The handle's touched flag is cleared so a button-started spin does not leave the
				// handle marked as touched.
				getSlotMachineFrame().getSlotMachine().getHandle().setTouched(false);
				spinSlot();
			}
		}
	};
	private ClickListener maxButtonClickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (!maxButton.isDisabled() && !getSlotMachineFrame().getSlotMachine().isAutoSpin()) {
				getSlotMachineFrame().getSlotMachine().getHandle().setTouched(false);
				// setMaxSpin runs before spinSlot, so the cost check and the server request read
				// the machine's settings after that change.
				getSlotMachineFrame().getSlotMachine().setMaxSpin();
				spinSlot();
			}
		}
	};

	private ClickListener quitButtonClickListener = new ClickListener() {
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			closeSlot();
		}
	};
	private ISoundListener iSoundListener = new ISoundListener() {

		@Override
		public void play(Object arg) {
			sendNotification("play_sound", "sounds/sound_fx/slot/slot_lines.ogg");
		}
	};

	/**
	 * Listeners are attached here, but the proxies are fetched only in onRegister, so a spin
	 * before registration would hit null proxies.
	 */
	public SlotMachineMediator(String name, IDestroyableView view) {
		super(name, view);

		spinButton = getSlotMachineFrame().getSlotMachine().getBottomButtons().getSpinButton();
		spinButton.addListener(spinButtonClickListener);

		maxButton = getSlotMachineFrame().getSlotMachine().getBottomButtons().getMaxButton();
		maxButton.addListener(maxButtonClickListener);

		autoButton = getSlotMachineFrame().getSlotMachine().getBottomButtons().getAutoButton();
		autoButton.addListener(autoButtonClickListener);
		
		quitButton = getSlotMachineFrame().getSlotMachine().getQuitButton();
		quitButton.addListener(quitButtonClickListener);

		getSlotMachineFrame().getSlotMachine().getHandle().setListener(spinListener);

		getSlotMachineFrame().getSlotMachine().getLinesButtons().setSoundListener(iSoundListener);

	}

	/**
	 * Resets the machine and announces "slot_closed", which BingoBallsMediator uses to re-enable
	 * ball sounds; lobby music then resumes.
	 */
	public void closeSlot(){
		getSlotMachineFrame().getSlotMachine().initSlot();

		sendNotification("slot_closed");
		sendNotification("play_music", "sounds/music/bingo_lobby.ogg");
	}
	
	private SlotMachineFrame getSlotMachineFrame() {
		return (SlotMachineFrame) viewComponent;
	}

	public final boolean isOpened() {
		return getSlotMachineFrame().isVisible();
	}

	private void spinSlot() {

		if (isSpinning == false) {
			// The cost is the minimum bet times the active lines; for example, 10 × 5 = 50.
			long coins = getSlotMachineFrame().getSlotMachine().getMinBet() * getSlotMachineFrame().getSlotMachine().getLines();

			// Only unlocked money counts, so money locked for cards cannot be bet. The test is
			// strict: with exactly 50 unlocked and a cost of 50, the spin is refused and billing
			// opens.
			if (gameUserProxy.getUnLockedMoney() > coins) {
				isSpinning = true;
				sendNotification("play_sound", "sounds/sound_fx/slot/slot_spin.ogg");
				bingoGameServerProxy.spinRequest(getSlotMachineFrame().getSlotMachine().getMinBet(), getSlotMachineFrame().getSlotMachine().getLines());
				// The reels start locally before the server answers; they stop when
				// "slot_spin_result" passes the result to stopSpin.
				getSlotMachineFrame().getSlotMachine().spin(iStopListener);
				getSlotMachineFrame().getSlotMachine().getHandle().setEnable(true);

				// The bet is deducted immediately as a negative SET_AMOUNT, and any win is added
				// back when the reels stop.
				sendNotification("cash_update", new CashVO(-coins, CashVO.eCashUpdateType.SET_AMOUNT));
				MixpanelEndSessionVO endSessionVO = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO().getEndSessionVO();
				endSessionVO.updateCoinsBetSum(coins);
				endSessionVO.updateCoinsActions();

			} else {
				((MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy")).setTriggerAction("Bingo Slot Spin");
				sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("bingo_game_no_money_for_spin_slot").build());
				((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO().getEndSessionVO().updateNotEnoughMoneyCounter();
			}

		}
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "slot_spin_result", "game_start_time_update", "card_selected", "start_new_game" };
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		String notificationName = notification.getName();
		switch (notificationName) {
		case "slot_spin_result":
			SpinResultVO spinResult = (SpinResultVO) notification.getBody();
			getSlotMachineFrame().getSlotMachine().stopSpin(spinResult);
			break;
		case "game_start_time_update":
			// The body is unboxed as a Long, so any other type throws ClassCastException.
			long timer = (long) notification.getBody();
			getSlotMachineFrame().getSlotTimer().setTimerTime(timer);
			// Close the slot just before the game starts when the player has cards
			if (isCardSelected && timer < 3 && getSlotMachineFrame().isVisible()) {
				// With the timer at 2 the slot closes; at 3 it stays open. The visibility check
				// prevents repeated closes on later ticks.
				closeSlot();
			}
			break;
		case "card_selected":
			isCardSelected = true;
			break;
		case "start_new_game":
			isCardSelected = false;
			break;
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();

		Facade facade = getFacade();
		bingoGameServerProxy = (BingoGameServerProxy) facade.retrieveProxy("game_server_proxy");
		gameUserProxy = (GameUserProxy) facade.retrieveProxy("game_user_proxy");

		RoomStateProxy roomStateProxy = (RoomStateProxy) facade.retrieveProxy("room_state_proxy");

		// The slot's minimum bet comes from the room state, so spin costs follow the current room.
		getSlotMachineFrame().getSlotMachine().setMinBet(roomStateProxy.getRoomState().getSlotMinBet());
	}

	public interface IAutoSpinListener {
		public void autoSpin();
	}

	@Override
	public void onRemove() {
		// Auto spin and the handle and sound callbacks are detached first, so the machine cannot
		// call back into this mediator after removal.
		getSlotMachineFrame().getSlotMachine().autoSpin(null);
		getSlotMachineFrame().getSlotMachine().getHandle().setListener(null);
		getSlotMachineFrame().getSlotMachine().getLinesButtons().setSoundListener(null);

		spinButton.removeListener(spinButtonClickListener);
		maxButton.removeListener(maxButtonClickListener);
		autoButton.removeListener(autoButtonClickListener);
		quitButton.removeListener(quitButtonClickListener);

		// Nulling the listeners and buttons drops this mediator's references, so removal must
		// happen only once.
		spinButtonClickListener = null;
		maxButtonClickListener = null;
		autoButtonClickListener = null;
		quitButtonClickListener = null;

		autoButton = null;
		spinButton = null;
		maxButton = null;
		quitButton = null;

		bingoGameServerProxy = null;
		spinListener = null;
		iSoundListener = null;
		
		super.onRemove();
	}
}
