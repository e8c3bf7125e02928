/*
 * Mixin into the loot table JSON deserializer that runs the removed-item filter at the head of
 * deserialize. The table that vanilla then builds never contains entries for those items.
 */
package com.obdalia.no_concentration.mixins;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.obdalia.no_concentration.NoConcentration;
import com.obdalia.no_concentration.loot.LootTableJsonFilter;

import java.lang.reflect.Type;

import net.minecraft.world.level.storage.loot.LootTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LootTable.Serializer.class)
public class LootTableSerializerMixin {
	private static final Logger LOGGER = LoggerFactory.getLogger(NoConcentration.MOD_ID);

	// Edits the raw loot table JSON in place before vanilla parses it.
	@Inject(method = "deserialize", at = @At("HEAD"))
	private void concentration$stripRemovedItems(JsonElement json, Type type, JsonDeserializationContext context, CallbackInfoReturnable<LootTable> cir) {
		// The injection does not cancel, so vanilla goes on to parse the json this call has
		// already mutated. The boolean only decides whether to log.
		if (LootTableJsonFilter.stripRemovedItems(json)) {
			LOGGER.debug("Stripped removed items from a loot table");
		}
	}
}
