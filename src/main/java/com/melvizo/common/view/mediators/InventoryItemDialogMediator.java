/*
 * Opens an inventory item dialog on "show_inventory_item_dialog" and passes the InventoryFrameVO
 * body to it, along with a listener that turns unequip, purchase and equip choices into game
 * server calls. The server and user proxies are looked up in onRegister, so the listener works
 * only after registration. A purchase goes to the server only when the user's available money
 * covers the price; otherwise the billing dialog is requested and Mixpanel data is updated.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.InventoryFrameVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class InventoryItemDialogMediator extends UnmanaggedGdxDialogMediator {
	/**
	 * The view component must implement this, since getInventoryItemDialog casts viewComponent to
	 * it.
	 */
	public interface IInventoryItemDialog {
		void show(InventoryFrameVO data, IInventoryItemListener listener, boolean isMe);
	}

	public interface IInventoryItemListener {
		void unequip(InventoryFrameVO data);
		void purchase(InventoryFrameVO data);
		void equip(InventoryFrameVO data);
	}

	private GameServerProxy gameServerProxy;
	private GameUserProxy userProxy;

	private IInventoryItemListener inventoryItemListener = new IInventoryItemListener() {
		@Override
		public void unequip(InventoryFrameVO data) {
			gameServerProxy.removeItemAtAreaID(data.getItemArea());
		}

		@Override
		public void purchase(InventoryFrameVO data) {
			// Example: with 1000 available and a price of 1500, the billing dialog opens with
			// source "inventory_buy_item_not_enough_coins", the trigger action "Purchase Item" is
			// stored and the not-enough-money counter is updated; an equal price buys.
			if(userProxy.getCurrentAvailableMoney()>=data.getPrice()){
				gameServerProxy.buyItem(data.getItemId());
			}else{
				sendNotification("launch_billing_dialog", new  AnalyticsVO.Builder().setSource("inventory_buy_item_not_enough_coins").build());
				((MixpanelBillingProxy)getFacade().retrieveProxy("mixpanel_billing_proxy")).setTriggerAction("Purchase Item");
				((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO().getEndSessionVO().updateNotEnoughMoneyCounter();
			}
		}

		@Override
		public void equip(InventoryFrameVO data) {
			// Whatever occupies the item's area is removed first, then the item is wielded by its
			// inventory id rather than its item id.
			gameServerProxy.removeItemAtAreaID(data.getItemArea());
			gameServerProxy.wieldItem(data.getInventoryId());
		}
	};

	public InventoryItemDialogMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {"show_inventory_item_dialog"};
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);

		switch (notification.getName()) {
			case "show_inventory_item_dialog":
				InventoryFrameVO data = (InventoryFrameVO) notification.getBody();
				// The body must be a non-null InventoryFrameVO, since isMe is read from it;
				// setDialogOpen runs only after show.
				getInventoryItemDialog().show(data, inventoryItemListener, data.isMe());
				setDialogOpen();
				break;
		}
	}

	public IInventoryItemDialog getInventoryItemDialog() {
		return (IInventoryItemDialog) viewComponent;
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Facade facade = getFacade();
		gameServerProxy = (GameServerProxy)  facade.retrieveProxy("game_server_proxy");
		userProxy = (GameUserProxy) facade.retrieveProxy("game_user_proxy");
	}
}
