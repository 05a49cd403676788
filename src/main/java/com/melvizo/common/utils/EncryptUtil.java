package com.melvizo.common.utils;

import android.util.Base64;

import com.melvizo.common.utils.development.Logging;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class EncryptUtil {

	private static final String TAG = "EncryptUtil";

	private EncryptUtil() {
	}

	/**
	 * DES-encrypts the UTF-8 bytes of plain with the first 8 bytes of key and returns them as
	 * Base64 text without line breaks; null when it cannot be done (e.g. a null text).
	 */
	public static String encryptDES(String key, String plain) {
		try {
			DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			Logging.e(TAG, "encryptDES failed: " + e);
			return null;
		}
	}
}
