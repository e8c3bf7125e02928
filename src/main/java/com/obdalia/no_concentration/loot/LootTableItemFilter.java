/*
 * Rewrites loot tables as they load by round-tripping them through JSON: each non-empty table is
 * encoded with the registry-aware codec, filtered by LootTableJsonFilter.stripRemovedItems, and
 * decoded back only when that call returns true. Encode or decode failures are logged and leave
 * the loaded table in place.
 */
package com.obdalia.no_concentration.loot;

import com.google.gson.JsonElement;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.LootTableLoadEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EventBusSubscriber(modid = "no_concentration")
public final class LootTableItemFilter {
    private static final Logger LOGGER = LoggerFactory.getLogger("no_concentration");

    private LootTableItemFilter() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(final LootTableLoadEvent event) {
        final LootTable table = event.getTable();
        // Identity check against the shared empty table, which has nothing to filter.
        if (table == LootTable.EMPTY) {
            return;
        }

        // Registry-aware ops let the codec resolve registry references such as items in both
        // directions.
        final RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, event.getRegistries());
        final DataResult<JsonElement> encoded = LootTable.DIRECT_CODEC.encodeStart(ops, table);
        final JsonElement json = encoded.resultOrPartial(message ->
                LOGGER.warn("Could not encode loot table {}: {}", event.getName(), message)).orElse(null);
        if (json == null) {
            return;
        }

        // False means nothing was stripped, so the original table is kept and decoding is skipped.
        if (!LootTableJsonFilter.stripRemovedItems(json)) {
            return;
        }

        final DataResult<LootTable> decoded = LootTable.DIRECT_CODEC.parse(ops, json);
        final LootTable filtered = decoded.resultOrPartial(message ->
                LOGGER.warn("Could not decode filtered loot table {}: {}", event.getName(), message)).orElse(null);
        if (filtered == null) {
            return;
        }
        // If decoding left no id, the event's name is assigned.
        if (filtered.getLootTableId() == null) {
            filtered.setLootTableId(event.getName());
        }

        LOGGER.debug("Stripped removed items from loot table {}", event.getName());
        event.setTable(filtered);
    }
}
