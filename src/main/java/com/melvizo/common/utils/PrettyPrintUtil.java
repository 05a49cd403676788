package com.melvizo.common.utils;

/**
 * Pretty printing helpers; none is in use.
 */
public final class PrettyPrintUtil {

	private PrettyPrintUtil() {
	}
}
