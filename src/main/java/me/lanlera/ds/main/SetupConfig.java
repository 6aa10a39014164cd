/*
 * Owns config.yml and data.yml in the plugin's data folder and their parsed YAML. Loading copies
 * the bundled config.yml if it is missing and creates an empty data.yml. specialLoad then builds a
 * DepoPlayer for each key under players and fills Plugin.levels from the levels list. reloadConfig
 * clears that static state and repeats the whole load. The static getters return a visible
 * placeholder or zero when a key is unset.
 */
package me.lanlera.ds.main;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.lanlera.tools.F;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class SetupConfig {
	private File config_file;
	private File data_file;
	private YamlConfiguration config;
	private YamlConfiguration data;

	public SetupConfig(Plugin plugin) {
		this.config_file = new File(plugin.getDataFolder() + "/config.yml");
		this.data_file = new File(plugin.getDataFolder() + "/data.yml");
		this.loadConfig();
	}

	private void loadConfig() {
		if (!Plugin.getInstance().getDataFolder().exists()) {
			Plugin.getInstance().getDataFolder().mkdirs();
		}
		if (!config_file.exists()) {
			F.copy(Plugin.getInstance().getResource("config.yml"), config_file);
		}
		if (!data_file.exists()) {
			try {
				data_file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.config = YamlConfiguration.loadConfiguration(this.config_file);
		this.data = YamlConfiguration.loadConfiguration(this.data_file);
	}

	public static void saveData() {
		try {
			Plugin.getConfiguration().getData().save(Plugin.getConfiguration().getDataFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	protected void specialLoad() {
		// The section is null when players is absent, so it is read only after the isSet check.
		ConfigurationSection dataPlayers = data.getConfigurationSection("players");
		if (data.isSet("players")) {
			for (String key: dataPlayers.getKeys(false)) {
				new DepoPlayer(key, dataPlayers.getInt(key + ".level"));
			}
		}
		int levelIndex = 0;
		// A levels list of [1000, 5000] gives index 0 → 1000 and index 1 → 5000.
		for (long key: Plugin.getConfiguration().config.getLongList("levels")) {
			Plugin.levels.put(levelIndex, key);
			levelIndex++;
		}
	}
	
	public static void reloadConfig() {
		// Clearing first keeps entries from the old files from mixing with the reloaded ones.
		DepoPlayer.players.clear();
		Plugin.levels.clear();
		
		Plugin.getConfiguration().loadConfig();
		// Also reloads JavaPlugin's own config, which Events reads through
		// Plugin.getInstance().getConfig().
		Plugin.getInstance().reloadConfig();
		Plugin.getConfiguration().specialLoad();
	}

	public File getConfigFile() {
		return this.config_file;
	}

	public YamlConfiguration getConfig() {
		return this.config;
	}

	public File getDataFile() {
		return this.data_file;
	}

	public YamlConfiguration getData() {
		return this.data;
	}
	
	/**
	 * The fallback text includes the missing key, so an absent entry shows up in menus and
	 * messages by name.
	 */
	public static String getString(ConfigurationSection sec, String field) {
		if (sec.isSet(field))
			return sec.getString(field);
		else
			return "Undefined Text (config.yml): " + field;
	}
	
	public static List<String> getStringList(ConfigurationSection sec, String field) {
		if (sec.isSet(field))
			return sec.getStringList(field);
		else
			return Arrays.asList("Undefined Text (config.yml): " + field);
	}
	
	/**
	 * An unset key gives 0, so getPlayerDepoSize's base size is 0 when pageSize is absent.
	 */
	public static int getInteger(ConfigurationSection sec, String field) {
		if (sec.isSet(field))
			return sec.getInt(field);
		else
			return 0;
	}
	
	public static double getDouble(ConfigurationSection sec, String field) {
		if (sec.isSet(field))
			return sec.getDouble(field);
		else
			return 0;
	}
}
