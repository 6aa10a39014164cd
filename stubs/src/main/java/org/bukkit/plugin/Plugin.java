// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.plugin;

public interface Plugin {
}
