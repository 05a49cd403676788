package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.HashMap;
import java.util.Map;

/**
 * Values of one analytics event, keyed by name, and the source that triggered it. Built with
 * {@link Builder}.
 */
public class AnalyticsVO extends BaseVO {

	private final Map<String, Object> values;
	private final String source;

	private AnalyticsVO(Map<String, Object> values, String source) {
		this.values = values;
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	/**
	 * The value as text, or null when it was not set.
	 */
	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * The value as an Integer, from a number or a numeric text; null when it was not set.
	 */
	public Integer getInteger(String key) {
		Object value = values.get(key);
		if (value == null) {
			return null;
		}
		return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
	}

	/**
	 * The value as a Long, from a number or a numeric text; null when it was not set.
	 */
	public Long getLong(String key) {
		Object value = values.get(key);
		if (value == null) {
			return null;
		}
		return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
	}

	public static class Builder {

		private final Map<String, Object> values = new HashMap<String, Object>();
		private String source;

		public Builder set(String key, Object value) {
			values.put(key, value);
			return this;
		}

		public Builder setSource(String source) {
			this.source = source;
			return this;
		}

		public AnalyticsVO build() {
			return new AnalyticsVO(new HashMap<String, Object>(values), source);
		}
	}
}
