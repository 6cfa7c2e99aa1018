package highscore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * A small stream cipher keyed by an address: the key is the SHA-256 of the address, the
 * keystream the SHA-256 of key and block counter. Its output is URL-safe Base64 without
 * padding, so it can go into a query as it is.
 */
public final class STQCrypt {
	private final byte[] _key;

	public STQCrypt(String mac) {
		_key = sha256(mac.getBytes(StandardCharsets.UTF_8));
	}

	public String encrypt(String text) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** Reverses encrypt (used by the score server). */
	public String decrypt(String data) {
		return new String(xor(Base64.getUrlDecoder().decode(data)), StandardCharsets.UTF_8);
	}

	private byte[] xor(byte[] data) {
		byte[] block = new byte[_key.length + 4];
		System.arraycopy(_key, 0, block, 0, _key.length);
		byte[] stream = null;
		for (int i = 0; i < data.length; i++) {
			if (i % 32 == 0) {
				int n = i / 32;
				for (int b = 0; b < 4; b++)
					block[_key.length + b] = (byte) (n >>> (24 - 8 * b));
				stream = sha256(block);
			}
			data[i] ^= stream[i % 32];
		}
		return data;
	}

	private static byte[] sha256(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
