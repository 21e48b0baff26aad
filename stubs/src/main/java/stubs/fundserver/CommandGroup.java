// Stand-in for the fund company's trading server: a group of commands (not app code).
package stubs.fundserver;

/**
 * Registers its commands with FundServer.register(main, sub, command). A new group is added to
 * FundServer.GROUPS.
 */
public interface CommandGroup {
	void register(FundServer server);
}
