package com.melvizo.common.vo.state.screen;

import com.melvizo.common.vo.base.BaseVO;

/**
 * State handed to a screen when it is set.
 */
public class ScreenStateBaseVO extends BaseVO {
}
