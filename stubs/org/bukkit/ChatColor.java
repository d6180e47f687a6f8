/* Stand-in for Bukkit's ChatColor: the colour the plug-in names, and '&' codes turned into '§' codes. */
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {

	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	//Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r) into '§' and that code.
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Keeps an upper-case code as typed; Bukkit lowercases it.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}
}
