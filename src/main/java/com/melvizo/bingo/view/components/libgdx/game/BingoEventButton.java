/*
 * Event button that draws its counter in a tinted baseline font centred across the button, and
 * pops by scaling briefly up and back.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.events.ExtendedEventButton;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class BingoEventButton extends ExtendedEventButton {
    public BingoEventButton(BaseScreen screen) {
        super(screen);
        setFontYOffset(GdxUtils.getReal(11f));
        BaseLineGdxFont bitmapFont = screen.createBaseLineFont("game_lobby_challenge_counter");
        bitmapFont.setColor(0.7019608f, 1f, 1f, 1f);
        bitmapNumber.setFont(bitmapFont);
        // The wrap width is set to the button's width so the centred number lines up over it.
        bitmapNumber.setWrap(styledButton.getWidth(), BitmapFont.HAlignment.CENTER);
    }

    @Override
    public void popEventButton() {
        // Grows to 1.2 over 0.2 s on an accelerating exp5In curve, then returns to normal size in
        // 0.1 s, about 0.3 s in all.
        addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.exp5In),
                Actions.scaleTo(1f, 1f, 0.1f)
        ));
    }
}
