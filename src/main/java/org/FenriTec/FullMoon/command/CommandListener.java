/*
 * Handles /fullmoon for players: "help" sends the help lines, "reload" reloads the config and
 * language file, and "toggle <true|false>" moves the player's world time forward. Toggling on
 * steps time until the same full-moon-night test that CheckPhase uses holds. Toggling off steps
 * time until the phase is no longer 0. Console senders only cause a log line. Subcommands are
 * compared without regard to case, and an unknown subcommand returns true with no reply.
 */
package org.FenriTec.FullMoon.command;

import java.io.File;
import java.util.List;

import org.FenriTec.FullMoon.FullMoon;
import org.FenriTec.FullMoon.utils.HexTranslator;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor {

	private FullMoon plugin;
	/**
	 * Used by reload to choose between writing the default config and reloading it.
	 */
	private File config;

	public CommandListener(FullMoon fullmoon) {
		this.plugin = fullmoon;
		config = new File(this.plugin.getDataFolder(), "config.yml");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {

			List<String> messages = plugin.language.getLanguage().getStringList("messages.help");

			if (cmd.getName().equalsIgnoreCase("fullmoon")) {

				// Returning false makes Bukkit show the command's usage.
				if (args.length < 1) {
					return false;

				} else if (args[0] == null) {
					for (String message : messages) {
						sender.sendMessage(HexTranslator.colorize(message));
					}
				}

				if (args[0].equalsIgnoreCase("help")) {
					for (String message : messages) {
						sender.sendMessage(HexTranslator.colorize(message));
					}
				}

				if (args[0].equalsIgnoreCase("reload")) {

					if (sender.hasPermission("fullmoon.reload")) {

						// If the config file was deleted while the server ran, the default is
						// written again instead of reloading.
						if (!config.exists()) {
							plugin.saveDefaultConfig();
							plugin.getServer().getLogger().info("+ Config.yml has been created.");
						} else {
							plugin.reloadConfig();
							plugin.getServer().getLogger().info("+ Config.yml has been reloaded.");
						}

						// The language file path was fixed when LanguageManager was built, so a
						// changed "language" setting does not switch files here.
						plugin.language.reloadLanguage();

						sender.sendMessage(HexTranslator.colorize(plugin.language.getLanguage().getString("messages.reload")));

					} else {
						sender.sendMessage(HexTranslator.colorize(plugin.language.getLanguage().getString("messages.no-permission")));
					}
				}

				if (args[0].equalsIgnoreCase("toggle")) {

					if (sender.hasPermission("fullmoon.toggle")) {

						if (args.length < 2) {
							// "toggle" with no value also falls back to the usage message.
							return false;

						} else {

							// parseBoolean is true only for "true" in any case, so any other word
							// takes the off branch.
							if (Boolean.parseBoolean(args[1])) {

								World world = ((Player) sender).getWorld();

								long day = world.getFullTime() / 24000L;
								int phase = (int) (day % 8L);

								// Steps 1000 ticks at a time until phase 0 and time of day 12500
								// or later. Starting at phase 0 with time of day 0, it takes 13
								// steps to reach 13000; if the night is already under way, time is
								// left alone.
								while (phase != 0 || world.getTime() < 12500L) {
									day = world.getFullTime() / 24000L;
									phase = (int) (day % 8L);
									world.setTime(world.getTime() + 1000L);
								}

								sender.sendMessage(HexTranslator.colorize(plugin.language.getLanguage().getString("messages.toggle-on")));

								return true;

							} else {

								World world = ((Player) sender).getWorld();

								long day = world.getFullTime() / 24000L;
								long phase = day % 8L;

								// If the phase is already nonzero, time is left alone; otherwise
								// it steps 1000 ticks at a time into the next day.
								while (phase == 0) {
									day = world.getFullTime() / 24000L;
									phase = day % 8L;
									world.setTime(world.getTime() + 1000L);
								}

								sender.sendMessage(HexTranslator.colorize(plugin.language.getLanguage().getString("messages.toggle-off")));

								return true;
							}
						}

					} else {
						sender.sendMessage(HexTranslator.colorize(plugin.language.getLanguage().getString("messages.no-permission")));
						return true;
					}
				}

			}

		} else {
			// Only a log line is written, and the method still returns true.
			plugin.getLogger().info("Sorry, this command can only be excute by player");
		}

		return true;
	}

}
