// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the open inventory; when cancelled, nothing moves. */
public class InventoryClickEvent {
	private final InventoryView view;
	private final int slot;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
		this.current = view.getTopInventory().getItem(slot);
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
