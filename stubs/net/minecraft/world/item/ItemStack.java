// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item m_41720_() {
		return item;
	}

	@Override
	public String toString() {
		// Prints only the id, without Minecraft's count.
		return item.id().toString();
	}
}
