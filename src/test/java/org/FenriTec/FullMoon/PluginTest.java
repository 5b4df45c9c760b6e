/*
 * Checks the plugin's life cycle: the files enable writes, the periodic check that announces the
 * full moon and its end once each with a sound, what disable cancels and writes, and which worlds
 * get no announcement.
 */
package org.FenriTec.FullMoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.WorldType;
import org.junit.jupiter.api.Test;

import host.HostPlayer;
import host.HostWorld;

class PluginTest extends ServerTest {

	static final String RISES = "\u00A7x\u00A7c\u00A70\u00A7c\u00A78\u00A7f\u00A7f\u00A7lThe full moon rises. \u00A77Stay out of bed and keep your guard up.";

	@Test
	void enableWritesTheFilesAndSchedulesTheCheckWhichDisableCancels() throws Exception {
		start();
		assertTrue(dataFile("config.yml").isFile());
		assertTrue(dataFile("en.yml").isFile());
		fullMoon();
		assertEquals(List.of(RISES), player.messages);

		// Disable writes en.yml again when it is missing, but leaves a file that is present, even
		// one that is not valid YAML, as it is.
		Files.delete(dataFile("en.yml").toPath());
		server.disablePlugin(plugin);
		assertTrue(dataFile("en.yml").isFile());
		world.fullTime = 17 * 24000L;
		server.tick(25);
		assertEquals(1, player.messages.size());

		Files.writeString(dataFile("en.yml").toPath(), "messages: [");
		server.enablePlugin(plugin);
		server.disablePlugin(plugin);
		assertEquals("messages: [", Files.readString(dataFile("en.yml").toPath()));
	}

	@Test
	void theFullMoonIsAnnouncedOnceAndItsEndOnce() throws Exception {
		start();
		// From 12000, 400 ticks bring no announcement and 200 more do; a further 24000 ticks reach
		// day 17, where the end is announced once.
		world.fullTime = 16 * 24000L + 12000L;
		server.tick(400);
		assertEquals(List.of(), player.messages);

		server.tick(200);
		assertEquals(List.of(RISES), player.messages);
		awaitSounds(1);
		assertEquals(List.of("ENTITY_WOLF_HOWL 1.0 1.0"), player.sounds);

		server.tick(24000);
		assertEquals(List.of(RISES, "\u00A7eThe full moon has set."), player.messages);
		awaitSounds(2);
		assertEquals(List.of("ENTITY_WOLF_HOWL 1.0 1.0", "ENTITY_WOLF_WHINE 1.0 1.0"), player.sounds);
	}

	/** XSound plays a sound from the config on a thread of its own. */
	void awaitSounds(int count) throws InterruptedException {
		// Polls every 10 ms for at most 500 rounds, about five seconds, and returns without
		// failing, leaving a missing sound to the assertion after it.
		for (int wait = 0; wait < 500 && player.sounds.size() < count; wait++) {
			Thread.sleep(10);
		}
	}

	@Test
	void disabledWorldsAndOtherWorldTypesGetNoMessage() throws Exception {
		// The resort world is listed in disabledWorlds and flat is a FLAT world; both get the
		// full-moon night too, yet only Steve is told.
		start("disabledWorlds", List.of("resort"));
		HostWorld resort = server.createWorld("resort", WorldType.NORMAL);
		HostWorld flat = server.createWorld("flat", WorldType.FLAT);
		HostPlayer resting = server.join("Alex", new Location(resort, 0, 64, 0));
		HostPlayer flatlander = server.join("Sam", new Location(flat, 0, 64, 0));
		resort.fullTime = flat.fullTime = 16 * 24000L + 12500L;
		fullMoon();
		assertEquals(List.of(RISES), player.messages);
		assertEquals(List.of(), resting.messages);
		assertEquals(List.of(), flatlander.messages);
	}
}
