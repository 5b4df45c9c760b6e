package org.bukkit.plugin.java;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Server side: called by the server that loads the plugin, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		description.getCommands().forEach((name, command) -> commands.put(name,
				new PluginCommand(name, String.valueOf(command.getOrDefault("usage", "/<command>")))));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** config.yml of the data folder, with the jar's config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if (defaults != null) {
				YamlConfiguration configuration = new YamlConfiguration();
				configuration.loadFromString(new String(defaults.readAllBytes(), StandardCharsets.UTF_8));
				config.setDefaults(configuration);
			}
		} catch (IOException | InvalidConfigurationException e) {
			// A jar config.yml that can't be read or parsed throws here; Bukkit's JavaPlugin loads
			// it with YamlConfiguration.loadConfiguration, which logs the error and goes on.
			throw new IllegalStateException("The jar's config.yml can't be read", e);
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies a file of the jar into the data folder; one that is there stays unless replace is set. */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The jar holds no " + resourcePath);
			}
			if (out.exists() && !replace) {
				getLogger().warning("Could not save " + out + ": it already exists");
				return;
			}
			out.getParentFile().mkdirs();
			Files.write(out.toPath(), in.readAllBytes());
		} catch (IOException e) {
			// A write error throws here, where Bukkit's JavaPlugin logs it and returns.
			throw new UncheckedIOException(e);
		}
	}

	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		// Messages carry no plugin-name prefix here, unlike Bukkit's PluginLogger.
		return Logger.getLogger(description.getName());
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}
}
