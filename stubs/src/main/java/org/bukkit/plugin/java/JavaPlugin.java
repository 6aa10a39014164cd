// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private YamlConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the server before onEnable, with the commands that plugin.yml declares. */
	public void init(Server server, File dataFolder, Collection<String> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		for (String name : commandNames) {
			commands.put(name, new PluginCommand());
		}
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	/** The data folder's config.yml, read on the first call and kept until reloadConfig. */
	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
