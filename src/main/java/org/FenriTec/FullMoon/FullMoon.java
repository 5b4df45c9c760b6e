/*
 * The plugin's main class, which wires everything together and holds the per-world metadata
 * helpers. On enable it creates the language manager, makes sure the data folder and config exist,
 * and schedules CheckPhase to repeat. It then registers the bed, mob and hound listeners and the
 * /fullmoon command, and loads the language file last. On disable it cancels the repeating task
 * and saves the language file. CheckPhase, NoBed and CommandListener all reach shared state
 * through this instance: the language field and the world metadata.
 */
package org.FenriTec.FullMoon;

import java.io.File;
import java.util.List;

import org.FenriTec.FullMoon.command.CommandListener;
import org.FenriTec.FullMoon.command.TabCompleteHandler;
import org.FenriTec.FullMoon.event.NoBed;
import org.FenriTec.FullMoon.managers.LanguageManager;
import org.FenriTec.FullMoon.mobbuff.MobBuff;
import org.FenriTec.FullMoon.modules.hound.Hound;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class FullMoon extends JavaPlugin {

	/**
	 * Set in onEnable; getInstance returns null before that.
	 */
	private static FullMoon plugin;
	/**
	 * Scheduler id, kept so that onDisable can cancel the task.
	 */
	private int checkPhaseTask;
	private File config;

	/**
	 * Other classes read messages through this field; its configuration stays null until
	 * createLanguage runs at the end of onEnable.
	 */
	public LanguageManager language;

	@Override
	public void onEnable() {
		plugin = this;

		// The constructor reads the "language" setting from getConfig here, before the default
		// config file is written below.
		language = new LanguageManager(this);

		this.config = new File(this.getDataFolder(), "config.yml");

		if (!getDataFolder().exists()) {
			getDataFolder().mkdirs();
		}

		getServer().getLogger().info("=--------------=( FullMoon )=--------------=");

		if (!config.exists()) {
			saveDefaultConfig();
			getServer().getLogger().info("+ Config.yml has been created.");
		} else {
			getServer().getLogger().info("+ Config.yml has been loaded.");
		}

		// Runs on the main thread with no delay and every 25 ticks after that.
		this.checkPhaseTask = getServer().getScheduler().scheduleSyncRepeatingTask(this, new CheckPhase(this), 0L, 25L);

		getServer().getPluginManager().registerEvents(new MobBuff(this), this);
		getServer().getPluginManager().registerEvents(new NoBed(this), this);
		getServer().getPluginManager().registerEvents(new Hound(this), this);

		getCommand("fullmoon").setExecutor(new CommandListener(this));
		getCommand("fullmoon").setTabCompleter(new TabCompleteHandler());

		language.createLanguage();

	}

	@Override
	public void onDisable() {
		getServer().getScheduler().cancelTask(this.checkPhaseTask);
		getLogger().info("=------------=( FullMoon )=------------=");

		language.saveLanguage();

		getLogger().info("+ Status: Disabled");
	}

	public static FullMoon getInstance() {
		return plugin;
	}

	/**
	 * Wraps the value in a FixedMetadataValue owned by this plugin.
	 */
	public void setMetadata(World world, String key, Object value) {
		world.setMetadata(key, new FixedMetadataValue(this, value));
	}

	/**
	 * Returns the first value whose owning plugin has this plugin's name, or null when there is
	 * none; callers treat null as "flag not set yet".
	 */
	public Object getMetadata(World world, String key) {

		final List<MetadataValue> values = world.getMetadata(key);

		for (final MetadataValue value : values) {
			if (value != null
					&& value.getOwningPlugin().getDescription().getName().equals(this.getDescription().getName())) {
				return value.value();
			}
		}
		return null;
	}

}
