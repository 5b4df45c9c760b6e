package org.bukkit.command;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.util.List;

public final class PluginCommand extends Command {

	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/** Hands the command to its executor and, when that returns false, sends the usage line. */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, no permission check runs before the executor.
		boolean used = executor.onCommand(sender, this, label, args);
		if (!used) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return used;
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return completer.onTabComplete(sender, this, alias, args);
	}
}
