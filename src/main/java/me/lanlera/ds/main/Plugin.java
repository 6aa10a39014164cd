/*
 * Entry point of the plugin. On enable it notes whether PlaceholderAPI is present, looks up a
 * Vault economy, stores the static instance, loads the YAML files, creates the commands and the
 * listener, then loads players and level prices. Static accessors give the rest of the code the
 * instance, configuration, economy and per-player records.
 */
package me.lanlera.ds.main;

import java.util.HashMap;

import me.lanlera.ds.commands.CommandDepoAc;
import me.lanlera.ds.commands.CommandDepoYenile;
import me.lanlera.tools.F;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {

	public static long time = 0;
	private static Plugin instance;
	private SetupConfig configuration;
	private boolean placeHolderAPI = false;
	/**
	 * Maps a level index, in the order of the config's levels list, to its price.
	 */
	public static HashMap<Integer, Long> levels = new HashMap<>();
	private static Economy vault;

	public void vaultGet() {
		RegisteredServiceProvider<Economy> eco = getServer().getServicesManager().getRegistration(Economy.class);
		if (eco != null){
			// If no economy provider is registered, vault stays null.
			vault = eco.getProvider();
		}
	}
	
	/**
	 * Starts from pageSize, which is 0 if unset, and treats every key under pageSizeToPermissions
	 * as a permission node. The largest granted size wins but never lowers the base; for example,
	 * a base of 27 with granted sizes 36 and 45 gives 45.
	 */
	public static int getPlayerDepoSize(Player player) {
		int ret = SetupConfig.getInteger(Plugin.getConfiguration().getConfig(), "pageSize");
		for (String key : Plugin.getConfiguration().getConfig().getConfigurationSection("pageSizeToPermissions").getKeys(true)){
			if (player.hasPermission(key)) {
				int permissionSize = F.autoConfigInt("pageSizeToPermissions." + key);
				if (permissionSize > ret) 
					ret = permissionSize;
			}
		}
		return ret;
	}
 
	@Override
	public void onEnable() {
		System.setProperty("http.agent", "Chrome");
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			placeHolderAPI = true;
		}
		vaultGet();
		// The instance must be set before SetupConfig is built, because its loading calls
		// Plugin.getInstance().
		instance = this;
		configuration = new SetupConfig(this);
		new CommandDepoAc();new CommandDepoYenile();
		new Events(this);
		getConfiguration().specialLoad();
	}

	@Override
	public void onDisable() {
	}

	public static SetupConfig getConfiguration() {
		return getInstance().configuration;
	}

	public static Plugin getInstance() {
		return instance;
	}

	public static Economy getVault() {
		return vault;
	}
	
	public boolean isInstalledPH() {
		return placeHolderAPI;
	}

	/**
	 * Matches names case-insensitively, so "Steve" finds "steve"; otherwise a new record at level
	 * 1 is returned.
	 */
	public static DepoPlayer getDepoPlayer(String name) {
		for (DepoPlayer p: DepoPlayer.players) {
			if (name.toLowerCase().equals(p.getPlayerName().toLowerCase())) {
				return p;
			}
		}
		return new DepoPlayer(name , 1);
	}
}
