package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * Base of the project's laid-out groups.
 */
public abstract class BaseWidgetGroup extends WidgetGroup
{
}
