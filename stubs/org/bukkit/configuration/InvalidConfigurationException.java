package org.bukkit.configuration;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
