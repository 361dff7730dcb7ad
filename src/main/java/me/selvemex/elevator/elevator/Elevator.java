/*
 * Holds one elevator's in-memory state (its ID, owner, floor blocks and the X/Z column set by its
 * first floor) and mirrors edits into the database YAML under a section keyed by the ID. The
 * startup flag separates loading, which only fills memory, from live edits, which also write and
 * save the database.
 */
package me.selvemex.elevator.elevator;

import java.util.ArrayList;
import java.util.List;

import me.selvemex.elevator.Core;
import me.selvemex.elevator.UtilsAPI;
import me.selvemex.elevator.filemanager.FileManager;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class Elevator {

	
	private String elevatorID;
	private String owner;
	private List<Block> floors;
	private boolean hasFloors;	
	/**
	 * x and z are set from the floor added while the elevator has none, and
	 * ElevatorManager.isOnTop compares later floors against them.
	 */
	private int x;
	private int z;
	
	FileManager fManager = Core.getFileManager();
	
	public Elevator(String elevatorID, String owner, boolean startup)
	{
		this.elevatorID = elevatorID;
		this.owner = owner;
		floors = new ArrayList<Block>();
		hasFloors = false;
		// At startup the data already comes from the database, so nothing is written; otherwise ID
		// and owner are stored only when no section with this ID exists yet.
		if(!startup)
		{
		if(!fManager.getDatabase().contains(elevatorID)){
			fManager.getDatabase().set(elevatorID+".elevatorID", elevatorID);
			fManager.getDatabase().set(elevatorID+".owner", owner);
			fManager.saveDatabase();
			}
		}
	}
	
	public void addFloor(Location floor, boolean startup){
		// After every floor is removed, hasFloors is false again, so the next added floor resets
		// the column.
		if(!hasFloors){
		this.x = floor.getBlockX();
		this.z = floor.getBlockZ();
		
		}
		floors.add(floor.getBlock());
		hasFloors = true;
		if(!startup){
			
			// Floors are stored as strings from UtilsAPI.transformLocationToString; the first
			// creates the list, later ones read, append and write it back, saving each time.
			if(!(fManager.getDatabase().contains(elevatorID+".floors"))){
				List<String> f = new ArrayList<String>();
				f.add(UtilsAPI.transformLocationToString(floor));
				fManager.getDatabase().set(elevatorID+".floors", f);
				fManager.saveDatabase();
			}
			else
			{
				List<String> f = fManager.getDatabase().getStringList(elevatorID+".floors");
				f.add(UtilsAPI.transformLocationToString(floor));
				fManager.getDatabase().set(elevatorID+".floors", f);
				fManager.saveDatabase();
				
			}
			
		}
	}
	
	public void removeFloor(Location floor){
		// Removal uses Block equality; emptying the list clears hasFloors.
		floors.remove(floor.getBlock());
		if(floors.isEmpty())
		{
			hasFloors = false;
		}
		// A stored list of one entry clears the whole floors key; otherwise the matching string is
		// removed by equality, so it must format exactly as when added.
		if(fManager.getDatabase().getStringList(elevatorID+".floors").size() == 1)
		{
			fManager.getDatabase().set(elevatorID+".floors", null);
			fManager.saveDatabase();
			
		}
		else
		{
		List<String> f = fManager.getDatabase().getStringList(elevatorID+".floors");
		f.remove(UtilsAPI.transformLocationToString(floor));
		fManager.getDatabase().set(elevatorID+".floors", f);
		fManager.saveDatabase();
		}
		
		
	}
	
	public String getElevatorID()
	{
		return elevatorID;
	}
	public String getOwner()
	{
		return owner;
	}
	/**
	 * Returns the live list, which ElevatorManager iterates directly.
	 */
	public List<Block> getFloors()
	{
		return floors;
	}
	public boolean hasFloors()
	{
		return hasFloors;
	}
	public int getX()
	{
		return x;
	}
	public int getZ()
	{
		return z;
	}
	
	
}
