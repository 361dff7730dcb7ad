/*
 * Handles the elevator command for players only and picks a subcommand from the first argument,
 * ignoring case. Each branch checks a permission and that an elevator ID follows, then queries
 * ElevatorManager and replies with a Messages string. The floor subcommands act on the block
 * directly under the player's feet. Console senders get a fixed red message.
 */
package me.selvemex.elevator.command;

import me.selvemex.elevator.Core;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ElevatorCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("elevator")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "You can only use elevator commands ingame!");
				return true;
			}
			Player player = (Player) sender;
			// With no arguments the help lines are sent. An unrecognised first argument matches no
			// branch and sends nothing.
			if (args.length == 0) {
				Messages.help(player);
			} else if (args[0].equalsIgnoreCase("create")) {
				if (player.hasPermission("elevator.create")) {
					// Any count other than one means an ID is in args[1]; further arguments are
					// ignored.
					if (args.length != 1) {
						if (!Core.getElevatorManager().elevatorExists(args[1])) {
							Core.getElevatorManager().createElevator(args[1], player.getName(), false);
							player.sendMessage(Messages.elevatorCreated(args[1]));
						} else {
							player.sendMessage(Messages.elevatorAlreadyExists(args[1]));
						}
					} else {
						player.sendMessage(Messages.noElevatorIDOnCreate());
					}
				} else {
					player.sendMessage(Messages.noPermission());
				}
			} else if (args[0].equalsIgnoreCase("addfloor")) {
				if (player.hasPermission("elevator.addfloor")) {
					if (args.length != 1) {
						// The checks run in order: the block type, then that the elevator exists,
						// then isOnTop, then floorExists for that block. The first check that
						// fails decides the reply.
						if (player.getLocation().add(0, -1, 0).getBlock().getType() == Core.getElevatorManager()
								.getElevatorBlock()) {
							if (Core.getElevatorManager().elevatorExists(args[1])) {
								if (Core.getElevatorManager().isOnTop(args[1],
										player.getLocation().add(0, -1, 0))) {
									if (!Core.getElevatorManager()
											.floorExists(player.getLocation().add(0, -1, 0))) {
										Core.getElevatorManager().addFloor(args[1], player.getLocation().add(0, -1, 0),
												false);
										player.sendMessage(Messages.floorAdded(args[1]));
									} else {
										player.sendMessage(Messages.floorAlreadyExists());
									}
								} else {
									player.sendMessage(Messages.notOnTop());
								}
							} else {
								player.sendMessage(Messages.elevatorNotExists(args[1]));
							}
						} else {
							player.sendMessage(Messages.onlyElevatorBlock());
						}
					} else {
						player.sendMessage(Messages.noElevatorIDOnFloor());
					}
				} else {
					player.sendMessage(Messages.noPermission());
				}
			} else if (args[0].equalsIgnoreCase("delete")) {
				if (player.hasPermission("elevator.delete")) {
					if (args.length != 1) {
						if (Core.getElevatorManager().elevatorExists(args[1])) {
							Core.getElevatorManager().deleteElevator(args[1]);
							player.sendMessage(Messages.elevatorDeleted(args[1]));
						} else {
							player.sendMessage(Messages.elevatorNotExistsOnDelete(args[1]));
						}
					} else {
						player.sendMessage(Messages.noElevatorIDOnDelete());
					}
				} else {
					player.sendMessage(Messages.noPermission());
				}
			} else if (args[0].equalsIgnoreCase("removefloor")) {
				if (player.hasPermission("elevator.removefloor")) {
					if (args.length != 1) {
						if (Core.getElevatorManager().elevatorExists(args[1])) {
							// Only the block under the player is matched, so the player must stand
							// on a floor to remove it.
							if (Core.getElevatorManager().elevatorHasFloor(args[1],
									player.getLocation().add(0, -1, 0))) {
								Core.getElevatorManager().removeFloor(args[1], player.getLocation().add(0, -1, 0));
								player.sendMessage(Messages.floorDeleted(args[1]));
							} else {
								player.sendMessage(Messages.hasNoFloorHere(args[1]));
							}
						} else {
							player.sendMessage(Messages.elevatorNotExistsOnFloorRemove(args[1]));
						}
					} else {
						player.sendMessage(Messages.noElevatorIDOnFloorRemove());
					}
				} else {
					player.sendMessage(Messages.noPermission());
				}
			} else if (args[0].equalsIgnoreCase("list")) {
				// With a name argument, the sender needs elevator.list.other and playerHasElevator
				// must accept that name. Without one, elevator.list is enough to show the sender's
				// own elevators.
				if (args.length != 1) {
					if (player.hasPermission("elevator.list.other")) {
						if (Core.getElevatorManager().playerHasElevator(args[1])) {
							Messages.list(player, args[1]);
						} else {
							player.sendMessage(Messages.playerHasNoElevators(args[1]));
						}
					} else {
						player.sendMessage(Messages.noPermission());
					}
				} else {
					if (player.hasPermission("elevator.list")) {
						Messages.list(player, null);
					} else {
						player.sendMessage(Messages.noPermission());
					}
				}
			} else if (args[0].equalsIgnoreCase("info")) {
				if (args.length != 1) {
					if (Core.getElevatorManager().elevatorExists(args[1])) {
						// Ownership is an exact, case-sensitive name match. Owners need
						// elevator.info; anyone else needs elevator.info.other.
						if (Core.getElevatorManager().getElevator(args[1]).getOwner().equals(player.getName())) {
							if (player.hasPermission("elevator.info")) {
								Messages.info(player, args[1]);
							} else {
								player.sendMessage(Messages.noPermission());
							}
						} else {
							if (player.hasPermission("elevator.info.other")) {
								if (Core.getElevatorManager().elevatorExists(args[1])) {
									Messages.info(player, args[1]);
								} else {
									player.sendMessage(Messages.playerHasNoElevators(args[2]));
								}
							} else {
								player.sendMessage(Messages.noPermission());
							}
						}
					} else {
						player.sendMessage(Messages.elevatorNotExistsOnInfo(args[1]));
					}
				} else {
					player.sendMessage(Messages.noElevatorIDOnInfo());
				}
			}
		}
		// Returning true stops Bukkit from printing the command's usage text, whatever the input.
		return true;
	}
}
