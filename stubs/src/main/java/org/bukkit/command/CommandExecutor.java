// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
