// Stand-in for Minecraft's LootTable: its JSON, rolled as a stack an item entry.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Type;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	public static final LootTable EMPTY = new LootTable(new JsonObject());
	public static final Codec<LootTable> DIRECT_CODEC = new Codec<>() {
		public LootTable read(JsonElement json) {
			return new LootTable(json.getAsJsonObject().deepCopy());
		}

		public JsonElement write(LootTable table) {
			return table.json.deepCopy();
		}
	};
	private final JsonObject json;
	private ResourceLocation lootTableId;

	public LootTable(JsonObject json) {
		this.json = json;
	}

	public ResourceLocation getLootTableId() {
		return lootTableId;
	}

	public void setLootTableId(ResourceLocation lootTableId) {
		this.lootTableId = lootTableId;
	}

	/**
	 * Returns each minecraft:item entry at any depth once, ignoring context, rolls, weights and
	 * conditions; Minecraft picks entries at random.
	 */
	public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
		roll(json.getAsJsonArray("pools"), loot);
		return loot;
	}

	private static void roll(JsonArray entries, ObjectArrayList<ItemStack> loot) {
		for (JsonElement element : entries == null ? new JsonArray() : entries) {
			JsonObject entry = element.getAsJsonObject();
			if (new JsonPrimitive("minecraft:item").equals(entry.get("type"))) {
				loot.add(new ItemStack(new Item(ResourceLocation.parse(entry.get("name").getAsString()))));
			}
			roll(entry.getAsJsonArray("entries"), loot);
			roll(entry.getAsJsonArray("children"), loot);
		}
	}

	public static class Serializer {
		public LootTable deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
			return new LootTable(json.getAsJsonObject());
		}
	}
}
