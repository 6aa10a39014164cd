// Stand-in (stubs/) for Vault's economy API: only what the plug-in calls, not the real library.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);

	void withdrawPlayer(Player player, double amount);
}
