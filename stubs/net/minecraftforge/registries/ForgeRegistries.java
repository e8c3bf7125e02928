// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
	public static final ForgeRegistries ITEMS = new ForgeRegistries();

	public Codec<Item> getCodec() {
		return json -> new Item(ResourceLocation.parse(json.getAsString()));
	}

	public static final class Keys {
		/**
		 * A plain map here; Forge's Keys holds registry keys instead.
		 */
		public static final Map<ResourceLocation, Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new LinkedHashMap<>();
	}
}
