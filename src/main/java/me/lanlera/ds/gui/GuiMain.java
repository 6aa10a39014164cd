/*
 * Builds and opens the three-button main menu for one player: a storage button, a level button and
 * a password button. Titles, item types and lore come from anaMenu.butonlar in the config. Every
 * text goes through PlaceholderAPI for that player when the plugin reports it installed, or
 * through F.c otherwise. The constructor does all the work and ends by opening the menu.
 */
package me.lanlera.ds.gui;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.lanlera.ds.main.DepoPlayer;
import me.lanlera.ds.main.Plugin;
import me.lanlera.ds.main.SetupConfig;
import me.lanlera.tools.F;
import me.lanlera.tools.SetupGUI;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiMain extends SetupGUI {
	public GuiMain(Player forWho) {
		DepoPlayer p = Plugin.getDepoPlayer(forWho.getName());
		Plugin pl = Plugin.getInstance();
		SetupConfig config = Plugin.getConfiguration();
		ConfigurationSection c = config.getConfig();
		ConfigurationSection pwdState;
		// A player without a password sees the sifreEkle button and one with a password sees
		// sifreKaldir; both title and lore are read from the chosen section.
		if (p.getPassword() == null) {
			pwdState = config.getConfig().getConfigurationSection("anaMenu.butonlar.sifreEkle");
		} else {
			pwdState = config.getConfig().getConfigurationSection("anaMenu.butonlar.sifreKaldir");
		}
		String depoStr;
		String seviyeStr;
		String pwdStr;

		if (pl.isInstalledPH()) {
			depoStr = PlaceholderAPI.setPlaceholders(forWho,
					SetupConfig.getString(c, "anaMenu.butonlar.depo.baslik"));
			seviyeStr = PlaceholderAPI.setPlaceholders(forWho,
					SetupConfig.getString(c, "anaMenu.butonlar.seviye.baslik"));
			pwdStr = PlaceholderAPI.setPlaceholders(forWho, SetupConfig.getString(pwdState, "baslik"));
		} else {
			depoStr = F.c(SetupConfig.getString(c, "anaMenu.butonlar.depo.baslik"));
			seviyeStr = F.c(SetupConfig.getString(c, "anaMenu.butonlar.seviye.baslik"));
			pwdStr = F.c(SetupConfig.getString(pwdState, "baslik"));
		}

		ItemStack depo = createItem(
				Material.matchMaterial(SetupConfig.getString(c, "anaMenu.butonlar.depo.item")),
				depoStr);
		ItemStack seviye = createItem(
				Material.matchMaterial(SetupConfig.getString(c, "anaMenu.butonlar.seviye.item")),
				seviyeStr);
		ItemStack sifre = createItem(Material.matchMaterial(SetupConfig.getString(pwdState, "item")), pwdStr);
		// Each button's lore is built the same way: read its aciklama list, transform each line in
		// order, then set it on the fetched ItemMeta. That meta is a copy, so it must be written
		// back with setItemMeta to take effect.
		ItemMeta meta = depo.getItemMeta();

		List<String> descriptions = SetupConfig.getStringList(c, "anaMenu.butonlar.depo.aciklama");
		List<String> lore = new ArrayList<>();
		if (pl.isInstalledPH()) {
			for (String key : descriptions) {
				lore.add(PlaceholderAPI.setPlaceholders(forWho, key));
			}
		} else {
			for (String key : descriptions) {
				lore.add(F.c(key));
			}
		}
		meta.setLore(lore);
		depo.setItemMeta(meta);
		meta = seviye.getItemMeta();
		descriptions = SetupConfig.getStringList(c, "anaMenu.butonlar.seviye.aciklama");
		lore = new ArrayList<>();
		if (pl.isInstalledPH()) {
			for (String key : descriptions) {
				lore.add(PlaceholderAPI.setPlaceholders(forWho, key));
			}
		} else {
			for (String key : descriptions) {
				lore.add(F.c(key));
			}
		}
		meta.setLore(lore);
		seviye.setItemMeta(meta);
		meta = sifre.getItemMeta();
		descriptions = SetupConfig.getStringList(pwdState, "aciklama");
		lore = new ArrayList<>();
		if (pl.isInstalledPH()) {
			for (String key : descriptions) {
				lore.add(PlaceholderAPI.setPlaceholders(forWho, key));
			}
		} else {
			for (String key : descriptions) {
				lore.add(F.c(key));
			}
		}
		meta.setLore(lore);
		sifre.setItemMeta(meta);
		// The three buttons sit at positions (2,2), (2,5) and (2,8) of the menu.
		setItem(depo, 2, 2);
		setItem(seviye, 2, 5);
		setItem(sifre, 2, 8);
		openInventory(forWho);
	}

	@Override
	public String getInventoryTitle() {
		return SetupConfig.getString(Plugin.getConfiguration().getConfig(), "anaMenu.baslik");
	}

	@Override
	public int getInventorySize() {
		return 3;
	}
}
