/*
 * Global loot modifier that deletes listed items from generated loot. Its codec reads the standard
 * conditions plus an items list, and doApply filters each generated loot list.
 */
package com.obdalia.no_concentration.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class RemoveItemModifier extends LootModifier {
	/**
	 * codecStart supplies the conditions field. items uses the item registry codec, so every entry
	 * must name a registered item or decoding fails.
	 */
	public static final Codec<RemoveItemModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst).and(ForgeRegistries.ITEMS.getCodec().listOf().fieldOf("items").forGetter(m -> m.itemsToRemove)).apply(inst, RemoveItemModifier::new));
	private final List<Item> itemsToRemove;

	public RemoveItemModifier(LootItemCondition[] conditionsIn, List<Item> itemsToRemove) {
		super(conditionsIn);
		this.itemsToRemove = itemsToRemove;
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		// Filters the list in place and returns that same list. Each stack whose m_41720_ value is
		// in itemsToRemove is dropped whole, whatever its count.
		generatedLoot.removeIf(stack -> itemsToRemove.contains(stack.m_41720_()));

		return generatedLoot;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		return CODEC;
	}
}
