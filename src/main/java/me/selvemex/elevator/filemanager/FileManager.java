/*
 * Prepares the data folder, default config and database.yml, then loads the database and rebuilds
 * each stored elevator and its floors in the ElevatorManager. Rebuilding passes startup as true,
 * so loading never writes back to the file. getConfig and getDatabase return null until start has
 * run. Later edits go through saveDatabase, which writes the whole file.
 */
package me.selvemex.elevator.filemanager;

import java.io.File;
import java.io.IOException;

import me.selvemex.elevator.Core;
import me.selvemex.elevator.Main;
import me.selvemex.elevator.UtilsAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	private Main plugin;
	
	private FileConfiguration config;	
	private FileConfiguration database;
	private File dFile;
	
	public FileManager(Main plugin)
	{
		this.plugin = plugin;
	}
	
	public void start()
	{
		if( !plugin.getDataFolder().exists() ) {
	    plugin.getDataFolder().mkdirs(); }
		plugin.getConfig().options().copyDefaults( true );
	    plugin.saveDefaultConfig();
	    this.config = plugin.getConfig();
		
		dFile = new File( plugin.getDataFolder(), "database.yml");
	    // On failure to create the file, the plugin is disabled.
	    if( !dFile.exists() ) {
	      try {
	        dFile.createNewFile();
	      } catch( IOException e ) {
	        Bukkit.getLogger().warning( "Cannot create database.yml Plugin shutting down." );
	        Bukkit.getServer().getPluginManager().disablePlugin( plugin );
	      } 
	    }
	    this.database = YamlConfiguration.loadConfiguration( dFile );
	    
	    // Each top-level key is one elevator section; the ID comes from its stored elevatorID
	    // field, not from the key.
	    for(String s : getDatabase().getKeys(false))
	    {
	    	Core.getElevatorManager().createElevator(getDatabase().getString(s+".elevatorID"), getDatabase().getString(s+".owner"), true);
	    	for(String f : getDatabase().getStringList(s+".floors"))
	    	{
	    		
	    	// Going through the manager also fills its flat floor list; the first stored floor
	    	// sets the elevator's X/Z column.
	    	Core.getElevatorManager().addFloor(getDatabase().getString(s+".elevatorID"), UtilsAPI.transformStringToLocation(f), true);
	    	}
	    }
		
	}
	
	public FileConfiguration getConfig(){
		return this.config;
	}
	
	public FileConfiguration getDatabase(){
		return this.database;
	}
	
	/**
	 * An IOException is printed rather than thrown, so callers carry on with memory possibly ahead
	 * of the file.
	 */
	public void saveDatabase(){
		try {
			this.database.save(dFile);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	

}
