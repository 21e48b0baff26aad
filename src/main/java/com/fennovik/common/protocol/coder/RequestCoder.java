package com.fennovik.common.protocol.coder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * 请求编码器。Fields are written in call order, untagged, little-endian:
 * <br/>byte/short/int/long: 1/2/4/8 bytes, signed
 * <br/>string: int32 byte count + UTF-8 (unicode = false) or UTF-16LE (unicode = true); null is
 * written as count 0
 * <br/>buffer: int32 byte count + the bytes; null is count 0
 * <br/>ResponseDecoder reads the same layout.
 */
public class RequestCoder {
	static final Charset PLAIN = Charset.forName("UTF-8");
	static final Charset UNICODE = Charset.forName("UTF-16LE");

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void addByte(byte b) {
		out.write(b);
	}

	public void addShort(short s) {
		out.write(s);
		out.write(s >> 8);
	}

	public void addInt(int n) {
		for (int i = 0; i < 4; i++) {
			out.write(n >> (8 * i));
		}
	}

	public void addLong64(long n) {
		for (int i = 0; i < 8; i++) {
			out.write((int) (n >> (8 * i)));
		}
	}

	/**
	 * @param unicode true: UTF-16LE, read back by getUnicodeString; false: UTF-8, read back by
	 *            getString
	 */
	public void addString(String s, boolean unicode) {
		addBuffer(s == null ? null : s.getBytes(unicode ? UNICODE : PLAIN));
	}

	public void addBuffer(byte[] data) {
		if (data == null) {
			addInt(0);
		} else {
			addInt(data.length);
			out.write(data, 0, data.length);
		}
	}

	/** 已写入的字节，未写任何字段时为空数组 */
	public byte[] getData() {
		return out.toByteArray();
	}
}
