/*
 * Declares only a handful of the methods of Bukkit's World interface, which has many more.
 */
package org.bukkit;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;

public interface World {

	String getName();

	WorldType getWorldType();

	long getFullTime();

	long getTime();

	void setTime(long time);

	List<Player> getPlayers();

	void setMetadata(String key, MetadataValue value);

	List<MetadataValue> getMetadata(String key);

	Entity spawnEntity(Location location, EntityType type);

	LightningStrike strikeLightning(Location location);

	Block getBlockAt(Location location);

	void playEffect(Location location, Effect effect, int data);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
