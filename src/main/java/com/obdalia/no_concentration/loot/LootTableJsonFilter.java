/*
 * Edits a loot table's JSON tree in place. It removes item entries naming removed items from every
 * pool and recurses into the children arrays of composite entries. It then drops composite entries
 * and pools that end up empty. The returned flag tells callers whether anything changed, which the
 * deserializer mixin uses only for logging.
 */
package com.obdalia.no_concentration.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdalia.no_concentration.RemovedContent;

public final class LootTableJsonFilter {
	private static final String ITEM_ENTRY_TYPE = "minecraft:item";

	private LootTableJsonFilter() {
	}

	public static boolean stripRemovedItems(JsonElement lootTableJson) {
		if (lootTableJson == null || !lootTableJson.isJsonObject()) {
			return false;
		}

		JsonElement poolsElement = lootTableJson.getAsJsonObject().get("pools");

		if (poolsElement == null || !poolsElement.isJsonArray()) {
			return false;
		}

		boolean changed = false;
		JsonArray pools = poolsElement.getAsJsonArray();

		// Walks backwards so that removing index i does not shift the indices still to be visited;
		// stripEntries does the same.
		for (int i = pools.size() - 1; i >= 0; i--) {
			JsonElement poolElement = pools.get(i);

			if (!poolElement.isJsonObject()) {
				continue;
			}

			JsonElement entriesElement = poolElement.getAsJsonObject().get("entries");

			if (entriesElement == null || !entriesElement.isJsonArray()) {
				continue;
			}

			JsonArray entries = entriesElement.getAsJsonArray();
			changed |= stripEntries(entries);

			// This check runs whether or not anything was stripped, so a pool whose entries array
			// was already empty is removed as well.
			if (entries.isEmpty()) {
				pools.remove(i);
				changed = true;
			}
		}

		return changed;
	}

	private static boolean stripEntries(JsonArray entries) {
		boolean changed = false;

		for (int i = entries.size() - 1; i >= 0; i--) {
			JsonElement entryElement = entries.get(i);

			if (!entryElement.isJsonObject()) {
				continue;
			}

			JsonObject entry = entryElement.getAsJsonObject();

			if (isRemovedItemEntry(entry)) {
				entries.remove(i);
				changed = true;
				continue;
			}

			JsonElement childrenElement = entry.get("children");

			if (childrenElement == null || !childrenElement.isJsonArray()) {
				continue;
			}

			JsonArray children = childrenElement.getAsJsonArray();

			// A composite entry is dropped only when stripping changed its children and left none.
			// One whose children array was empty beforehand is kept.
			if (stripEntries(children)) {
				changed = true;

				if (children.isEmpty()) {
					entries.remove(i);
				}
			}
		}

		return changed;
	}

	private static boolean isRemovedItemEntry(JsonObject entry) {
		JsonElement typeElement = entry.get("type");
		// An entry with no primitive type is treated as minecraft:item, so untyped entries are
		// still checked by name.
		String type = typeElement != null && typeElement.isJsonPrimitive() ? typeElement.getAsString() : ITEM_ENTRY_TYPE;

		if (!ITEM_ENTRY_TYPE.equals(type)) {
			return false;
		}

		JsonElement nameElement = entry.get("name");
		return nameElement != null && nameElement.isJsonPrimitive() && nameElement.getAsJsonPrimitive().isString() && RemovedContent.isRemovedItem(nameElement.getAsString());
	}
}
