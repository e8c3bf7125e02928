// Stand-in for Minecraft's RegistryOps.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public final class RegistryOps<T> implements DynamicOps<T> {
	public static <T> RegistryOps<T> create(DynamicOps<T> ops, HolderLookup.Provider registries) {
		// Both arguments are ignored, unlike Minecraft's.
		return new RegistryOps<>();
	}
}
