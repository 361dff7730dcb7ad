/*
 * Holds the three managers in static fields so any class can reach them through the static
 * getters. The fields stay null until the constructor has run once.
 */
package me.selvemex.elevator;

import me.selvemex.elevator.command.LanguageManager;
import me.selvemex.elevator.elevator.ElevatorManager;
import me.selvemex.elevator.filemanager.FileManager;

public class Core {
	private Main plugin;
	private static FileManager fileManager;
	private static ElevatorManager elevatorManager;
	private static LanguageManager languageManager;
	
	/**
	 * Each new Core replaces all three static managers, so building it again discards the earlier
	 * managers and whatever state they held.
	 */
	public Core(Main pluginInstance) {
		plugin = pluginInstance;
		fileManager = new FileManager(plugin);
		elevatorManager = new ElevatorManager();
		languageManager = new LanguageManager();
	}
	
	public static FileManager getFileManager() {
		return fileManager;
	}
	
	public static ElevatorManager getElevatorManager() {
		return elevatorManager;
	}
	
	public static LanguageManager getLanguageManager() {
		return languageManager;
	}

}
