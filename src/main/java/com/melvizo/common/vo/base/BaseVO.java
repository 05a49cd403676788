package com.melvizo.common.vo.base;

import com.google.gson.Gson;

/**
 * Base of the value objects. toString gives the fields as JSON keyed by field name, which is also
 * how a purchase travels as the billing developer payload.
 */
public class BaseVO {

	@Override
	public String toString() {
		try {
			return new Gson().toJson(this);
		} catch (Throwable e) {
			// Fields Gson cannot serialise (Bundles, JSON arrays...) fall back to the plain form.
			return super.toString();
		}
	}
}
