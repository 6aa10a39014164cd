/*
 * Handles three Bukkit events for the storage menus: inventory clicks, inventory closes and player
 * chat. Clicks in the main menu are matched by the clicked item's display name to open storage,
 * buy the next level, set a password or remove a password. The password actions close the menu and
 * register a ChatListener callback, which the async chat handler runs on the player's next
 * message. GUI work started from a chat callback is scheduled onto the server thread. In the
 * storage menu the bottom row holds controls, and the current page's items are saved on close and
 * before each page change.
 */
package me.lanlera.ds.main;

import me.lanlera.ds.gui.GuiDepo;
import me.lanlera.ds.gui.GuiMain;
import me.lanlera.tools.ChatListener;
import me.lanlera.tools.F;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener {

	/**
	 * Registering in the constructor means creating the object is enough to activate every handler
	 * below.
	 */
	public Events(Plugin pl) {
		pl.getServer().getPluginManager().registerEvents(this, pl);
	}

	@EventHandler
	public void save(InventoryCloseEvent event) {
		if (event.getView().getTitle().equals(F.c(F.autoConfig("depoMenu.baslik")))) {
			final DepoPlayer depo = Plugin.getDepoPlayer(event.getPlayer().getName());
			// The page number is the stack size of the item in slot size-5; in a 54-slot view that
			// is slot 49, and a stack of 3 means page 3.
			final int page = event.getInventory().getItem(event.getInventory().getSize() - 5).getAmount();
			depo.putInventory(DepoPlayer.getSpecialItems(event.getInventory()),page);
		}
	}

	@EventHandler
	public void handler(final AsyncPlayerChatEvent event) {
		// At most one pending callback exists per player, keyed by the Player object.
		ChatListener chatListener = ChatListener.chatListenerList.get(event.getPlayer());
		if (chatListener != null) {
			// A callback returns false to stay registered for the next message. The two-argument
			// remove drops the entry only while it still maps to this same listener.
			if (chatListener.listener.chatAction(event)) {
				ChatListener.chatListenerList.remove(event.getPlayer(), chatListener); 
			}
		}
	}

	@EventHandler
	public void onGui(final InventoryClickEvent event) {
		if (event.getView().getTitle().equals(F.c(F.autoConfig("anaMenu.baslik")))) {
			// Every click in the main menu is cancelled so its button items can never be taken.
			event.setCancelled(true);
			if (event.getCurrentItem() == null)
				return;
			if (event.getCurrentItem().getItemMeta() == null)
				return;
			if (event.getCurrentItem().getItemMeta().getDisplayName() == null)
				return;

			String itemName = event.getCurrentItem().getItemMeta().getDisplayName();

			if (itemName.equals(F.c(SetupConfig.getString(Plugin.getInstance().getConfig(), "anaMenu.butonlar.depo.baslik")))) {

				final DepoPlayer depo = Plugin.getDepoPlayer(event.getWhoClicked().getName());

				// A level of 0 means the player has no storage yet, so no menu opens.
				if (depo.getLevel() == 0) {
					event.getWhoClicked().sendMessage(F.c(F.autoConfig("depoSeviyeYok")));
					return;
				}
				// With a password set, the storage opens only after the password is typed in chat.
				if (depo.getPassword() != null) {
					event.getWhoClicked().closeInventory();
					event.getWhoClicked().sendMessage(F.c(F.autoConfig("sifreGirin")));
					new ChatListener((Player) event.getWhoClicked(), new ChatListener.ChatInterface() {

						@Override
						public boolean chatAction(final AsyncPlayerChatEvent event) {
							// Cancelling keeps the typed password out of public chat.
							event.setCancelled(true);
							if (event.getMessage().equals(depo.getPassword())) {
								// Chat events arrive off the server thread, so the inventory is
								// opened from a synchronous task.
								Bukkit.getScheduler().scheduleSyncDelayedTask(Plugin.getInstance(), new Runnable() {
									public void run() {
										new GuiDepo(event.getPlayer(), 1, Plugin.getPlayerDepoSize(event.getPlayer()));	
									}
								});
							} else {
								Bukkit.getScheduler().scheduleSyncDelayedTask(Plugin.getInstance(), new Runnable() {
									public void run() {

										event.getPlayer().sendMessage(F.c(F.autoConfig("sifreHatali")));
										new GuiMain(event.getPlayer());
									}
								});
							}
							// Both branches return true, so a wrong guess ends the prompt and the
							// player must click the button again.
							return true;
						}
					});
					return;
				}
				new GuiDepo((Player) event.getWhoClicked(), 1 , Plugin.getPlayerDepoSize((Player) event.getWhoClicked()));

			}
			if (itemName.equals(F.c(SetupConfig.getString(Plugin.getInstance().getConfig(), "anaMenu.butonlar.seviye.baslik")))) {
				final Player player = Bukkit.getPlayer(event.getWhoClicked().getUniqueId());
				final DepoPlayer depo = Plugin.getDepoPlayer(event.getWhoClicked().getName());
				long nextLevelCash = depo.getNextLevelCash();
				// A price of 0 makes the click do nothing.
				if (nextLevelCash == 0)
					return;
				double playerBalance = Plugin.getVault().getBalance(player);
				// For example, a price of 5000 against a balance of 4999.5 sends the message and
				// changes nothing.
				if (nextLevelCash > playerBalance) {
					event.getWhoClicked().sendMessage(F.c(F.autoConfig("paranYok")));
					return;
				}
				// The level is raised and the menu reopened before the money is withdrawn.
				depo.levelUp();
				new GuiMain((Player) event.getWhoClicked());
				Plugin.getVault().withdrawPlayer(player, nextLevelCash);
				event.getWhoClicked().sendMessage(F.ph((Player) event.getWhoClicked(), F.autoConfig("seviyeAtlandi")));
			}
			if (itemName.equals(F.c(SetupConfig.getString(Plugin.getInstance().getConfig(), "anaMenu.butonlar.sifreEkle.baslik")))) {
				final DepoPlayer depo = Plugin.getDepoPlayer(event.getWhoClicked().getName());
				event.getWhoClicked().closeInventory();
				event.getWhoClicked().sendMessage(F.c(F.autoConfig("sifreBelirleyin")));
				new ChatListener((Player)event.getWhoClicked(), new ChatListener.ChatInterface() {
					
					@Override
					public boolean chatAction(AsyncPlayerChatEvent event) {
						event.setCancelled(true);
						
						// Returning false keeps the prompt open. A 17-character message is refused
						// and the next line is tried, while 16 characters are accepted.
						if (event.getMessage().length() > 16) {
							event.getPlayer().sendMessage(F.c(F.autoConfig("sifreCokUzun")));
							return false;
						} else {
							depo.setPassword(event.getMessage());
							Bukkit.getScheduler().scheduleSyncDelayedTask(Plugin.getInstance(), new Runnable() {
								public void run() {
									new GuiMain(event.getPlayer());
								}
							});
							event.getPlayer().sendMessage(F.c(F.autoConfig("sifreEklendi")));
						} 
						return true;
					}
				});
			}
			if (itemName.equals(F.c(SetupConfig.getString(Plugin.getInstance().getConfig(), "anaMenu.butonlar.sifreKaldir.baslik")))) {
				final DepoPlayer depo = Plugin.getDepoPlayer(event.getWhoClicked().getName());
				event.getWhoClicked().closeInventory();
				event.getWhoClicked().sendMessage(F.c(F.autoConfig("sifreGirin")));
				new ChatListener((Player)event.getWhoClicked(), new ChatListener.ChatInterface() {
					
					@Override
					public boolean chatAction(AsyncPlayerChatEvent event) {
						event.setCancelled(true);
						// The saved password is removed only on an exact, case-sensitive match.
						if (event.getMessage().equals(depo.getPassword())) {
							depo.removePassword();
							Bukkit.getScheduler().scheduleSyncDelayedTask(Plugin.getInstance(), new Runnable() {
								public void run() {
									new GuiMain(event.getPlayer());
								}
							});
							event.getPlayer().sendMessage(F.c(F.autoConfig("sifreKaldirildi")));
						} else {
							Bukkit.getScheduler().scheduleSyncDelayedTask(Plugin.getInstance(), new Runnable() {
								public void run() {

									event.getPlayer().sendMessage(F.c(F.autoConfig("sifreHatali")));
									new GuiMain(event.getPlayer());
								}
							});
						}
						return true;
					}
				});
			}

		} 
		if (event.getView().getTitle().equals(F.c(SetupConfig.getString(Plugin.getInstance().getConfig(), "depoMenu.baslik")))) {
			// Slots below size-9 are the storage area and clicks there pass through uncancelled.
			// In a 54-slot view slots 0–44 are free and 45–53 are controls.
			if (event.getSlot() < event.getInventory().getSize() - 9) {
				return;
			}
			event.setCancelled(true);
			final DepoPlayer depo = Plugin.getDepoPlayer(event.getWhoClicked().getName());
			if (event.getCurrentItem() == null)
				return;
			if (event.getCurrentItem().getItemMeta() == null)
				return;
			if (event.getCurrentItem().getItemMeta().getDisplayName() == null)
				return;
			String itemName = event.getCurrentItem().getItemMeta().getDisplayName();
			final int page = event.getInventory().getItem(event.getInventory().getSize() - 5).getAmount();
			if (itemName.equals(F.c(F.autoConfig("depoMenu.butonlar.anaSayfa.baslik")))) {
				// Each control first saves the shown page so edits are not lost when another view
				// opens.
				depo.putInventory(DepoPlayer.getSpecialItems(event.getInventory()),page);
				new GuiMain((Player) event.getWhoClicked());
			}

			if (itemName.equals(F.c(F.autoConfig("depoMenu.butonlar.onceki.baslik")))) {
				depo.putInventory(DepoPlayer.getSpecialItems(event.getInventory()), page);
				// Moves to page-1 after saving; the next button below does the same with page+1.
				new GuiDepo((Player) event.getWhoClicked(), page - 1 , Plugin.getPlayerDepoSize((Player) event.getWhoClicked()));
			}
			if (itemName.equals(F.c(F.autoConfig("depoMenu.butonlar.sonraki.baslik")))) {
				depo.putInventory(DepoPlayer.getSpecialItems(event.getInventory()), page);
				new GuiDepo((Player) event.getWhoClicked(), page + 1, Plugin.getPlayerDepoSize((Player) event.getWhoClicked()));
			}

		}

	}

}
