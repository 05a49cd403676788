/*
 * Wraps a PayTable as its only child and copies the table's width and height, so the frame can be
 * placed and sized as one unit while the table's exit button still reports to the given listener.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class PayTableFrame extends BaseGroup {

    private PayTable payTable;

    public PayTableFrame(BaseScreen screen, ClickListener payTableClickListener) {
        payTable = new PayTable(screen, payTableClickListener);
        setWidth(payTable.getWidth());
        setHeight(payTable.getHeight());
        addActor(payTable);
    }

    @Override
    public void destroy() {
    }
}
