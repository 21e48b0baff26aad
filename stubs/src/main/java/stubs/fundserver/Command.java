// Stand-in for the fund company's trading server: a command handler (not app code).
package stubs.fundserver;

/**
 * Answers one (main, sub) command: read the body from req.in, check it against the state, write
 * the reply body to out, or throw a Refusal. Runs while holding the State's lock.
 */
public interface Command {
	void handle(Request req, Wire.Writer out, State state) throws Refusal;
}
