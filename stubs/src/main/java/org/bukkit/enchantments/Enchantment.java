// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new HashMap<>();
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
		BY_NAME.put(name, this);
	}

	public String getName() {
		return name;
	}

	public static Enchantment getByName(String name) {
		return BY_NAME.get(name);
	}
}
