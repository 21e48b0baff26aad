// Stand-in for the fund company's trading server: wire reader/writer (not app code).
package stubs.fundserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The app's wire format, as its RequestCoder writes and its ResponseDecoder reads: untagged
 * fields in order, little-endian; byte/short/int/long = 1/2/4/8 bytes; a string is an int32 byte
 * count then UTF-8 (plain) or UTF-16LE (unicode), null written as count 0; a buffer is an int32
 * count then the bytes; a list is a short count then the records.
 */
public final class Wire {
	static final Charset PLAIN = StandardCharsets.UTF_8;
	static final Charset UNICODE = StandardCharsets.UTF_16LE;

	private Wire() {
	}

	/** Reads a request; running short is a Refusal ("bad request"). */
	public static final class Reader {
		private final ByteBuffer buf;

		public Reader(byte[] data) {
			buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		}

		private void need(int n) throws Refusal {
			if (n < 0 || buf.remaining() < n) {
				throw new Refusal("请求报文格式错误");
			}
		}

		public byte getByte() throws Refusal {
			need(1);
			return buf.get();
		}

		public short getShort() throws Refusal {
			need(2);
			return buf.getShort();
		}

		public int getInt() throws Refusal {
			need(4);
			return buf.getInt();
		}

		public long getLong() throws Refusal {
			need(8);
			return buf.getLong();
		}

		public byte[] getBuffer() throws Refusal {
			int n = getInt();
			need(n);
			byte[] b = new byte[n];
			buf.get(b);
			return b;
		}

		/** Plain string (the app's addString(s, false)); "" for null. */
		public String getString() throws Refusal {
			return new String(getBuffer(), PLAIN);
		}

		/** Unicode string (the app's addString(s, true)). */
		public String getUnicodeString() throws Refusal {
			return new String(getBuffer(), UNICODE);
		}
	}

	/** Writes a reply body, read by the app's ResponseDecoder. */
	public static class Writer {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		public Writer addByte(int b) {
			out.write(b);
			return this;
		}

		public Writer addShort(int s) {
			out.write(s);
			out.write(s >> 8);
			return this;
		}

		public Writer addInt(int n) {
			for (int i = 0; i < 4; i++) {
				out.write(n >> (8 * i));
			}
			return this;
		}

		public Writer addLong(long n) {
			for (int i = 0; i < 8; i++) {
				out.write((int) (n >> (8 * i)));
			}
			return this;
		}

		public Writer addBuffer(byte[] b) {
			addInt(b == null ? 0 : b.length);
			if (b != null) {
				out.write(b, 0, b.length);
			}
			return this;
		}

		/** Plain string, read by getString(). */
		public Writer addString(String s) {
			return addBuffer(s == null ? null : s.getBytes(PLAIN));
		}

		/** Unicode string, read by getUnicodeString(). */
		public Writer addUnicode(String s) {
			return addBuffer(s == null ? null : s.getBytes(UNICODE));
		}

		/** A list's record count. */
		public Writer addCount(int n) {
			return addShort(n);
		}

		public byte[] getData() {
			return out.toByteArray();
		}
	}
}
