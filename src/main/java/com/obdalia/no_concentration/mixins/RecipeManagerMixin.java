/*
 * Mixin into the recipe manager's apply step that deletes matching entries from the id-to-JSON map
 * before any recipe is built. It decides each entry with RemovedContent's id and result checks.
 */
package com.obdalia.no_concentration.mixins;

import com.google.gson.JsonElement;
import com.obdalia.no_concentration.NoConcentration;
import com.obdalia.no_concentration.RemovedContent;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.RecipeManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecipeManager.class)
public class RecipeManagerMixin {
	private static final Logger LOGGER = LoggerFactory.getLogger(NoConcentration.MOD_ID);

	// Drops removed recipes from the loaded JSON map before the manager builds them.
	@Inject(method = "apply", at = @At("HEAD"))
	private void concentration$removeRecipes(Map<ResourceLocation, JsonElement> recipeJsons, ResourceManager resourceManager, ProfilerFiller profiler, CallbackInfo ci) {
		if (recipeJsons.isEmpty()) {
			return;
		}

		// Removing through entrySet edits the passed map itself, so the rest of apply sees neither
		// the dropped id nor its JSON.
		recipeJsons.entrySet().removeIf(entry -> {
			// Both key and value are passed, so a recipe is dropped either for its id or because
			// its result item is a removed item.
			boolean removed = RemovedContent.isRemovedRecipe(entry.getKey(), entry.getValue());
			if (removed) {
				LOGGER.debug("Dropping removed recipe {}", entry.getKey());
			}

			return removed;
		});
	}
}
