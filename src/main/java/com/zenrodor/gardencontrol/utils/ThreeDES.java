/*
 * Encrypts a string with DESede and a fixed key, then returns the result as Base64 text.
 */
package com.zenrodor.gardencontrol.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) encoding of passwords as the backend expects them, Base64 out.
 */
public class ThreeDES {
	/**
	 * DESedeKeySpec uses the first 24 bytes of this key's UTF-8 form, so the key must be at least
	 * 24 bytes long.
	 */
	private static final String KEY = "gardencontrol20151001key";

	public static String des3EncodeECB(String data) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
					.generateSecret(new DESedeKeySpec(KEY.getBytes("UTF-8"))));
			// PKCS5 pads to the next multiple of 8 bytes. For example, an 8-byte password gives 16
			// bytes and 24 Base64 characters, with no line breaks.
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}
	}
}
