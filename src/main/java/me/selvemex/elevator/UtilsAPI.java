/*
 * Converts block locations to and from the semicolon-separated text form "world;x;y;z;".
 */
package me.selvemex.elevator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class UtilsAPI {
	/**
	 * Uses block coordinates, so fractions are floored away: a location in world at (10.7, 64,
	 * -5.2) gives "world;10;64;-6;".
	 */
	public static String transformLocationToString(Location loc) {
		StringBuilder str = new StringBuilder();
		str.append(loc.getWorld().getName() + ";");
		str.append(loc.getBlockX() + ";");
		str.append(loc.getBlockY() + ";");
		str.append(loc.getBlockZ() + ";");
		return str.toString();
	}
	
	public static Location transformStringToLocation(String str) {
		// The trailing semicolon adds no fifth element, because String.split drops trailing empty
		// strings.
		String[] split = str.split(";");
		World world = Bukkit.getWorld(split[0]);
		int x = Integer.parseInt(split[1]);
		int y = Integer.parseInt(split[2]);
		int z = Integer.parseInt(split[3]);
		return new Location(world, x, y, z);
	}
}
