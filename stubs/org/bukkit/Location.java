package org.bukkit;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public class Location {

	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public double distanceSquared(Location other) {
		// Ignores worlds; Bukkit throws when they differ.
		return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
	}

	@Override
	public String toString() {
		return world.getName() + "(" + x + ", " + y + ", " + z + ")";
	}
}
