/*
 * Runs the storage plug-in end to end inside the stub server. start writes a saved player into
 * data.yml, then enables the plug-in once for the whole class. Each test joins players of its own,
 * feeds typed lines through run, and checks the outcome in three ways. told searches the printed
 * log for a player's message, and open, title and button read the inventory a player has open.
 * data rereads data.yml to see what the plug-in saved. The server, the plug-in's state and the
 * files are shared by every test, so each test uses player names no other test uses.
 */
package me.lanlera.ds.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import me.lanlera.tools.F;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in as the stand-in server drives it, one plug-in enabled for the class, one player a test. */
class DepoSistemTest {
	/**
	 * Static, so JUnit makes one directory for the class and fills it in before start runs; files
	 * one test writes are still there for the next.
	 */
	@TempDir
	static File plugins;
	static File folder;
	static Server server;

	@BeforeAll
	static void start() throws Exception {
		folder = new File(plugins, "DepoSistem");
		folder.mkdirs();
		// Written before start so the plug-in loads eski at level 0 from disk; the eski checks in
		// storagePageLayoutSizeAndLock rely on that level.
		Files.write(new File(folder, "data.yml").toPath(), "players:\n  eski:\n    level: 0\n".getBytes());
		// false leaves PlaceholderAPI unregistered; start also points Bukkit at this server, which
		// every helper below depends on.
		server = Server.start(plugins, false);
	}

	static void run(String... lines) {
		// Cleared once per call, not once per line, so told sees the output of every line in this
		// batch and nothing older; each perm line in join clears it again.
		server.log.clear();
		for (String line : lines) {
			server.run(line);
		}
	}

	static boolean told(String name, String key) {
		// Player.sendMessage prints "[NAME] text" and the console prints "[CONSOLE] text", so name
		// picks who received the message.
		return server.log.contains("[" + name + "] " + F.c(F.autoConfig(key)));
	}

	static Inventory open(String name) {
		// Throws NullPointerException when the player has nothing open; tests check that case
		// through getOpenInventory directly.
		return Bukkit.getPlayer(name).getOpenInventory().getTopInventory();
	}

	static String title(String name) {
		return Bukkit.getPlayer(name).getOpenInventory().getTitle();
	}

	static String button(String name, int slot) {
		return open(name).getItem(slot).getItemMeta().getDisplayName();
	}

	static YamlConfiguration data() {
		// Reread from disk on every call, so it shows only what the plug-in has saved, not what it
		// holds in memory.
		return YamlConfiguration.loadConfiguration(new File(folder, "data.yml"));
	}

	static void join(String name, String... nodes) {
		run("join " + name);
		for (String node : nodes) {
			run("perm " + name + " " + node);
		}
	}

