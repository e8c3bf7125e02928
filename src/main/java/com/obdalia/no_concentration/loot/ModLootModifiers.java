/*
 * Declares the deferred register for global loot modifier codecs under the mod's namespace and
 * adds the remove_item codec. Loot modifier JSON of type no_concentration:remove_item then decodes
 * to RemoveItemModifier.
 */
package com.obdalia.no_concentration.loot;

import com.mojang.serialization.Codec;
import com.obdalia.no_concentration.NoConcentration;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
	public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, NoConcentration.MOD_ID);

	public static final RegistryObject<Codec<? extends IGlobalLootModifier>> REMOVE_ITEM = LOOT_MODIFIER_SERIALIZERS.register("remove_item", () -> RemoveItemModifier.CODEC);
}
