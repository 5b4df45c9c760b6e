package org.bukkit.command;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public abstract class Command {

	private final String name;
	private final String usage;

	protected Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	/** Runs the command for the sender; false when it was not used as its usage line says. */
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
