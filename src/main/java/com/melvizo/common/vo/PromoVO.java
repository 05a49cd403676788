package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A promotion dialog: background image, button text, the URL its button calls and the promo code
 * sent there.
 */
public class PromoVO extends BaseVO {

	private final String backgroundUrl;
	private final String buttonText;
	private final String actionUrl;
	private final String promoCode;

	public PromoVO(String backgroundUrl, String buttonText, String actionUrl, String promoCode) {
		this.backgroundUrl = backgroundUrl;
		this.buttonText = buttonText;
		this.actionUrl = actionUrl;
		this.promoCode = promoCode;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public String getPromoCode() {
		return promoCode;
	}
}
