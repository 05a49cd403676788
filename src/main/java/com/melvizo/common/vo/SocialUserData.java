package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The user of the social account. The three detail fields are what the account gives: birthday,
 * gender and e-mail on Facebook, profile URL, image URL and e-mail on Google.
 */
public class SocialUserData extends BaseVO {

	private final String id;
	private final String name;
	private final String detail1;
	private final String detail2;
	private final String email;
	private final String authType;

	public SocialUserData(String id, String name, String detail1, String detail2, String email, String authType) {
		this.id = id;
		this.name = name;
		this.detail1 = detail1;
		this.detail2 = detail2;
		this.email = email;
		this.authType = authType;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
