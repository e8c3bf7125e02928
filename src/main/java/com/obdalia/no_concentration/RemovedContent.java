/*
 * Holds the item and recipe ids this mod removes and answers whether an item id or a recipe
 * matches them. A recipe matches by its id or by its JSON result. The loot filter and recipe mixin
 * call these checks.
 */
package com.obdalia.no_concentration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Centralizes the Concentration content that this mod intentionally removes.
 */
public final class RemovedContent {
	public static final String CONCENTRATION_AMULET = "irons_spellbooks:concentration_amulet";
	public static final ResourceLocation CONCENTRATION_AMULET_RECIPE = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "concentration_amulet");

	private static final Set<ResourceLocation> REMOVED_RECIPES = Set.of(CONCENTRATION_AMULET_RECIPE);
	private static final Set<String> REMOVED_ITEMS = Set.of(CONCENTRATION_AMULET);

	private RemovedContent() {
	}

	public static boolean isRemovedItem(String itemId) {
		return itemId != null && REMOVED_ITEMS.contains(itemId);
	}

	/**
	 * Checks the id first. Otherwise it inspects the JSON, so a recipe filed under some other id
	 * is still matched when its result.item is the amulet id.
	 */
	public static boolean isRemovedRecipe(ResourceLocation recipeId, JsonElement recipeJson) {
		if (REMOVED_RECIPES.contains(recipeId)) {
			return true;
		}

		return recipeJson != null && recipeJson.isJsonObject() && isRemovedResult(recipeJson.getAsJsonObject());
	}

	/**
	 * Only the object form, result with a string item field, is checked. A string result, a
	 * missing item or a non-string item returns false.
	 */
	private static boolean isRemovedResult(JsonObject recipeJson) {
		JsonElement result = recipeJson.get("result");

		if (result == null || !result.isJsonObject()) {
			return false;
		}

		JsonElement item = result.getAsJsonObject().get("item");

		if (item == null || !item.isJsonPrimitive()) {
			return false;
		}

		JsonPrimitive itemId = item.getAsJsonPrimitive();
		return itemId.isString() && isRemovedItem(itemId.getAsString());
	}
}
