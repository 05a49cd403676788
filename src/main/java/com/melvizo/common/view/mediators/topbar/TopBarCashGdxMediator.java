/*
 * Keeps the top bar's cash display in step with the money held by the game user proxy. On register
 * it sets the amount at once; on each money_updated it tweens the display toward the proxy's
 * current amount over one second. A click of the cash button goes to a listener a screen can set;
 * with none set, it records the trigger on the billing analytics proxy and asks for the billing
 * dialog. On removal it stops running tweens, unhooks the button and clears the listener.
 */
package com.melvizo.common.view.mediators.topbar;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.components.libgdx.accessors.CashValueAccessor;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.interfaces.ICashButtonClickListener;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Mediator of the top bar's cash. It shows the player's money, counts it to the new amount on
 * "money_updated", and on a click of the cash button calls the listener set by the screen, or,
 * with none set, opens the billing dialog.
 */
public class TopBarCashGdxMediator extends CommonBaseGdxMediator
{
	private static final String MED = "topbar_cash_mediator";
	/**
	 * Length of the count tween, in seconds.
	 */
	private static final float COUNT_SECONDS = 1f;

	/**
	 * Cleared in onRemove, so a listener set by a screen does not outlive this mediator.
	 */
	private ICashButtonClickListener cashClickListener;

	private ClickListener cashButtonClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (cashClickListener != null)
			{
				cashClickListener.onClick();
			}
			else
			{
				((MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy")).setTriggerAction("Top Bar Button");
				// The trigger action is stored on the proxy before the dialog request goes out,
				// and the analytics body names the cash button as the source.
				sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("lobby_top_bar_cash_button").build());
			}
		}
	};

	public TopBarCashGdxMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	private CashValue getCashValue()
	{
		return (CashValue) getViewComponent();
	}

	private long getMoney()
	{
		return ((GameUserProxy) getFacade().retrieveProxy("game_user_proxy")).getCurrentAvailableMoney();
	}

	/**
	 * Null goes back to opening the billing dialog.
	 */
	public void setICashClickListener(ICashButtonClickListener listener)
	{
		this.cashClickListener = listener;
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "money_updated" };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		if ("money_updated".equals(notification.getName()))
		{
			// The body is ignored and the target is read again from the proxy. The tween therefore
			// runs from whatever the display shows now to the current amount, for example from
			// 1,000 to 1,500 within one second.
			Tween.to(getCashValue(), CashValueAccessor.STRING, COUNT_SECONDS).target(getMoney()).start(GdxUtils.getTweenManager());
		}
	}

	@Override
	public void onRegister()
	{
		super.onRegister();
		// Set directly without a tween, so the first value appears at once.
		getCashValue().setMoney(getMoney());
		getCashValue().getCashButton().addListener(cashButtonClickListener);
	}

	@Override
	public void onRemove()
	{
		// Tweens are killed first, so a running count stops writing to the view before it is
		// unhooked.
		GdxUtils.getTweenManager().killTarget(getCashValue());
		getCashValue().getCashButton().removeListener(cashButtonClickListener);
		cashClickListener = null;
		super.onRemove();
	}
}
