// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.command;

/** A command declared in plugin.yml; the server hands it the typed command. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
