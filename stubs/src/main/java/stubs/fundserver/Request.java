// Stand-in for the fund company's trading server: one request (not app code).
package stubs.fundserver;

/**
 * A request frame: header fields, the body reader, and the reply being built.
 */
public final class Request {
	public final short main;
	public final short sub;
	/** The client's command version. */
	public final int cmdVersion;
	/** The header flag byte (bit 0, bit 1 = the app protocol's two flags). */
	public final byte flags;
	public final String msgFlag;
	/** Body fields, in the app coder's order. */
	public final Wire.Reader in;
	/** The HTTP Host header, for URLs that point back at this server. */
	public final String host;
	/** The command version sent back in the reply header; starts as the client's. */
	public int replyVersion;

	Request(short main, short sub, int cmdVersion, byte flags, String msgFlag, Wire.Reader in, String host) {
		this.main = main;
		this.sub = sub;
		this.cmdVersion = cmdVersion;
		this.flags = flags;
		this.msgFlag = msgFlag;
		this.in = in;
		this.host = host;
		this.replyVersion = cmdVersion;
	}

	/** "http://host" of this server as the client reached it. */
	public String baseUrl() {
		return "http://" + host;
	}
}
