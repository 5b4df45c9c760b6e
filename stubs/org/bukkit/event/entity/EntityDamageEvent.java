package org.bukkit.event.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, this carries no damage amount and cannot be cancelled.
 */
public class EntityDamageEvent extends EntityEvent {

	public enum DamageCause {
		ENTITY_ATTACK
	}

	private final DamageCause cause;

	public EntityDamageEvent(Entity damagee, DamageCause cause) {
		super(damagee);
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}
}
