/*
 * Pairs one Decoration with one Material. Both start null and are set independently, so a slot may
 * hold either, both or neither.
 */
package net.ixvotor.decoration;

public final class DecorationSlot{
	
	private Decoration decoration;
	private Material material;
	
	public DecorationSlot(){
		
	}

	public final Decoration getDecoration() {
		return decoration;
	}

	public final void setDecoration(Decoration decoration) {
		this.decoration = decoration;
	}

	public final void setMaterial(Material material) {
		this.material = material;
	}

	public final Material getMaterial() {
		return material;
	}
	
}
