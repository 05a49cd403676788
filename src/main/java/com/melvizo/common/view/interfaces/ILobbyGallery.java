/*
 * Callback receiving the GameRoomConfigVO of a clicked lobby gallery item.
 */
package com.melvizo.common.view.interfaces;

import com.melvizo.common.vo.base.GameRoomConfigVO;

public interface ILobbyGallery
{
	void onClick(GameRoomConfigVO gameRoomConfig);
}
