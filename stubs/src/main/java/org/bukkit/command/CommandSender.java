// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	boolean hasPermission(String node);

	void sendMessage(String message);
}
