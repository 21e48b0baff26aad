// Stand-in for the fund company's trading server: a refused request (not app code).
package stubs.fundserver;

/**
 * Thrown by a command to answer with a server error: the reply header carries the positive code
 * and the message, and no body.
 */
public class Refusal extends Exception {
	private static final long serialVersionUID = 1L;
	public final int code;

	public Refusal(String message) {
		this(1, message);
	}

	public Refusal(int code, String message) {
		super(message);
		this.code = code;
	}
}
