package com.melvizo.common.model.account;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.vo.ActivityContextVO;

/**
 * Keeps the type of the last account that logged in (the account proxy's class simple name) in
 * the common preferences, and creates the account proxy of a type.
 */
public final class AccountProxyFactory {

	private static final String LAST_USED_ACCOUNT = "last_used_account";

	private AccountProxyFactory() {
	}

	public static void saveLastUsedAccount(String accountType) {
		CommonBaseApplication.commonPrefs.edit().putString(LAST_USED_ACCOUNT, accountType).commit();
	}

	/**
	 * Null when no account has logged in, or the last login failed.
	 */
	public static String getLastUsedAccount() {
		return CommonBaseApplication.commonPrefs.getString(LAST_USED_ACCOUNT, null);
	}

	public static void clearAccountType() {
		CommonBaseApplication.commonPrefs.edit().remove(LAST_USED_ACCOUNT).commit();
	}

	/**
	 * Creates the "account_proxy" of the given type; null for an unknown type.
	 */
	public static AccountBaseProxy createAccountProxy(String accountType, ActivityContextVO contextVo) {
		if (FacebookAccountProxy.class.getSimpleName().equals(accountType)) {
			return new FacebookAccountProxy("account_proxy", contextVo);
		} else if (GoogleAccountProxy.class.getSimpleName().equals(accountType)) {
			return new GoogleAccountProxy("account_proxy", contextVo.getActivity());
		}
		return null;
	}
}
