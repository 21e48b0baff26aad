/*
 * Reads little-endian fields in order through a ByteBuffer whose position advances with each read.
 * Each getter turns running out of bytes into a ProtocolParserException, so callers handle one
 * checked type.
 */
package com.fennovik.common.protocol.coder;

import com.fennovik.common.protocol.ProtocolParserException;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 应答解码器：按RequestCoder的格式依次读取。Reading past the end, or a byte count that does not
 * fit in what is left, throws ProtocolParserException.
 */
public class ResponseDecoder {
	private final ByteBuffer buf;

	public ResponseDecoder(byte[] data) {
		// A null reply becomes an empty buffer, so the first read fails with
		// ProtocolParserException rather than NullPointerException.
		buf = ByteBuffer.wrap(data == null ? new byte[0] : data).order(ByteOrder.LITTLE_ENDIAN);
	}

	public byte getByte() throws ProtocolParserException {
		try {
			return buf.get();
		} catch (BufferUnderflowException e) {
			throw underflow();
		}
	}

	public short getShort() throws ProtocolParserException {
		try {
			// On underflow ByteBuffer leaves the position unchanged, so the message reports where
			// the field began.
			return buf.getShort();
		} catch (BufferUnderflowException e) {
			throw underflow();
		}
	}

	public int getInt() throws ProtocolParserException {
		try {
			return buf.getInt();
		} catch (BufferUnderflowException e) {
			throw underflow();
		}
	}

	public long getLong() throws ProtocolParserException {
		try {
			return buf.getLong();
		} catch (BufferUnderflowException e) {
			throw underflow();
		}
	}

	/** UTF-8字符串，从不返回null */
	public String getString() throws ProtocolParserException {
		return new String(getBuffer(), RequestCoder.PLAIN);
	}

	/** UTF-16LE字符串，从不返回null */
	public String getUnicodeString() throws ProtocolParserException {
		return new String(getBuffer(), RequestCoder.UNICODE);
	}

	public byte[] getBuffer() throws ProtocolParserException {
		int n = getInt();
		// e.g. with 10 bytes left, a count of 12 or -1 is rejected before allocating, so a bad
		// count never asks for a huge array. position() - 4 in the message points back at the
		// count itself.
		if (n < 0 || n > buf.remaining()) {
			throw new ProtocolParserException(String.format("bad length %d at %d, %d left", n, buf.position() - 4, buf.remaining()));
		}
		byte[] b = new byte[n];
		buf.get(b);
		return b;
	}

	private ProtocolParserException underflow() {
		return new ProtocolParserException("reply ends at " + buf.position());
	}
}
