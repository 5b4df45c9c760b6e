package org.bukkit.metadata;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.plugin.Plugin;

public interface MetadataValue {

	Object value();

	Plugin getOwningPlugin();
}
