// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit;

public final class ChatColor {
	/** Turns alt + a colour or format code (0-9, a-f, k-o, r, x) into the section sign and that code. */
	public static String translateAlternateColorCodes(char alt, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == alt && "0123456789abcdefklmnorx".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
