/*
 * Moves a player down to the nearest lower floor of the same elevator when they start sneaking on
 * the elevator block, scanning the column downward for the first registered floor belonging to the
 * same elevator as the block underfoot.
 */
package me.selvemex.elevator.events;

import me.selvemex.elevator.Core;
import me.selvemex.elevator.elevator.Elevator;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class SneakEvent implements Listener {

	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerToggleSneak(PlayerToggleSneakEvent e){ 
	
		Player player = e.getPlayer();
		Location loc = player.getLocation().add(0,-1,0);
		Block b = loc.getBlock();
		
		// player.isSneaking() still reports the state before the toggle, so false means sneaking
		// is starting.
		if(!player.isSneaking() && b.getType() == Core.getElevatorManager().getElevatorBlock()){
			
			// Starts one below the standing block and goes down to Y 1, so the first match is the
			// nearest floor below.
			for(int i = loc.getBlockY()-1; i > 0; i--){
				
				Location l = new Location(loc.getWorld(),loc.getX(),i,loc.getZ(), loc.getYaw(), loc.getPitch());
				Block tempB = l.getBlock();
				
				if(tempB.getType() == Core.getElevatorManager().getElevatorBlock() && Core.getElevatorManager().floorExists(loc)){
					Elevator el = Core.getElevatorManager().getElevatorByBlock(loc.getBlock());
					
					
					// The target must be a floor of the same elevator, checked by exact ID
					// equality.
					if(Core.getElevatorManager().floorExists(l) && el.getElevatorID().equals(Core.getElevatorManager().getElevatorByBlock(tempB).getElevatorID())){
					// Lands on top of the target floor.
					l.add(0,1,0);
					player.teleport(l);
					player.playSound(l, Sound.BAT_TAKEOFF, 10, 10);
					return;
					}
					
				}
				
			}
			
		} 
	}

}
