/*
 * Keeps an entity's type, location, fire ticks, name, passengers and last damage cause in public
 * fields; getNearbyEntities compares location points only, where Bukkit uses the entity's bounding
 * box widened by x, y and z.
 */
package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.event.entity.EntityDamageEvent;

/** An entity; its state is open to the server side and to tests. */
public class HostEntity implements Entity {

	static class Lightning extends HostEntity implements LightningStrike {
		Lightning() {
			type = EntityType.LIGHTNING;
		}
	}

	public EntityType type;
	public Location location;
	public int fireTicks;
	public String customName;
	public boolean customNameVisible;
	public final List<Entity> passengers = new ArrayList<>();
	public EntityDamageEvent lastDamageCause;

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity other : ((HostWorld) getWorld()).entities) {
			Location at = other.getLocation();
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	@Override
	public void setFireTicks(int ticks) {
		this.fireTicks = ticks;
	}

	@Override
	public void setCustomName(String name) {
		this.customName = name;
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
		this.customNameVisible = flag;
	}

	@Override
	public boolean addPassenger(Entity passenger) {
		return passengers.add(passenger);
	}

	@Override
	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	@Override
	public String toString() {
		return type + (customName == null ? "" : " " + customName);
	}
}
