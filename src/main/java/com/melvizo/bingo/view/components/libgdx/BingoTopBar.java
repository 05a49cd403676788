/*
 * Top bar that only passes its screen to BaseTopBar with the flag false and adds nothing else.
 */
package com.melvizo.bingo.view.components.libgdx;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;

public class BingoTopBar extends BaseTopBar {


    public BingoTopBar(final BaseScreen baseScreen) {
        super(baseScreen, false);
    }
}
