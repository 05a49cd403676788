package com.melvizo.common.view.mediators.chat;

import android.app.Activity;

import com.melvizo.common.model.ChatProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.view.components.natives.chat.BaseChatDialogView;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.ChatInfoDataVO;

import org.puremvc.java.multicore.interfaces.INotification;

import java.util.ArrayList;

/**
 * Mediator of the room chat. "open_chat_view" opens the chat view (built once by the subclass)
 * with the conversation so far; it follows the conversation while open. Messages the player sends
 * go to the game server. Closing it, by the player or by "opt_close_chat_view" (Back), sends
 * "close_chat_view".
 */
public abstract class BaseChatMediator extends CommonBaseNativeMediator
{
	private BaseChatDialogView chatView;

	private BaseChatDialogView.IChatViewListener chatViewListener = new BaseChatDialogView.IChatViewListener()
	{
		@Override
		public void sendMessage(String message)
		{
			((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).sendChatMessage(message);
		}

		@Override
		public void closeChat()
		{
			close();
		}
	};

	public BaseChatMediator(String name, Activity activity)
	{
		super(name, activity);
	}

	public abstract BaseChatDialogView createChatDialogView();

	public boolean isChatOpened()
	{
		return chatView != null && chatView.isOpened();
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "open_chat_view", "opt_close_chat_view", "update_chat_conversation" };
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleNativeNotification(INotification notification)
	{
		switch (notification.getName())
		{
			case "open_chat_view":
				if (chatView == null)
				{
					chatView = createChatDialogView();
					chatView.setChatListener(chatViewListener);
				}
				chatView.updateConversation(((ChatProxy) getFacade().retrieveProxy("chat_proxy")).getConversation());
				chatView.open();
				break;
			case "opt_close_chat_view":
				close();
				break;
			case "update_chat_conversation":
				if (isChatOpened())
				{
					chatView.updateConversation((ArrayList<ChatInfoDataVO>) notification.getBody());
				}
				break;
		}
	}

	private void close()
	{
		if (isChatOpened())
		{
			chatView.close();
			sendGameNotification("close_chat_view");
		}
	}

	@Override
	public void onNativeRemove()
	{
		if (chatView != null)
		{
			chatView.destroy();
			chatView = null;
		}
	}
}
