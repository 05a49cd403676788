/*
 * Thumbnail that adds an empty child Actor, which draws nothing, over a 40 by 40 area at offset
 * 10, each size passed through GdxUtils.getReal, and hands it out through getClickedAreaButton.
 */
package com.melvizo.bingo.view.components.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.components.libgdx.lobby.BaseThumbnail;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class BingoThumbnail extends BaseThumbnail {

    private Actor fakeButton;

    public BingoThumbnail(BaseScreen baseScreen) {
        super(baseScreen);

        fakeButton = new Actor();
        fakeButton.setBounds(GdxUtils.getReal(10), GdxUtils.getReal(10), GdxUtils.getReal(40), GdxUtils.getReal(40));
        addActor(fakeButton);
    }

    public Actor getClickedAreaButton() {
        return fakeButton;
    }
}
