package com.fennovik.common.protocol.coder;

import java.security.SecureRandom;

/**
 * 密钥引擎
 */
public class KCodeEngine {
	private static byte[] sEncryptKey;

	/**
	 * A random 16-byte key made once per process; callers get a copy.
	 */
	public static synchronized byte[] getEncryptKey() {
		if (sEncryptKey == null) {
			sEncryptKey = new byte[16];
			new SecureRandom().nextBytes(sEncryptKey);
		}
		return sEncryptKey.clone();
	}
}
