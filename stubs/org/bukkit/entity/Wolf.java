package org.bukkit.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public interface Wolf extends LivingEntity {

	void setTarget(LivingEntity target);

	void setAngry(boolean angry);

	void setBreed(boolean breed);
}
