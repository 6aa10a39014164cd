/*
 * Opens the main storage menu in one of two ways. With no arguments it opens the menu for the
 * sender, who must be a player holding deposistem.depo-ac. Given a player name, it opens the menu
 * for that online player, provided the sender holds deposistem.depo-ac.others.
 */
package me.lanlera.ds.commands;

import me.lanlera.ds.gui.GuiMain;
import me.lanlera.ds.main.Plugin;
import me.lanlera.tools.F;
import me.lanlera.tools.SetupCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDepoAc extends SetupCommand {
	@Override
	public String commandName() {
		return "depo-ac";
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length < 1) {
			if (sender.hasPermission("deposistem.depo-ac")) {
				if (sender instanceof Player) {
					new GuiMain((Player) sender);
				} else {
					sender.sendMessage(F.c(Plugin.getInstance().getConfig().getString("konsoldanKullanilamaz")));
				}
			} else {
				sender.sendMessage(F.c(F.autoConfig("yetkinizYok")));
			}
		} else {
			// The target is looked up before the permission check, so an unknown name gets the
			// oyuncuBulunamadi message even from a sender without the others permission.
			Player p = Bukkit.getPlayer(args[0]);
			if (p != null) {
				if (sender.hasPermission("deposistem.depo-ac.others")) {
					new GuiMain(p);
					sender.sendMessage(F.c(F.autoConfig("menuAcBasarili")));
				} else {
					sender.sendMessage(F.c(F.autoConfig("yetkinizYok")));
				}
			} else {
				sender.sendMessage(F.c(F.autoConfig("oyuncuBulunamadi")));
			}
		}
		return true;
	}
}
