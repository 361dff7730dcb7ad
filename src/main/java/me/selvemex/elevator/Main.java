/*
 * Plugin entry point. onEnable builds Core, starts the file manager, derives the chat prefix and
 * wires up the command executor and two listeners. It then checks the configured elevator block
 * and disables the plugin if that value is not a block.
 */
package me.selvemex.elevator;

import me.selvemex.elevator.command.ElevatorCommand;
import me.selvemex.elevator.events.JumpEvent;
import me.selvemex.elevator.events.SneakEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static String prefix;

	public static Main plugin;
	private ElevatorCommand commandInstance;

	@Override
	public void onEnable() {
		plugin = this;
		// Core must exist first, because the file manager calls below and the Messages class both
		// read its static getters.
		new Core(this);
		commandInstance = new ElevatorCommand();
		// The prefix below is read from the file manager's config, so it comes after start().
		Core.getFileManager().start();
		// Converts & colour codes, trims, then appends exactly one space, so "&6[Lift]   " becomes
		// "§6[Lift] ".
		prefix = ChatColor.translateAlternateColorCodes('&', Core.getFileManager().getConfig().getString("prefix"))
				.trim() + " ";
		getCommand("elevator").setExecutor(commandInstance);
		Bukkit.getPluginManager().registerEvents(new SneakEvent(), this);
		Bukkit.getPluginManager().registerEvents(new JumpEvent(), this);
		// This reads the plugin's own getConfig(), not the file manager's. Material.getMaterial gives
		// null for a name that is not a Material constant.
		Material elevatorBlock = Material.getMaterial(getConfig().getString("elevator_block"));
		if (elevatorBlock == null || !elevatorBlock.isBlock()) {
			Bukkit.getLogger().warning(
					"You can only use blocks as elevator blocks, " + getConfig().getString("elevator_block") + " is not a valid block. Plugin shutting down.");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}

	@Override
	public void onDisable() {

	}

}
