/*
 * Moves a player up to the next floor of the same elevator when they jump while standing on the
 * elevator block. A jump is taken as being on the ground while the move's Y rises. The column
 * above the standing block is scanned upward, and the first block that is a registered floor of
 * the same elevator receives the player.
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
import org.bukkit.event.player.PlayerMoveEvent;

public class JumpEvent implements Listener{
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerMove(PlayerMoveEvent e){
	
	Player p = e.getPlayer();
	// The block directly under the player's feet.
	Location loc = p.getLocation().add(0,-1,0);
	Block b = loc.getBlock();
	
	Location from = e.getFrom();
	Location to = e.getTo();
	
	if(p.isOnGround())
	{
		
	if(b.getType() == Core.getElevatorManager().getElevatorBlock() && from.getY() < to.getY()){
		// Scans from one above the standing block up to Y 244; elevator-material blocks that are
		// not floors of this elevator are passed over.
		for(int i = b.getLocation().getBlockY()+1; i < 245; i++){
			
			Location l = new Location(loc.getWorld(),loc.getX(),i,loc.getZ(), loc.getYaw(), loc.getPitch());
			Block tempB = l.getBlock();
			
			// The standing block must itself be a registered floor, or el would be null.
			if(tempB.getType() == Core.getElevatorManager().getElevatorBlock() && Core.getElevatorManager().floorExists(loc)){
				Elevator el = Core.getElevatorManager().getElevatorByBlock(loc.getBlock());
				
				
				if(Core.getElevatorManager().floorExists(l) && el.getElevatorID().equals(Core.getElevatorManager().getElevatorByBlock(tempB).getElevatorID())){
				// Lands one block above the found floor, keeping the player's exact X, Z, yaw and
				// pitch.
				l.add(0,1,0);
				p.teleport(l);
				p.playSound(l, Sound.BAT_TAKEOFF, 10, 10);
				return;
				}
				
			}
			
		}
	}
	
	
	
	} 
	}

}
