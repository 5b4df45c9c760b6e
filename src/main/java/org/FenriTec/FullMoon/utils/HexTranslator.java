package org.FenriTec.FullMoon.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

/**
 * Turns the '&' colour codes of the message files, and '&#RRGGBB' hex colours, into the form the
 * client shows.
 */
public class HexTranslator {

	private static final Pattern HEX = Pattern.compile("&#([0-9A-Fa-f]{6})");

	public static String colorize(String message) {
		Matcher matcher = HEX.matcher(message);
		StringBuilder translated = new StringBuilder();

		// &#RRGGBB is written out as &x&R&R&G&G&B&B, which the translation below turns into the
		// client's hex colour form.
		while (matcher.find()) {
			// The six digits each get an '&' before them, so "&#12ab9F" becomes "&x&1&2&a&b&9&F".
			matcher.appendReplacement(translated, "&x" + matcher.group(1).replaceAll("(.)", "&$1"));
		}
		matcher.appendTail(translated);

		return ChatColor.translateAlternateColorCodes('&', translated.toString());
	}
}
