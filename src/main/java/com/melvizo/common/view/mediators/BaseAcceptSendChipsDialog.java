package com.melvizo.common.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.vo.BaseSeatVO;

/**
 * The dialog that asks the user to accept sending chips to another player.
 */
public interface BaseAcceptSendChipsDialog extends IDestroyableView
{
	void show(long chipsAmount, BaseSeatVO receiver, AcceptSendChipsDialogMediator.IAcceptSendChipListener listener);
}
