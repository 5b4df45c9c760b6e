/*
 * Loads the message YAML named by the config's "language" setting from the data folder, and copies
 * the bundled resource of that name there first if the file is missing. FullMoon calls
 * createLanguage at the end of enable and saveLanguage on disable; the reload command calls
 * reloadLanguage. Every other class reads messages through getLanguage, which returns null until
 * createLanguage has run.
 */
package org.FenriTec.FullMoon.managers;

import java.io.File;
import java.io.IOException;

import org.FenriTec.FullMoon.FullMoon;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageManager {

	private FullMoon plugin;

	// Language
	private FileConfiguration languageConfiguration;
	/**
	 * The file and name are fixed at construction, so a later change to "language" needs a new
	 * manager.
	 */
	private File languageFile;
	private String languageName;

	public LanguageManager(FullMoon fullmoon) {
		this.plugin = fullmoon;

		this.languageFile = new File(this.plugin.getDataFolder(), this.plugin.getConfig().getString("language") + ".yml");

		this.languageName = this.plugin.getConfig().getString("language");
	}

	public void createLanguage() {

		if (!languageFile.exists()) {
			// saveResource copies the file out of the plugin jar; it throws if the jar has no
			// resource of that name.
			this.plugin.saveResource(languageName + ".yml", false);
			this.plugin.getServer().getLogger().info("+ " + languageName + ".yml has been created.");
		}

		// If load fails, this configuration stays empty, and saveLanguage checks for exactly that.
		languageConfiguration = new YamlConfiguration();
		try {
			languageConfiguration.load(languageFile);
			this.plugin.getServer().getLogger().info("+ " + languageName + ".yml has been loaded.");

		} catch (IOException | InvalidConfigurationException e) {
			this.plugin.getServer().getLogger().info("+ Couldn't load " + languageName + ".yml");
			e.printStackTrace();
		}
	}

	public void saveLanguage() {
		// A file that failed to load leaves the configuration empty; saving it would erase the messages.
		if (languageConfiguration.getKeys(false).isEmpty()) {
			return;
		}
		try {
			languageConfiguration.save(languageFile);
			this.plugin.getServer().getLogger().info("+ " + languageName + ".yml has been saved.");

		} catch (IOException e) {
			this.plugin.getServer().getLogger().info("+ Couldn't save " + languageName + ".yml.");
			e.printStackTrace();
		}
	}

	public void reloadLanguage() {

		if (this.languageFile.exists()) {
			// loadConfiguration reports a bad file itself and gives back an empty configuration
			// instead of throwing.
			this.languageConfiguration = YamlConfiguration.loadConfiguration(languageFile);
			this.plugin.getServer().getLogger().info("+ " + languageName + ".yml has been reload");

		} else {

			// The file was deleted while the server ran, so it is copied again and loaded the same
			// way as in createLanguage.
			this.plugin.saveResource(languageName + ".yml", false);
			this.plugin.getServer().getLogger().info("+ " + languageName + ".yml has been created.");

			this.languageConfiguration = new YamlConfiguration();

			try {

				languageConfiguration.load(this.languageFile);
				this.plugin.getServer().getLogger().info("+ " + languageName + ".yml has been loaded.");

			} catch (IOException | InvalidConfigurationException e) {
				this.plugin.getServer().getLogger().info("+ Couldn't load " + languageName + ".yml");
				e.printStackTrace();
			}
		}
	}

	/**
	 * The same object is shared by every caller, and a reload replaces it, so callers fetch it
	 * again each time instead of keeping it.
	 */
	public FileConfiguration getLanguage() {
		return this.languageConfiguration;
	}
}
