package org.FenriTec.FullMoon;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.WorldType;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import host.HostLiving;
import host.HostPlayer;
import host.HostServer;
import host.HostWorld;

/**
 * Starts the stand-in server with FullMoon loaded from plugin.yml and enabled as a server does, a
 * NORMAL world and a player, Steve, who may reload and toggle.
 */
abstract class ServerTest {

	@TempDir
	File folder;
	HostServer server;
	HostWorld world;
	FullMoon plugin;
	HostPlayer player;

	/** Settings come in pairs of dotted path and value, written over the jar's config.yml. */
	@SuppressWarnings("unchecked")
	void start(Object... settings) throws Exception {
		server = new HostServer(folder);
		world = server.createWorld("world", WorldType.NORMAL);
		// With no settings the plugin writes its own config.yml from the jar.
		if (settings.length > 0) {
			Map<String, Object> config = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
			for (int i = 0; i < settings.length; i += 2) {
				// "mobbuffs.zombie.weapon.chance" names nested sections; every section but the
				// last must already be in the jar's config.
				String[] keys = ((String) settings[i]).split("\\.");
				Map<String, Object> section = config;
				for (int k = 0; k < keys.length - 1; k++) {
					// A section missing from the config gives null here, and the put below then
					// throws.
					section = (Map<String, Object>) section.get(keys[k]);
				}
				section.put(keys[keys.length - 1], settings[i + 1]);
			}
			// The folder is made before the plugin runs, so the file is there for it to read.
			dataFile("config.yml").getParentFile().mkdirs();
			Files.writeString(dataFile("config.yml").toPath(), new Yaml().dump(config));
		}
		plugin = (FullMoon) server.loadPlugin();
		server.enablePlugin(plugin);
		player = server.join("Steve", new Location(world, 0, 64, 0), "fullmoon.reload", "fullmoon.toggle");
	}

	/** Runs the world into the full-moon night of day 16, and the check after it. */
	void fullMoon() {
		// Day 16 is a full-moon day (16 % 8 is 0), and 12500 is night.
		world.fullTime = 16 * 24000L + 12500L;
		// 25 ticks are enough for one run of the check.
		server.tick(25);
	}

	HostLiving spawn(EntityType type, double x, double y, double z) {
		return (HostLiving) world.spawnEntity(new Location(world, x, y, z), type);
	}

	File dataFile(String name) {
		return new File(folder, "plugins/FullMoon/" + name);
	}

	String lastMessage(HostPlayer who) {
		// Throws when the player has had no message.
		return who.messages.get(who.messages.size() - 1);
	}
}
