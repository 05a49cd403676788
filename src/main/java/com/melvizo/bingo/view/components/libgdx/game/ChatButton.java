/*
 * Groups a styled chat button with a notification image layered over it. The image starts fully
 * transparent and becomes visible only while blink's fade sequence runs.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class ChatButton extends BaseGroup {

    private StyledButton chatButton;
    private Image image;

    public ChatButton(final BaseScreen baseScreen) {

        chatButton = new StyledButton(baseScreen, "game_screen_button_chat", "game_screen_button_chat_selected");

        image = new Image(baseScreen.findRegion("game_screen_button_chat_notification"));
        image.getColor().a = 0;
        image.setTouchable(null);


        addActor(chatButton);
        // The image is added after the button, so it is drawn on top of it.
        addActor(image);

    }

    public void blink() {
        // Clearing and zeroing alpha restarts the blink from invisible each time: 0.5 s fade in, 1
        // s hold, 0.5 s fade out.
        image.clear();
        image.getColor().a = 0;
        image.addAction(Actions.sequence(
                Actions.alpha(1f, 0.5f, Interpolation.exp5Out),
                Actions.delay(1f),
                Actions.alpha(0f, 0.5f, Interpolation.exp5In)));
    }

    @Override
    public void destroy() {

    }
}
