// Stand-in for the Bukkit API and server, written for this plug-in: a world of blocks, AIR until set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	/** The blocks that are set; Block reads and writes it. */
	public final Map<Block, Material> types = new HashMap<Block, Material>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}
}
