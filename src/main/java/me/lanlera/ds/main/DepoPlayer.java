/*
 * Holds one player's storage state and mirrors it into the data configuration under
 * players.<name>. The constructor loads the password and every stored page from that section and
 * rebuilds the ItemStacks. It passes each page through putInventory, which rewrites the page,
 * saves it and caches it in depolar for GuiDepo. Each instance joins the static players list, and
 * changes to level, password or pages all end in saveUser.
 */
package me.lanlera.ds.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class DepoPlayer {
	private String playerName;
	private String password;
	private int level;
	private ConfigurationSection data;

	/**
	 * Writes the page anew under pages.<page>.<slot>, so stored slots missing from inv are dropped
	 * from data.
	 */
	public void putInventory(List<DepoItem> inv, int page) {
		data.set("pages." + page, null);
		for (DepoItem key : inv) {
			// Example layout: an item in slot 3 of page 2 is written under pages.2.3 with type,
			// durability, data and amount. Its name, ench.<enchantment name> and lore are added
			// only when its meta has them.
			ItemStack item = key.getItem();
			int slot = key.getSlot();
			if (item.hasItemMeta()) {
				ItemMeta meta = item.getItemMeta();
				if (item.getItemMeta().hasDisplayName()) {
					data.set("pages." + page + "." + slot + ".name", meta.getDisplayName());
				}
				if (meta.hasEnchants()) {
					for (Map.Entry<Enchantment, Integer> entry : item.getEnchantments().entrySet()) {
						data.set("pages." + page + "." + slot + ".ench." + entry.getKey().getName(),
								item.getEnchantmentLevel(entry.getKey()));
					}
				}
				if (meta.hasLore()) {
					data.set("pages." + page + "." + slot + ".lore", meta.getLore());
				}
			}
			data.set("pages." + page + "." + slot + ".type", item.getType().toString());
			data.set("pages." + page + "." + slot + ".durability", item.getDurability());
			data.set("pages." + page + "." + slot + ".data", item.getData().getData());
			data.set("pages." + page + "." + slot + ".amount", item.getAmount());
		}
		saveUser(this);
		depolar.put(page, inv);
	}

	/**
	 * Maps each page number to that page's items. Although declared after putInventory, it is
	 * initialised before the constructor body calls putInventory.
	 */
	private HashMap<Integer, List<DepoItem>> depolar = new HashMap<>();

	public static List<DepoPlayer> players = new ArrayList<>();

	public DepoPlayer(String playerName, int level) {
		this.level = level;
		this.playerName = playerName;
		// The section is created on first sight, with the level, so data is never null below.
		if (!(Plugin.getConfiguration().getData().isSet("players." + playerName))) {
			Plugin.getConfiguration().getData().createSection("players." + playerName).set("level", level);
		}
		data = Plugin.getConfiguration().getData().getConfigurationSection("players." + playerName);
		if (data.isSet("password")) {
			this.password = data.getString("password");
		}
		if (data.isSet("pages")) {
			for (String pageKey : data.getConfigurationSection("pages").getKeys(false)) {
				List<DepoItem> inv = new ArrayList<>();
				for (String slotKey : data.getConfigurationSection("pages." + pageKey).getKeys(false)) {
					ConfigurationSection item = data.getConfigurationSection("pages." + pageKey + "." + slotKey);
					// The type string is the Material name written by putInventory, and
					// enchantment keys are names from Enchantment.getName, so both are looked up
					// by name.
					ItemStack stack = new ItemStack(Material.matchMaterial(item.getString("type")));
					stack.setAmount(item.getInt("amount"));
					stack.setDurability((short) item.getInt("durability"));
					ItemMeta m = stack.getItemMeta();
					if (item.isSet("name")) {
						m.setDisplayName(item.getString("name"));
					}
					if (item.isSet("lore")) {
						m.setLore(item.getStringList("lore"));
					}
					// Applied before the enchantments so they are not overwritten
					stack.setItemMeta(m);
					if (item.isSet("ench")) {
						for (String enchs : item.getConfigurationSection("ench").getKeys(false)) {
							stack.addUnsafeEnchantment(Enchantment.getByName(enchs), item.getInt("ench." + enchs));
						}
					}
					MaterialData d = stack.getData();
					d.setData((byte) item.getInt("data"));
					// Slot and page keys are the numbers written as path segments, parsed back to
					// ints.
					inv.add(new DepoItem(stack, Integer.parseInt(slotKey)));
				}
				// Each loaded page is written back and saved again while being cached.
				putInventory(inv, Integer.parseInt(pageKey));
			}
		}
		players.add(this);
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setLevel(int level) {
		this.level = level;
		saveUser(this);
	}

	public void levelUp() {
		this.level += 1;
		saveUser(this);
	}

	public void setPassword(String pwd) {
		data.set("password", pwd);
		this.password = pwd;
		saveUser(this);
	}

	public void removePassword() {
		data.set("password", null);
		password = null;
		saveUser(this);
	}

	public String getPassword() {
		return password;
	}

	public long getNextLevelCash() {
		// The cost of the next level comes from Plugin.levels, keyed by level. With no entry for
		// level + 1, e.g. level 5 with no entry for 6, the result is 0.
		if (Plugin.levels.get(level + 1) == null) {
			return 0;
		}
		return Plugin.levels.get(level + 1).longValue();
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Takes non-null items from the slots above the bottom row. For 54 slots that is 0..44.
	 */
	public static List<DepoItem> getSpecialItems(Inventory inv) {
		List<DepoItem> list = new ArrayList<>();
		for (int i = 0; i < inv.getSize(); i++) {
			if (i < inv.getSize() - 9) {
				ItemStack item = inv.getItem(i);
				if (item != null) {
					DepoItem si = new DepoItem(item, i);
					list.add(si);
				}
			}
		}
		return list;
	}

	/**
	 * Returns null for a page that was never loaded or stored; GuiDepo checks for that.
	 */
	public List<DepoItem> getDepo(int page, int size) {
		return depolar.get(page);
	}

	/**
	 * Only the level is written here; password and pages are set in data by their own methods
	 * before SetupConfig.saveData runs.
	 */
	public static void saveUser(DepoPlayer p) {
		p.data.set("level", p.getLevel());
		SetupConfig.saveData();
	}

}
