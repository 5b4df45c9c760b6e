package org.bukkit.configuration.file;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object data;
		try {
			data = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Not valid YAML", e);
		}
		if (data != null && !(data instanceof Map)) {
			throw new InvalidConfigurationException("The top level is not a map", null);
		}
		root = data == null ? new LinkedHashMap<>() : (Map<?, ?>) data;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(root);
	}

	/** Loads the file; a missing file gives an empty configuration, a broken one is logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try {
			if (file.exists()) {
				configuration.load(file);
			}
		} catch (Exception e) {
			Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return configuration;
	}
}
