/*
 * Handles depo-reload: a sender with deposistem.depo-yenile triggers SetupConfig.reloadConfig and
 * gets the yenileBasarili message; anyone else gets yetkinizYok.
 */
package me.lanlera.ds.commands;

import me.lanlera.ds.main.SetupConfig;
import me.lanlera.tools.F;
import me.lanlera.tools.SetupCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandDepoYenile extends SetupCommand {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("deposistem.depo-yenile")) {
			SetupConfig.reloadConfig();
			sender.sendMessage(F.c(F.autoConfig("yenileBasarili")));
		} else {
			sender.sendMessage(F.c(F.autoConfig("yetkinizYok")));
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}

	@Override
	public String commandName() {
		return "depo-reload";
	}

}
