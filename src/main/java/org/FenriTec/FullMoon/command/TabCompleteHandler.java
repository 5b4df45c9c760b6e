package org.FenriTec.FullMoon.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Offers help, reload and toggle for the first argument, and true or false after toggle, keeping
 * those that start with what has been typed.
 */
public class TabCompleteHandler implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		List<String> options = new ArrayList<>();

		if (args.length == 1) {
			options.addAll(Arrays.asList("help", "reload", "toggle"));
		} else if (args.length == 2 && args[0].equalsIgnoreCase("toggle")) {
			options.addAll(Arrays.asList("true", "false"));
		}

		// The typed word is lowercased and every option is lowercase, so "F" keeps "false"; an
		// empty last word keeps every option.
		options.removeIf(option -> !option.startsWith(args[args.length - 1].toLowerCase()));
		return options;
	}
}
