/*
 * Scales a texture so it covers the stage's screen area while keeping its aspect ratio, centres
 * it, and draws it without blending.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class BackgroundImage extends BaseActor {
    private Sprite sprite;

    public BackgroundImage(TextureRegion textureRegion, BaseStage stage) {
        sprite = new Sprite(textureRegion);

        // The larger ratio wins so both sides cover the screen: a 400x400 region on an 800x480
        // screen scales by 2 to 800x800 and overflows vertically.
        float scaleFactor = Math.max(stage.getScreenWidth() / sprite.getWidth(), stage.getScreenHeight() / sprite.getHeight());


        sprite.setSize(scaleFactor * sprite.getWidth(), scaleFactor * sprite.getHeight());

        sprite.setX((stage.getScreenWidth() / 2 - sprite.getWidth() / 2) + stage.getScreenLeft());
        // The overflow is split evenly, so in that example y is 240 - 400 = -160 plus the screen
        // bottom.
        sprite.setY((stage.getScreenHeight() / 2 - sprite.getHeight() / 2) + stage.getScreenBottom());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Blending is off only for this draw, so the image overwrites pixels; it is switched back
        // on for later actors.
        batch.disableBlending();
        sprite.draw(batch);
        batch.enableBlending();
    }

    @Override
    public void setY(float y) {
        sprite.setY(y);
    }

    @Override
    public void setX(float x) {
        sprite.setX(x);
    }

    @Override
    public void destroy() {
        sprite = null;
    }
}
