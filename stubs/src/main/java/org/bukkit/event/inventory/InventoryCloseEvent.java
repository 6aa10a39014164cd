// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent {
	private final InventoryView view;

	public InventoryCloseEvent(InventoryView view) {
		this.view = view;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Player getPlayer() {
		return view.getPlayer();
	}
}
