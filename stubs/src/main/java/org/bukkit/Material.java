// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit;

import java.util.Locale;

/** The materials that config.yml, the README's run and the tests use. */
public enum Material {
	ARROW, BARRIER, CHEST, DIAMOND, DIAMOND_SWORD, EXPERIENCE_BOTTLE, NAME_TAG, OAK_DOOR, PAPER, STONE,
	WHITE_STAINED_GLASS_PANE;

	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