	@Test
	void startCopiesConfigAndLoadsSavedPlayersAndLevels() throws Exception {
		// The relative path resolves against the working directory, so this check expects to run
		// from the project root.
		assertEquals(new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), "UTF-8"),
				new String(Files.readAllBytes(new File(folder, "config.yml").toPath()), "UTF-8"));
		assertEquals(0, Plugin.getDepoPlayer("eski").getLevel());
		// levels maps a level to its price: reaching level 2 costs 1000, and the money lines in
		// later tests are sized to that.
		assertEquals(Long.valueOf(1000), Plugin.levels.get(2));
	}

	@Test
	void depoAcOpensMainMenuForPermittedPlayerOnly() {
		join("m1", "deposistem.depo-ac");
		join("m2");
		run("m1 /depo-ac");
		assertEquals(F.c(F.autoConfig("anaMenu.baslik")), title("m1"));
		assertEquals(27, open("m1").getSize());
		assertEquals(F.c(F.autoConfig("anaMenu.butonlar.depo.baslik")), button("m1", 10));
		assertEquals(F.c(F.autoConfig("anaMenu.butonlar.seviye.baslik")), button("m1", 13));
		assertEquals(F.c(F.autoConfig("anaMenu.butonlar.sifreEkle.baslik")), button("m1", 16));
		// Without PlaceholderAPI the lore keeps %player_name%, colour codes translated.
		assertEquals(Arrays.asList(F.c("&7%player_name% adlı oyuncunun deposunu açar.")),
				open("m1").getItem(10).getItemMeta().getLore());
		run("/depo-ac");
		// The stub console passes every permission check, so this refusal comes from the sender
		// being the console.
		assertTrue(told("CONSOLE", "konsoldanKullanilamaz"));
		run("m2 /depo-ac");
		assertTrue(told("m2", "yetkinizYok"));
		assertNull(Bukkit.getPlayer("m2").getOpenInventory());
	}

	@Test
	void depoAcForAnotherPlayer() {
		// o1 holds only the others node, not deposistem.depo-ac, yet may open o2's menu.
		join("o1", "deposistem.depo-ac.others");
		join("o2");
		run("o1 /depo-ac o2");
		assertTrue(told("o1", "menuAcBasarili"));
		assertEquals(F.c(F.autoConfig("anaMenu.baslik")), title("o2"));
		run("o1 /depo-ac yok");
		assertTrue(told("o1", "oyuncuBulunamadi"));
		run("o2 /depo-ac o1");
		assertTrue(told("o2", "yetkinizYok"));
		assertNull(Bukkit.getPlayer("o1").getOpenInventory());
	}

	@Test
	void reloadReadsEditedConfigAndData() throws Exception {
		join("r1", "deposistem.depo-ac", "deposistem.depo-yenile");
		join("r2");
		run("r1 /depo-ac");
		File configFile = new File(folder, "config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		// Both files are edited on disk while r1's menu is open; /depo-reload must pick up both
		// edits.
		config.set("anaMenu.butonlar.depo.baslik", "&aDepom");
		config.save(configFile);
		YamlConfiguration data = data();
		data.set("players.r1.level", 1);
		data.set("players.r1.password", "yeni");
		data.save(new File(folder, "data.yml"));
		run("r2 /depo-reload");
		assertTrue(told("r2", "yetkinizYok"));
		run("r1 /depo-reload", "r1 /depo-ac");
		assertTrue(told("r1", "yenileBasarili"));
		assertEquals(F.c("&aDepom"), button("r1", 10));
		// Slot 16 becomes the remove-password button because data.yml now holds a password for r1.
		assertEquals(F.c(F.autoConfig("anaMenu.butonlar.sifreKaldir.baslik")), button("r1", 16));
		// The renamed button still works: it asks for the password added in data.yml.
		run("r1 click 10");
		assertTrue(told("r1", "sifreGirin"));
	}

	@Test
	void storagePageLayoutSizeAndLock() {
		join("d1", "deposistem.depo-ac");
		join("d2", "deposistem.depo-ac", "deposistem.boyut.buyuk");
		// eski is the player that start wrote into data.yml at level 0.
		join("eski", "deposistem.depo-ac");
		run("d1 /depo-ac", "d1 click 10");
		assertEquals(F.c(F.autoConfig("depoMenu.baslik")), title("d1"));
		Inventory page = open("d1");
		assertEquals(27, page.getSize());
		assertEquals(F.c(F.autoConfig("depoMenu.butonlar.anaSayfa.baslik")), button("d1", 18));
		// The stack size in slot 22 shows the page number; on page 2 it is 2.
		assertEquals(1, page.getItem(22).getAmount());
		// Level 1 is the last page open to the player: no next button.
		for (int slot : new int[] { 19, 20, 21, 23, 24, 25, 26 }) {
			assertEquals(Material.WHITE_STAINED_GLASS_PANE, page.getItem(slot).getType());
		}
		// The put on 20 is cancelled, so the pane stays; slot 17 lies above the bottom row and
		// takes the stone.
		run("d1 put 20 STONE", "d1 put 17 STONE");
		assertEquals(Material.WHITE_STAINED_GLASS_PANE, page.getItem(20).getType());
		assertEquals(Material.STONE, page.getItem(17).getType());
		run("d2 /depo-ac", "d2 click 10");
		assertEquals(54, open("d2").getSize());
		run("eski /depo-ac", "eski click 10");
		assertTrue(told("eski", "depoSeviyeYok"));
		assertEquals(F.c(F.autoConfig("anaMenu.baslik")), title("eski"));
		// A password does not open storage for a level-0 player either.
		run("eski click 16", "eski chat gizli", "eski click 10");
		assertTrue(told("eski", "depoSeviyeYok"));
		assertEquals(F.c(F.autoConfig("anaMenu.baslik")), title("eski"));
	}

	@Test
	void storedItemsAreSavedOnCloseAndReloaded() {
		join("s1", "deposistem.depo-ac", "deposistem.depo-yenile");
		join("s2", "deposistem.depo-ac");
		run("s2 /depo-ac", "s1 /depo-ac", "s1 click 10", "s1 put 0 DIAMOND 5");
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = sword.getItemMeta();
		meta.setDisplayName("Kılıç");
		meta.setLore(Arrays.asList("keskin"));
		sword.setItemMeta(meta);
		sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
		sword.setDurability((short) 100);
		// Set directly, bypassing the click handler, so only the save on close records it.
		open("s1").setItem(4, sword);
		run("s1 close");
		// Items are saved under players.NAME.pages.PAGE.SLOT; here that is page 1, slots 0 and 4.
		assertEquals(5, data().getInt("players.s1.pages.1.0.amount"));
		assertEquals("Kılıç", data().getString("players.s1.pages.1.4.name"));
		assertEquals(5, data().getInt("players.s1.pages.1.4.ench.DAMAGE_ALL"));
		assertEquals(100, data().getInt("players.s1.pages.1.4.durability"));
		// The bottom row's buttons are not the player's items.
		assertEquals(Arrays.asList("0", "4"), Arrays.asList(data().getConfigurationSection("players.s1.pages.1").getKeys(false).toArray()));
		run("/depo-reload", "s1 /depo-ac", "s1 click 10");
		ItemStack back = open("s1").getItem(4);
		assertEquals("Kılıç", back.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("keskin"), back.getItemMeta().getLore());
		assertEquals(5, back.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
		assertEquals(100, back.getDurability());
		assertEquals(5, open("s1").getItem(0).getAmount());
		// An item taken out stays out after a reload.
		run("s1 take 0", "s1 close", "/depo-reload", "s1 /depo-ac", "s1 click 10");
		assertNull(open("s1").getItem(0));
		assertEquals(100, data().getInt("players.s1.pages.1.4.durability"));
		// A player who only saw the menu keeps level 1 when another player's save writes the file.
		run("s2 /depo-ac", "s2 click 10");
		assertEquals(F.c(F.autoConfig("depoMenu.baslik")), title("s2"));
	}

	@Test
	void pageNavigationSavesAndOpensTheOtherPage() {
		join("n1", "deposistem.depo-ac");
		// 1000 buys level 2, which gives page 1 a next button in slot 26.
		run("money n1 1000", "n1 /depo-ac", "n1 click 13", "n1 click 10", "n1 put 0 DIAMOND");
		assertEquals(F.c(F.autoConfig("depoMenu.butonlar.sonraki.baslik")), button("n1", 26));
		run("n1 click 26");
		// Moving forward saved page 1 before page 2 opened, as the data check below shows.
		assertEquals(2, open("n1").getItem(22).getAmount());
		assertEquals(F.c(F.autoConfig("depoMenu.butonlar.onceki.baslik")), button("n1", 18));
		assertEquals("DIAMOND", data().getString("players.n1.pages.1.0.type"));
		run("n1 put 0 STONE", "n1 click 18");
		assertEquals(Material.DIAMOND, open("n1").getItem(0).getType());
		assertEquals("STONE", data().getString("players.n1.pages.2.0.type"));
		// On page 1, slot 18 is the home button, so this click returns to the main menu.
		run("n1 click 18");
		assertEquals(F.c(F.autoConfig("anaMenu.baslik")), title("n1"));
	}

	@Test
	void levelUpTakesThePriceUntilTheLastLevel() {
		join("l1", "deposistem.depo-ac");
		run("money l1 1000", "l1 /depo-ac", "l1 click 13");
		assertTrue(told("l1", "seviyeAtlandi"));
		assertEquals(2, data().getInt("players.l1.level"));
		assertEquals(0, server.balances.get("l1"), 0);
		assertEquals(F.c(F.autoConfig("anaMenu.baslik")), title("l1"));
		run("l1 click 13");
		assertTrue(told("l1", "paranYok"));
		assertEquals(2, Plugin.getDepoPlayer("l1").getLevel());
		// Level 3 costs 5000: 6000 leaves 1000.
		run("money l1 6000", "l1 click 13");
		assertEquals(3, Plugin.getDepoPlayer("l1").getLevel());
		assertEquals(1000, server.balances.get("l1"), 0);
		// levels has no price for level 4: the button does nothing.
		run("l1 click 13");
		// An empty log means no message and no reopened menu, since Player.openInventory prints a
		// menu's title and slots.
		assertTrue(server.log.isEmpty());
		assertEquals(3, Plugin.getDepoPlayer("l1").getLevel());
	}

	@Test
	void settingAPasswordTakesTheNextChatLineOfAtMost16() {
		join("p1", "deposistem.depo-ac");
		run("p1 /depo-ac", "p1 click 16");
		assertTrue(told("p1", "sifreBelirleyin"));
		// The menu is closed, so the next chat line is read as the password.
		assertNull(Bukkit.getPlayer("p1").getOpenInventory());
		// 17 characters, one over the limit; the line is also kept out of public chat.
		run("p1 chat 12345678901234567");
		assertTrue(told("p1", "sifreCokUzun"));
		assertFalse(server.log.contains("[p1] <p1> 12345678901234567"));
		run("p1 chat 1234567890123456");
		assertTrue(told("p1", "sifreEklendi"));
		assertEquals("1234567890123456", data().getString("players.p1.password"));
		assertEquals(F.c(F.autoConfig("anaMenu.butonlar.sifreKaldir.baslik")), button("p1", 16));
		// Only one line is taken as the password; later chat is broadcast as usual.
		run("p1 chat merhaba");
		assertTrue(server.log.contains("[p1] <p1> merhaba"));
	}

	@Test
	void passwordProtectedStorageOpensOnTheRightPassword() {
		join("k1", "deposistem.depo-ac");
		run("k1 /depo-ac", "k1 click 16", "k1 chat gizli", "k1 click 10");
		assertTrue(told("k1", "sifreGirin"));
		run("k1 chat yanlis");
		assertTrue(told("k1", "sifreHatali"));
		// A wrong password sends the player back to the main menu instead of opening storage.
		assertEquals(F.c(F.autoConfig("anaMenu.baslik")), title("k1"));
		run("k1 click 10", "k1 chat gizli");
		assertEquals(F.c(F.autoConfig("depoMenu.baslik")), title("k1"));
	}

	@Test
	void removingThePasswordAsksForIt() {
		join("k2", "deposistem.depo-ac");
		run("k2 /depo-ac", "k2 click 16", "k2 chat gizli", "k2 click 16");
		assertTrue(told("k2", "sifreGirin"));
		run("k2 chat yanlis");
		assertTrue(told("k2", "sifreHatali"));
		// A wrong password leaves the stored one in place.
		assertEquals("gizli", data().getString("players.k2.password"));
		run("k2 click 16", "k2 chat gizli");
		assertTrue(told("k2", "sifreKaldirildi"));
		assertNull(data().getString("players.k2.password"));
		assertEquals(F.c(F.autoConfig("anaMenu.butonlar.sifreEkle.baslik")), button("k2", 16));
	}
}
