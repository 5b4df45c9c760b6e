package org.bukkit.event.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.entity.LivingEntity;

/**
 * Unlike Bukkit's, this event cannot be cancelled.
 */
public class CreatureSpawnEvent extends EntityEvent {

	public CreatureSpawnEvent(LivingEntity entity) {
		super(entity);
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}
}
