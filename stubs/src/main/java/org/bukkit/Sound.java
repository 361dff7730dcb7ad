// Stand-in for the Bukkit API, written for this plug-in: the sounds it plays.
package org.bukkit;

public enum Sound {
	BAT_TAKEOFF
}
