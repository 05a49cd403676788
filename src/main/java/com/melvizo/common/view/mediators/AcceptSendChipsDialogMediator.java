/*
 * Mediator that opens the accept-send-chips dialog when notified and turns the user's acceptance
 * into a money transfer. On "show_user_profile_accept_chips_dialog" it reads an AcceptChipsVO,
 * shows the dialog with its amount, receiver and the inner listener, then marks the dialog open.
 * The listener, when called, notifies "start_send_money" and then asks the game server proxy to
 * send the chips.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.vo.AcceptChipsVO;
import com.melvizo.common.vo.BaseSeatVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class AcceptSendChipsDialogMediator extends UnmanaggedGdxDialogMediator
{
	public interface IAcceptSendChipListener
	{
		void acceptSendChips(BaseSeatVO receiverPlayer, long chipsAmount);
	}
	
	public AcceptSendChipsDialogMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	public BaseAcceptSendChipsDialog getAcceptSendChipsDialog()
	{
		// viewComponent must be a BaseAcceptSendChipsDialog or the cast fails.
		return (BaseAcceptSendChipsDialog) viewComponent;
	}

	private IAcceptSendChipListener acceptSendChipListener = new IAcceptSendChipListener()
	{
		@Override
		public void acceptSendChips(BaseSeatVO receiverPlayer, long chipsAmount)
		{
			GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
			// The notification goes out before the server request, with the chip amount as its
			// body.
			sendNotification("start_send_money", chipsAmount);
			gameServerProxy.sendMoney(receiverPlayer.getUserId(), chipsAmount);
		}
	};

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] {	"show_user_profile_accept_chips_dialog"
							 };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		
		switch (notificationName)
		{
			case "show_user_profile_accept_chips_dialog":
				AcceptChipsVO acceptChipsVo = (AcceptChipsVO) notification.getBody();
				getAcceptSendChipsDialog().show(acceptChipsVo.getChipsAmount(), acceptChipsVo.getReceiverPlayer(), acceptSendChipListener);
				setDialogOpen();
				break;
		}
	}
}
