package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/** A server with worlds, players, ticks, typed commands and events, that loads plugins from plugin.yml. */
public class HostServer implements Server {

	private final File pluginsFolder;
	private final HostScheduler scheduler = new HostScheduler();
	private final HostPluginManager pluginManager = new HostPluginManager();
	private final List<World> worlds = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** What reached the console, as printed. */
	public final List<String> consoleMessages = new ArrayList<>();
	public final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			consoleMessages.add(message);
			System.out.println("[console sees] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public HostServer(File folder) {
		this.pluginsFolder = new File(folder, "plugins");
	}

	/** Loads the plugin that plugin.yml on the class path names; its data folder is plugins/<name>. */
	public JavaPlugin loadPlugin() throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		description.getCommands().keySet().forEach(name -> commands.put(name, plugin.getCommand(name)));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		getLogger().info("Enabling " + plugin.getDescription().getName());
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		getLogger().info("Disabling " + plugin.getDescription().getName());
		// Unlike Bukkit, this does not cancel the plugin's tasks or unregister its listeners.
		plugin.onDisable();
	}

	public HostWorld createWorld(String name, WorldType type) {
		HostWorld world = new HostWorld(this, name, type);
		worlds.add(world);
		return world;
	}

	public HostPlayer join(String name, Location location, String... permissions) {
		HostPlayer player = new HostPlayer(name, location, permissions);
		((HostWorld) location.getWorld()).entities.add(player);
		return player;
	}

	/** Runs ticks: each world's clock moves on by one, then the tasks that are due run. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			for (World world : worlds) {
				((HostWorld) world).fullTime++;
			}
			scheduler.tick();
		}
	}

	/** A typed command line, such as "fullmoon toggle true", run for the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		// Exact case and names only; Bukkit lowercases the label and also knows plugin.yml
		// aliases.
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** What the command's completer offers for a partly typed line. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		return commands.get(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger("Server");
	}

	@Override
	public HostScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public HostPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public List<World> getWorlds() {
		return worlds;
	}
}
