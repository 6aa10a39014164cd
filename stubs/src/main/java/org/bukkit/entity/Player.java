// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** An online player; what the player sees is printed by the server as "[NAME] text". */
public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final UUID id = UUID.randomUUID();
	public final Set<String> permissions = new HashSet<>();
	private InventoryView view;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	/** Closes the inventory open before, then shows the new one slot by slot. */
	public void openInventory(Inventory inv) {
		closeInventory();
		view = new InventoryView(inv, this);
		sendMessage("== " + view.getTitle() + " (" + inv.getSize() + ") ==");
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) {
				ItemMeta m = item.getItemMeta();
				sendMessage(i + ": " + item.getType() + " x" + item.getAmount() + (m.hasDisplayName() ? " " + m.getDisplayName() : "")
						+ (m.hasLore() ? " " + m.getLore() : ""));
			}
		}
	}

	public void closeInventory() {
		if (view != null) {
			InventoryView old = view;
			view = null;
			server.callEvent(new InventoryCloseEvent(old));
		}
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/** A click on a slot of the open inventory: unless cancelled, the slot then holds what was on the cursor. */
	public void click(int slot, ItemStack cursor) {
		InventoryView clicked = view;
		InventoryClickEvent event = new InventoryClickEvent(clicked, slot);
		server.callEvent(event);
		if (!event.isCancelled()) {
			clicked.getTopInventory().setItem(slot, cursor);
		}
	}

	public void chat(String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
		server.callEvent(event);
		if (!event.isCancelled()) {
			Bukkit.broadcastMessage("<" + name + "> " + message);
		}
	}
}
