package host;

// The README's example start. It plays the server, and no more: it loads FullMoon from its
// plugin.yml onto the stand-in (stubs/), runs a world into a full-moon night and lets a player
// and a zombie meet the plugin.

import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.WorldType;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		HostServer server = new HostServer(Files.createTempDirectory("fullmoon-server").toFile());
		HostWorld world = server.createWorld("world", WorldType.NORMAL);
		JavaPlugin plugin = server.loadPlugin();
		server.enablePlugin(plugin);

		HostPlayer player = server.join("Steve", new Location(world, 0, 64, 0));
		System.out.println("-- dusk of day 16, and the clock runs into the night");
		world.fullTime = 16 * 24000L + 12000L;
		server.tick(600);

		System.out.println("-- Steve tries a bed");
		PlayerBedEnterEvent bed = new PlayerBedEnterEvent(player, world.getBlockAt(new Location(world, 1, 64, 0)));
		server.getPluginManager().callEvent(bed);
		System.out.println("bed refused: " + bed.isCancelled());
		server.tick(40);

		System.out.println("-- a zombie spawns");
		HostLiving zombie = (HostLiving) world.spawnEntity(new Location(world, 8, 64, 8), EntityType.ZOMBIE);
		System.out.println("zombie effects: " + zombie.effects.values() + ", items: " + zombie.equipment.items);

		server.disablePlugin(plugin);
	}
}
