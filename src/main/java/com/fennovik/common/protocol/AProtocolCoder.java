/*
 * Finds and runs the coder for a protocol entity. Self-coding JsonAProtocol instances skip the
 * lookup. Every other entity gets a coder built by reflection once per entity class, then cached
 * and shared across threads.
 */
package com.fennovik.common.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 协议编解码器基类。The coder of an entity is the class in the entity's package named after it
 * with a trailing "Entity" replaced by "Coder" (XEntity -> XCoder, QueryHomeTotal ->
 * QueryHomeTotalCoder). A JsonAProtocol codes itself.
 */
public abstract class AProtocolCoder<T extends AProtocol> {
	/**
	 * Keyed by the entity's runtime class. If two threads miss at once, each may build a coder,
	 * and the later put wins.
	 */
	private static final Map<Class<?>, AProtocolCoder<AProtocol>> coders = new ConcurrentHashMap<Class<?>, AProtocolCoder<AProtocol>>();

	protected abstract byte[] encode(T protocol);

	protected abstract void decode(T protocol) throws ProtocolParserException;

	/**
	 * 编码请求包体
	 */
	public static byte[] encodeProtocol(AProtocol protocol) throws ProtocolParserException {
		if (protocol instanceof JsonAProtocol) {
			return ((JsonAProtocol) protocol).onEncode();
		}
		return coderOf(protocol).encode(protocol);
	}

	/**
	 * 解码应答包体 (protocol.getReceiveData())
	 */
	public static void decodeProtocol(AProtocol protocol) throws ProtocolParserException {
		if (protocol instanceof JsonAProtocol) {
			((JsonAProtocol) protocol).onDecode();
		} else {
			coderOf(protocol).decode(protocol);
		}
	}

	@SuppressWarnings("unchecked")
	private static AProtocolCoder<AProtocol> coderOf(AProtocol protocol) throws ProtocolParserException {
		Class<?> type = protocol.getClass();
		AProtocolCoder<AProtocol> coder = coders.get(type);
		if (coder == null) {
			String name = type.getName();
			// getName includes the package, and a nested class keeps its $ form, so the coder must
			// sit at the matching place.
			if (name.endsWith("Entity")) {
				name = name.substring(0, name.length() - "Entity".length());
			}
			try {
				// The coder needs a no-argument constructor. A missing class, a missing
				// constructor or a constructor that throws becomes ProtocolParserException.
				// Nothing is cached in that case, so the next call tries again.
				coder = (AProtocolCoder<AProtocol>) Class.forName(name + "Coder").getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new ProtocolParserException("no coder for " + type.getName(), e);
			}
			coders.put(type, coder);
		}
		return coder;
	}
}
