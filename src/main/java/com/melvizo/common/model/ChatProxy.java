package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.vo.ChatInfoDataVO;

import java.util.ArrayList;

/**
 * The chat conversation of the room ("chat_proxy"), in the order the messages arrived.
 */
public class ChatProxy extends CommonBaseProxy {

	public ChatProxy(String proxyName) {
		super(proxyName, new ArrayList<ChatInfoDataVO>());
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ChatInfoDataVO> getConversation() {
		return (ArrayList<ChatInfoDataVO>) getData();
	}

	public void addMessage(ChatInfoDataVO message) {
		getConversation().add(message);
	}
}
