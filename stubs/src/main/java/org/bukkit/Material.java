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

	/** The constant with exactly this name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

	public boolean isBlock() {
		return block;
	}
}
