// Stand-in for the Bukkit API, written for this plug-in: a handful of blocks and one item.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND_BLOCK, DIAMOND(false);

	private final boolean block;

	Material() {
		this(true);
	}

	Material(boolean block) {
		this.block = block;
	}

	public boolean isBlock() {
		return block;
	}
}
