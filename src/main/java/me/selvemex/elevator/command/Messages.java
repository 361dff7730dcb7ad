/*
 * Builds every chat reply from the config's messages section. Each lookup converts & colour codes
 * and fills bracketed placeholders such as [elevatorID] with replace, and most single-line replies
 * start with Main.prefix. The info, list and help methods instead send several lines straight to
 * the player, with the prefix only on the first. All methods use one static config reference and
 * look up elevator data through Core's ElevatorManager where needed.
 */
package me.selvemex.elevator.command;

import me.selvemex.elevator.Core;
import me.selvemex.elevator.Main;
import me.selvemex.elevator.elevator.Elevator;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Messages {
	/**
	 * Set once, when Messages is first initialised, so Core must be constructed before any method
	 * here runs. Main.prefix, by contrast, is read on every call.
	 */
	private static FileConfiguration config = Core.getFileManager().getConfig();

	/**
	 * Unlike the other replies, this one carries no prefix.
	 */
	public static String noPermission() {
		return ChatColor.translateAlternateColorCodes('&', config.getString("messages.no_permission"));
	}
	public static String noElevatorIDOnCreate() {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.create_elevator.no_elevatorID"));
	}
	
	public static String elevatorAlreadyExists(String elevatorID) {
		// Colour codes are converted before the ID is inserted, so & codes inside an ID stay
		// literal: ID "a&cb" is shown as "a&cb".
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.create_elevator.elevator_already_exists")).replace("[elevatorID]", elevatorID);
	}
	
	public static String noElevatorIDOnFloor() {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.add_elevator_floor.no_elevatorID"));
	}
	
	public static String floorAlreadyExists() {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.add_elevator_floor.floor_already_exists"));
	}
	
	public static String onlyElevatorBlock() {
		// The placeholder shows the Material constant name, for example STONE when that is the
		// elevator block.
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.add_elevator_floor.only_elevator_block")).replace("[elevatorBlock]", Core.getElevatorManager().getElevatorBlock().toString());
	}
	
	public static String elevatorNotExists(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.add_elevator_floor.elevator_not_exists")).replace("[elevatorID]", elevatorID);
	}
	
	public static String elevatorCreated(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.create_elevator.elevator_created")).replace("[elevatorID]", elevatorID);
	}
	
	public static String floorAdded(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.add_elevator_floor.floor_created")).replace("[elevatorID]", elevatorID);
	}
	
	public static String noElevatorIDOnDelete() {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.delete_elevator.no_elevatorID"));
	}
	
	public static String elevatorNotExistsOnDelete(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.delete_elevator.elevator_not_exists")).replace("[elevatorID]", elevatorID);
	}
	
	public static String elevatorDeleted(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.delete_elevator.elevator_deleted")).replace("[elevatorID]", elevatorID);
	}
	
	public static String noElevatorIDOnFloorRemove() {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.remove_floor.no_elevatorID"));
	}
	
	public static String hasNoFloorHere(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.remove_floor.has_no_floor")).replace("[elevatorID]", elevatorID);
	}
	
	public static String elevatorNotExistsOnFloorRemove(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.remove_floor.elevator_not_exists")).replace("[elevatorID]", elevatorID);
	}
	
	public static String floorDeleted(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.remove_floor.floor_deleted")).replace("[elevatorID]", elevatorID);
	}
	
	public static String noElevatorIDOnInfo() {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.info.no_elevatorID"));
	}
	
	public static String elevatorNotExistsOnInfo(String elevatorID) {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.info.elevator_not_exists")).replace("[elevatorID]", elevatorID);
	}
	
	public static String notOnTop() {
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.add_elevator_floor.not_on_top"));
	}
	
	public static String playerHasNoElevators(String playerName) {
		// [playerName] is filled with the name exactly as the sender typed it.
		return Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.list.player_no_elevators")).replace("[playerName]", playerName);
	}
	
	//Info
	@SuppressWarnings("deprecation")
	public static void info(Player player, String elevatorID) {
		// count only tells the first template line from the rest; it is not used for anything
		// else.
		int count = 1;
		// Reads the messages.info.info string list, one chat line per entry; an empty list sends
		// nothing.
		for (String s : config.getStringList("messages.info.info")) {
			if (count == 1) {
				if (s.contains("[floorsLocations]")) {
					// On the first line, the template text itself is still sent, with its placeholders
					// replaced and [floorsLocations] left out, and the floor list follows it.
					player.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', s).replace("[floorsLocations]", "").replace("[elevatorID]", elevatorID).replace("[floorsCount]", Core.getElevatorManager().getElevator(elevatorID).getFloors().size() + "").replace("[elevatorOwner]", Core.getElevatorManager().getElevator(elevatorID).getOwner()));
					// Each floor line shows the world name and block X, Y, Z, numbered from 1 in
					// getFloors order, such as "1 - World: world X: 10 Y: 64 Z: -6".
					int a = 1;
					for (Block b : Core.getElevatorManager().getElevator(elevatorID).getFloors()) {
						player.sendMessage(ChatColor.GOLD + "" + a + ChatColor.GRAY + " - " + ChatColor.AQUA + "World: " + ChatColor.GREEN + b.getLocation().getWorld().getName() + ChatColor.AQUA + " X: " + ChatColor.GREEN + b.getLocation().getBlockX() + ChatColor.AQUA + " Y: " + ChatColor.GREEN + b.getLocation().getBlockY() + ChatColor.AQUA + " Z: " + ChatColor.GREEN + b.getLocation().getBlockZ());
						a++;
					}
				} else {
					// [floorsCount] is the size of getFloors(), for example 3 for three floors.
					// The elevator is looked up again for each placeholder.
					player.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', s).replace("[elevatorID]", elevatorID).replace("[floorsCount]", Core.getElevatorManager().getElevator(elevatorID).getFloors().size() + "").replace("[elevatorOwner]", Core.getElevatorManager().getElevator(elevatorID).getOwner()));
				}
				count++;
				continue;
			} else {
				// On later lines the template text is dropped and only the floor list is sent. A
				// second line "Floors: [floorsLocations]" therefore yields just the numbered
				// floors, without "Floors:".
				if (s.contains("[floorsLocations]")) {
					int a = 1;
					for (Block b : Core.getElevatorManager().getElevator(elevatorID).getFloors()) {
						player.sendMessage(ChatColor.GOLD + "" + a + ChatColor.GRAY + " - " + ChatColor.AQUA + "World: " + ChatColor.GREEN + b.getLocation().getWorld().getName() + ChatColor.AQUA + " X: " + ChatColor.GREEN + b.getLocation().getBlockX() + ChatColor.AQUA + " Y: " + ChatColor.GREEN + b.getLocation().getBlockY() + ChatColor.AQUA + " Z: " + ChatColor.GREEN + b.getLocation().getBlockZ());
						a++;
					}
					count++;
					continue;
				} else {
					// Lines after the first get no prefix.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', s).replace("[elevatorID]", elevatorID).replace("[floorsCount]", Core.getElevatorManager().getElevator(elevatorID).getFloors().size() + "").replace("[elevatorOwner]", Core.getElevatorManager().getElevator(elevatorID).getOwner()));
				}
				count++;
				continue;
			}
		}
	}
	
	//List
	public static void list(Player player, String owner) {
		// i counts only matching elevators, so [count] runs 1, 2, 3 over that owner's elevators,
		// whatever their position in getElevators().
		int i = 1;
		// A null owner lists the sender's own elevators. Owner names are compared ignoring case,
		// so "Owner" matches an elevator stored under "owner".
		if (owner == null) {
			player.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.list.owner_template")).replace("[elevatorOwner]", player.getName()));
					for (Elevator e : Core.getElevatorManager().getElevators()) {
						if (e.getOwner().equalsIgnoreCase(player.getName())) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.list.elevator_template")).replace("[elevatorID]", e.getElevatorID()).replace("[count]", i + ""));
							i++;
						}
					}
			
		} else {
			// The header shows the owner name as typed, while the match below ignores case.
			player.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', config.getString("messages.list.owner_template")).replace("[elevatorOwner]", owner));
			for (Elevator e : Core.getElevatorManager().getElevators()) {
				if (e.getOwner().equalsIgnoreCase(owner)) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.list.elevator_template")).replace("[elevatorID]", e.getElevatorID()).replace("[count]", i + ""));
					i++;
				}
			}
		}
	}
	//Help
	public static void help(Player player) {
		// Sends the messages.no_args lines in order, with the prefix on the first only; an empty
		// list sends nothing.
		int i = 1;
		for (String s : config.getStringList("messages.no_args")) {
			if (i == 1) {
				player.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', s));
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
			}
			i++;
		}
	}
}
