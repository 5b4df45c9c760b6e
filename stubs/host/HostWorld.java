package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.MetadataValue;

/** A world: its clock, its entities, per-plugin metadata, sky light by block, and what happened in it. */
public class HostWorld implements World {

	private final HostServer server;
	private final String name;
	private final WorldType type;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
	private final Map<List<Integer>, Integer> skyLight = new HashMap<>();

	/** Ticks since the world began; the time of day is this modulo 24000. */
	public long fullTime;
	public final List<Entity> entities = new ArrayList<>();
	/** Lightning, effects and sounds in the world, as printed. */
	public final List<String> happenings = new ArrayList<>();

	HostWorld(HostServer server, String name, WorldType type) {
		this.server = server;
		this.name = name;
		this.type = type;
	}

	/** Sky light at a block is 15, open sky, until it is set lower here. */
	public void setSkyLight(Location location, int light) {
		skyLight.put(blockOf(location), light);
	}

	private static List<Integer> blockOf(Location location) {
		return List.of((int) Math.floor(location.getX()), location.getBlockY(), (int) Math.floor(location.getZ()));
	}

	private void happen(String what) {
		happenings.add(what);
		System.out.println("[" + name + "] " + what);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public WorldType getWorldType() {
		return type;
	}

	@Override
	public long getFullTime() {
		return fullTime;
	}

	@Override
	public long getTime() {
		return fullTime % 24000L;
	}

	/** Moves the clock forward to that time of day. */
	@Override
	public void setTime(long time) {
		fullTime += Math.floorMod(time - getTime(), 24000L);
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players;
	}

	/** Keeps one value per owning plugin under a key: setting it again replaces that plugin's value. */
	@Override
	public void setMetadata(String key, MetadataValue value) {
		List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<>());
		values.removeIf(old -> old.getOwningPlugin() == value.getOwningPlugin());
		values.add(value);
	}

	@Override
	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, List.of()));
	}

	/** Creates the entity, puts it in the world and fires CreatureSpawnEvent for it. */
	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		HostLiving entity = HostLiving.create(type, location);
		entities.add(entity);
		server.getPluginManager().callEvent(new CreatureSpawnEvent(entity));
		return entity;
	}

	@Override
	public LightningStrike strikeLightning(Location location) {
		happen("lightning at " + location);
		HostEntity.Lightning lightning = new HostEntity.Lightning();
		lightning.location = location;
		return lightning;
	}

	@Override
	public Block getBlockAt(Location location) {
		return new Block() {
			@Override
			public World getWorld() {
				return HostWorld.this;
			}

			@Override
			public Location getLocation() {
				// Gives the location as passed; in Bukkit a block's location has whole-number
				// block coordinates.
				return location;
			}

			@Override
			public byte getLightFromSky() {
				return skyLight.getOrDefault(blockOf(location), 15).byteValue();
			}
		};
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		happen("effect " + effect + " at " + location);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		happen("sound " + sound + " at " + location);
	}
}
