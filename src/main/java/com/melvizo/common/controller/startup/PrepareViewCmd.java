/*
 * Registers four mediators with the facade, for dialogs, promos, the gifts popup and the billing
 * dialog, each built on the activity taken from the ActivityContextVO body.
 */
package com.melvizo.common.controller.startup;

import android.app.Activity;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.view.mediators.BillingDialogMediator;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.PromoMediator;
import com.melvizo.common.view.mediators.gifts.GiftsPopupMediator;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Registers the common native mediators that live as long as the activity.
 */
public class PrepareViewCmd extends CommonBaseSimpleCommand {

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		// The body must be the ActivityContextVO that StartupCmd passes to its subcommands;
		// StartupCmd runs this after PrepareModelCmd, so the proxies exist when these mediators
		// register.
		Activity activity = ((ActivityContextVO) notification.getBody()).getActivity();
		Facade facade = getFacade();
		facade.registerMediator(new DialogsMediator("dialogs_mediator", activity));
		facade.registerMediator(new PromoMediator("promo_mediator", activity));
		facade.registerMediator(new GiftsPopupMediator("gifts_popup_mediator", activity));
		facade.registerMediator(new BillingDialogMediator("billing_dialog_mediator", activity));
	}
}
