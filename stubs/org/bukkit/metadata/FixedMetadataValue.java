package org.bukkit.metadata;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {

	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	@Override
	public Object value() {
		return value;
	}

	@Override
	public Plugin getOwningPlugin() {
		return owningPlugin;
	}
}
