package org.bukkit.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public interface Entity {

	World getWorld();

	Location getLocation();

	EntityType getType();

	/** The other entities of its world within x, y and z blocks of it. */
	List<Entity> getNearbyEntities(double x, double y, double z);

	void setFireTicks(int ticks);

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	boolean addPassenger(Entity passenger);

	EntityDamageEvent getLastDamageCause();
}
