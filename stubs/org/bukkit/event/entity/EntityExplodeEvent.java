package org.bukkit.event.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, this has no block list and cannot be cancelled.
 */
public class EntityExplodeEvent extends EntityEvent {

	public EntityExplodeEvent(Entity what) {
		super(what);
	}
}
