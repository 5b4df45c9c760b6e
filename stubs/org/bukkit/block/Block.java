package org.bukkit.block;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.Location;
import org.bukkit.World;

public interface Block {

	World getWorld();

	Location getLocation();

	byte getLightFromSky();
}
