// Stand-in for the Bukkit API and server, written for this plug-in: a player in the world.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private Location location;
	private boolean sneaking;
	/** The permissions given; "*" gives all of them. */
	public final Set<String> permissions = new HashSet<String>();

	public Player(String name, Location location, PrintStream out) {
		super(name, out);
		this.location = location;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission) || permissions.contains("*");
	}

	/** A copy: moving it does not move the player. */
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}

	/** On the ground while the block under the feet is not AIR. */
	public boolean isOnGround() {
		return getLocation().add(0, -1, 0).getBlock().getType() != Material.AIR;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean teleport(Location location) {
		this.location = location;
		out.println("* " + getName() + " is at " + location);
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("* " + getName() + " hears " + sound);
	}
}
