// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.event;

public interface Listener {
}
