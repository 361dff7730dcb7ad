/*
 * Keeps all elevators plus one flat list of every floor block across them, so event handlers can
 * test whether a block is any floor without knowing its elevator. Adding and removing floors
 * updates both the Elevator and the flat list, keeping them in step. ID lookups ignore case and
 * return the first match; getElevator returns null when nothing matches, and the methods built on
 * it expect the ID to exist. The elevator block material is read from config once, at
 * construction.
 */
package me.selvemex.elevator.elevator;

import java.util.ArrayList;
import java.util.List;

import me.selvemex.elevator.Core;
import me.selvemex.elevator.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class ElevatorManager {

	private List<Elevator> elevators;
	/**
	 * Every floor block of every elevator; each add or remove here also changes the owning
	 * elevator's own list.
	 */
	private List<Block> floors;
	private Material elevatorBlock;
	
	public ElevatorManager(){
		
		this.elevators = new ArrayList<Elevator>();
		this.floors = new ArrayList<Block>();
		// "elevator_block" must name a Material constant exactly; any other name leaves it null, and
		// Main then disables the plugin.
		this.elevatorBlock = Material.getMaterial(Main.plugin.getConfig().getString("elevator_block"));
	}


	/**
	 * Adds without checking for an existing ID.
	 */
	public void createElevator(String elevatorID, String owner, boolean startup){
		
		elevators.add(new Elevator(elevatorID, owner, startup));
		
	}
	
	
	
	
	
	/**
	 * getElevator returns null for an unknown ID, so the elevator must already exist.
	 */
	public void addFloor(String elevatorID, Location floor, boolean startup){
		getElevator(elevatorID).addFloor(floor, startup);
		floors.add(floor.getBlock());
	}
	
	public void deleteElevator(String elevatorID){
		// The stored key is the ID as created; IDs typed in commands match it ignoring case.
		elevatorID = getElevator(elevatorID).getElevatorID();
		// Each of the elevator's floors leaves the flat list before the elevator is dropped, then
		// its whole database section is cleared and saved.
		for(Block b : getElevator(elevatorID).getFloors())
		{
			floors.remove(b);
		}
		elevators.remove(getElevator(elevatorID));
		
		Core.getFileManager().getDatabase().set(elevatorID, null);
		Core.getFileManager().saveDatabase();
	}
	
	public void removeFloor(String elevatorID, Location floor){
		getElevator(elevatorID).removeFloor(floor);
		floors.remove(floor.getBlock());
	}
	
	/**
	 * Matches by Block equality against this elevator's floors only, unlike floorExists, which
	 * checks all elevators.
	 */
	public boolean elevatorHasFloor(String elevatorID, Location floor){
		
		for(Block loc : getElevator(elevatorID).getFloors()){
			if(floor.getBlock().equals(loc))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean floorExists(Location loc){
		for(Block b : floors){
			if(loc.getBlock().equals(b)){
				return true;
			}
		}
		return false;
	}
	
	public boolean elevatorExists(String elevatorID){
		for(Elevator e : elevators){
			if(e.getElevatorID().equalsIgnoreCase(elevatorID)){
				return true;
			}
		}
		return false;
		
	}
	
	public Elevator getElevator(String elevatorID){
		for(Elevator e : elevators)
		{
			if(e.getElevatorID().equalsIgnoreCase(elevatorID)){
				return e;
			}
		}
		return null;		
	}
	
	public Material getElevatorBlock(){
		return elevatorBlock;
	}
	
	/**
	 * A location qualifies when the elevator has no floors yet, or when its block X and Z equal
	 * those set by the first floor; Y is ignored. Example: first floor at (10, 64, -5); (10, 80,
	 * -5) returns true, (11, 80, -5) false.
	 */
	public boolean isOnTop(String elevatorID, Location loc){
		if(!getElevator(elevatorID).hasFloors()){
			return true;
		}
		System.out.println(loc.getBlockX());
		System.out.println(getElevator(elevatorID).getX());
		System.out.println(loc.getBlockZ());
		System.out.println(getElevator(elevatorID).getZ());
		
		if(loc.getBlockX() == getElevator(elevatorID).getX() && loc.getBlockZ() == getElevator(elevatorID).getZ()){
			return true;
		}
		
		return false;
		
	}
	
	public List<Elevator> getElevators(){
		return elevators;
	}
	
	/**
	 * Compares owner names ignoring case.
	 */
	public boolean playerHasElevator(String playerName){
		for(Elevator e : elevators){
			if(e.getOwner().equalsIgnoreCase(playerName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Scans each elevator's floors in order and returns the first that contains the block, or
	 * null.
	 */
	public Elevator getElevatorByBlock(Block b){
		for(Elevator el : elevators)
		{
			for(Block bl : el.getFloors()){
				if(bl.equals(b)){
					return el;
				}
			}
		}
		return null;
	}

	
}
