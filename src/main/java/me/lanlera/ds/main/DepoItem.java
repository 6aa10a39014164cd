/*
 * Pairs a stored ItemStack with the inventory slot it occupies on a storage page.
 */
package me.lanlera.ds.main;

import org.bukkit.inventory.ItemStack;

public class DepoItem {
	private ItemStack item;
	private int slot;

	public DepoItem(ItemStack item, int slot) {
		this.slot = slot;
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public int getSlot() {
		return slot;
	}

	/**
	 * Two entries match only when both slot and ItemStack are equal, e.g. the same sword in slots
	 * 3 and 4 is not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof DepoItem) {
			if (o != null) {
				DepoItem other = (DepoItem) o;
				if (other.slot == slot) {
					if (other.item.equals(item)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
