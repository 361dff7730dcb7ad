// Stand-in for the Bukkit API, written for this plug-in: the colours it uses and the '&' codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), RED('c'), GOLD('6'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altChar into the colour sign where a colour or format code follows it. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
