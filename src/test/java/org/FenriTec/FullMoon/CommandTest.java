/*
 * Sends /fullmoon commands through the server as Steve, who holds fullmoon.reload and
 * fullmoon.toggle, as a player without permissions and as the console, then checks the replies,
 * the data files, the log and the world clock. Each test calls start() first, so it runs on a new
 * server, world and plugin in its own temporary folder.
 */
package org.FenriTec.FullMoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import host.HostPlayer;

class CommandTest extends ServerTest {

	static final String USAGE = "/fullmoon help|reload|toggle <true|false>";
	static final String NO_PERMISSION = "\u00A7cYou do not have permission to do that.";

	@Test
	void helpListsTheCommandsAndNoArgumentGivesTheUsage() throws Exception {
		start();
		server.dispatchCommand(player, "fullmoon help");
		// Help answers with four lines, and the second of them describes help itself.
		assertEquals(4, player.messages.size());
		assertEquals("\u00A77/fullmoon help \u00A78- \u00A7fthis help", player.messages.get(1));

		server.dispatchCommand(player, "fullmoon");
		assertEquals(USAGE, lastMessage(player));
	}

	@Test
	void reloadReadsConfigAndLanguageAgainAndRecreatesAMissingConfig() throws Exception {
		start();
		Files.delete(dataFile("config.yml").toPath());
		server.dispatchCommand(player, "fullmoon reload");
		assertTrue(dataFile("config.yml").isFile());

		// With the world now listed in disabledWorlds, the full moon reached below sends no
		// announcement, so the reload reply stays the last message even though en.yml now defines
		// a fullmoon-message.
		Files.writeString(dataFile("config.yml").toPath(), "language: en\ndisabledWorlds: [world]\n");
		Files.writeString(dataFile("en.yml").toPath(), "messages:\n  reload: '&aRead again.'\n  fullmoon-message: Rise\n");
		server.dispatchCommand(player, "fullmoon reload");
		assertEquals("\u00A7aRead again.", lastMessage(player));
		fullMoon();
		assertEquals("\u00A7aRead again.", lastMessage(player));
	}

	@Test
	void toggleMovesThePlayersWorldIntoAndOutOfTheFullMoon() throws Exception {
		start();
		// 77000 is day 3 (77000 / 24000) at time 5000; 3 % 8 is 3, so toggling on must move the
		// clock to a day that is a multiple of eight and to a time of at least 12500.
		world.fullTime = 3 * 24000L + 5000L;
		server.dispatchCommand(player, "fullmoon toggle true");
		assertEquals(0, world.getFullTime() / 24000L % 8);
		assertTrue(world.getTime() >= 12500L);
		assertEquals("\u00A79The full moon is up in your world.", lastMessage(player));
		server.tick(25);
		assertEquals(PluginTest.RISES, lastMessage(player));

		server.dispatchCommand(player, "fullmoon toggle false");
		assertNotEquals(0, world.getFullTime() / 24000L % 8);
		assertEquals("\u00A79The full moon is over in your world.", lastMessage(player));
		server.tick(25);
		assertEquals("\u00A7eThe full moon has set.", lastMessage(player));
	}

	@Test
	void tabCompletionOffersTheArgumentsThatMatch() throws Exception {
		start();
		assertEquals(List.of("help", "reload", "toggle"), server.tabComplete(player, "fullmoon "));
		assertEquals(List.of("reload"), server.tabComplete(player, "fullmoon r"));
		assertEquals(List.of("true", "false"), server.tabComplete(player, "fullmoon toggle "));
		// The typed F is lowercased before matching, so it still finds false.
		assertEquals(List.of("false"), server.tabComplete(player, "fullmoon toggle F"));
		assertEquals(List.of(), server.tabComplete(player, "fullmoon help "));
	}

	@Test
	void theConsoleIsRefusedWithALogLine() throws Exception {
		start();
		List<String> logged = new ArrayList<>();
		plugin.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		server.dispatchCommand(server.console, "fullmoon toggle true");
		assertEquals(List.of("Sorry, this command can only be excute by player"), logged);
		assertEquals(List.of(), server.consoleMessages);
	}

	@Test
	void withoutPermissionOrValueTheCommandIsRefused() throws Exception {
		start();
		HostPlayer guest = server.join("Alex", new Location(world, 0, 64, 0));
		// Day 3 at time 0; an unchanged clock afterwards shows that the refused toggle did not
		// move time.
		world.fullTime = 3 * 24000L;
		server.dispatchCommand(guest, "fullmoon reload");
		server.dispatchCommand(guest, "fullmoon toggle true");
		assertEquals(List.of(NO_PERMISSION, NO_PERMISSION), guest.messages);
		assertEquals(3 * 24000L, world.getFullTime());

		// Steve's list holds only the usage line because nothing else was sent to him in this
		// test.
		server.dispatchCommand(player, "fullmoon toggle");
		assertEquals(List.of(USAGE), player.messages);
	}
}
