// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class RecipeManager {
	private final Set<ResourceLocation> recipeIds = new LinkedHashSet<>();

	public void apply(Map<ResourceLocation, JsonElement> recipeJsons, ResourceManager resourceManager, ProfilerFiller profiler) {
		// Only accumulates ids; Minecraft parses recipes and replaces earlier ones.
		recipeIds.addAll(recipeJsons.keySet());
	}

	public Set<ResourceLocation> getRecipeIds() {
		return recipeIds;
	}
}
