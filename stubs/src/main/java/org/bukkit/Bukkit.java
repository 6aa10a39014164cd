// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getPluginManager() {
		return server;
	}

	public static Server getScheduler() {
		return server;
	}

	/**
	 * Matches only a whole name, ignoring case; the real server also accepts a name prefix.
	 */
	public static Player getPlayer(String name) {
		for (Player p : server.players.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public static Player getPlayer(UUID id) {
		for (Player p : server.players.values()) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static int broadcastMessage(String message) {
		for (Player p : server.players.values()) {
			p.sendMessage(message);
		}
		return server.players.size();
	}
}
