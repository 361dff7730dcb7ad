// Stand-in for the Bukkit API, written for this plug-in: handlers run from the first to the last.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
