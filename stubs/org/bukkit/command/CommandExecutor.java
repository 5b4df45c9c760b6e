package org.bukkit.command;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
