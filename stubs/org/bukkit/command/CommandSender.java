package org.bukkit.command;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
