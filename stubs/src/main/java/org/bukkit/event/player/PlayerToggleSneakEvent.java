// Stand-in for the Bukkit API, written for this plug-in: a player starts or stops sneaking; it is
// fired before the player's state flips.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
	public PlayerToggleSneakEvent(Player player) {
		super(player);
	}
}
