// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * In this stub setItemMeta(null) throws a NullPointerException, unlike Bukkit, which takes null to
 * clear the meta; any meta set here makes hasItemMeta true.
 */
public class ItemStack {
	private final Material type;
	private final MaterialData data = new MaterialData();
	private int amount = 1;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return data;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy: a change counts only once it is given back to setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return getItemMeta().getEnchants();
	}

	public int getEnchantmentLevel(Enchantment ench) {
		Integer level = getEnchantments().get(ench);
		return level == null ? 0 : level;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		ItemMeta m = getItemMeta();
		m.addEnchant(ench, level, true);
		meta = m;
	}
}
