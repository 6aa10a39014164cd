/*
 * Starts a fresh stub server with PlaceholderAPI registered and checks that %player_name% is
 * filled with the player's name, both in the storage button's lore and in the level-up message.
 */
package me.lanlera.ds.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import me.lanlera.tools.F;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With PlaceholderAPI on the server (a JVM of its own, as surefire forks one per class). */
class PlaceholderTest {
	@Test
	void placeholdersFillMenuLoreAndLevelMessage(@TempDir File plugins) throws Exception {
		// true registers a plug-in named PlaceholderAPI with the server.
		Server server = Server.start(plugins, true);
		for (String line : new String[] { "join ayse", "perm ayse deposistem.depo-ac", "money ayse 1000",
				"ayse /depo-ac", "ayse click 13" }) {
			// server.run, unlike the helper in DepoSistemTest, never clears the log, so the
			// message from the level-up click is still there.
			server.run(line);
		}
		assertEquals(Arrays.asList(F.c("&7ayse adlı oyuncunun deposunu açar.")),
				Bukkit.getPlayer("ayse").getOpenInventory().getTopInventory().getItem(10).getItemMeta().getLore());
		assertTrue(server.log.contains("[ayse] " + F.c("&aTebrikler ayse, deponuz bir seviye yükseldi!")));
	}
}
