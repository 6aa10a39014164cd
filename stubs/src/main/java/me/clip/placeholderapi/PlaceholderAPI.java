// Stand-in (stubs/) for PlaceholderAPI: only what the plug-in calls, not the real library.
package me.clip.placeholderapi;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
	/** Fills %player_name% and translates & colour codes. */
	public static String setPlaceholders(Player player, String text) {
		return ChatColor.translateAlternateColorCodes('&', text.replace("%player_name%", player.getName()));
	}
}
