package me.lanlera.ds.main;

import org.bukkit.inventory.ItemStack;

/**
 * A stored item paired with the inventory slot it occupies.
 */
public class DepoItem {
	private ItemStack item;
	private int i;

	public DepoItem(ItemStack item, int slot) {
		i = slot;
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public int getI() {
		return i;
	}

	/**
	 * Equal only when both the slot and the item are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof DepoItem) {
			if (o != null) {
				DepoItem i = (DepoItem) o;
				if (i.i == this.i) {
					if (i.item.equals(item)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
