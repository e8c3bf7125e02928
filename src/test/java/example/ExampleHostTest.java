/*
 * Tests run ExampleHost on the pack under src/test/resources/pack and compare rolled items, kept
 * recipe ids and edited table JSON. Each test builds its own host, but the loot modifier codec
 * registry is a static map that every host shares. The filter test gives
 * LootTableJsonFilter.stripRemovedItems inline JSON with single quotes, which Gson's lenient
 * JsonParser.parseString accepts.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obdalia.no_concentration.loot.*;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.registries.ForgeRegistries;
import net.neoforged.neoforge.event.LootTableLoadEvent;

import org.junit.jupiter.api.Test;

class ExampleHostTest {
	private static final Path PACK = Path.of("src/test/resources/pack");
	private static final ResourceLocation AMULET = ResourceLocation.parse("example:chests/amulet");
	private static final ResourceLocation DIRT = ResourceLocation.parse("example:chests/dirt");

	private static JsonElement table(ResourceLocation id) throws Exception {
		return ExampleHost.read(PACK, "loot_tables").get(id);
	}

	// Checks what is left of the table and returns whether anything changed.
	private static boolean strip(String table, String left) {
		JsonElement json = JsonParser.parseString(table);
		boolean changed = LootTableJsonFilter.stripRemovedItems(json);
		assertEquals(JsonParser.parseString(left), json);
		return changed;
	}

	@Test
	void modStartRegistersRemoveItemCodec() throws Exception {
		// Clearing the shared static map first shows that this constructor alone registers the
		// codec.
		ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.clear();
		new ExampleHost();
		assertSame(RemoveItemModifier.CODEC, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse("no_concentration:remove_item")));
	}

	@Test
	void removeItemModifierDropsListedItemsAndSkipsBrokenOnes() throws Exception {
		// The pack's modifier without "items" must fail to decode, or it would break the roll.
		ExampleHost host = new ExampleHost();
		host.loadModifiers(ExampleHost.read(PACK, "loot_modifiers"));
		assertEquals("[minecraft:stone]", host.forgeDrops(table(DIRT)).toString());
	}

	@Test
	void amuletRecipesAreDropped() throws Exception {
		assertEquals("[example:bare_result, example:stick]", new ExampleHost().loadRecipes(ExampleHost.read(PACK, "recipes")).toString());
	}

	@Test
	void forgeLootTablesLoseTheAmulet() throws Exception {
		assertEquals("[minecraft:apple, minecraft:diamond]", new ExampleHost().forgeDrops(table(AMULET)).toString());
	}

	@Test
	void lootTableFilterKeepsWhatIsNotAnAmuletItemEntry() {
		// The bare item name, the tag entry and the empty children array all survive, so no change
		// is reported.
		String kept = "{'pools': [{'entries': [{'type': 'minecraft:item', 'name': 'concentration_amulet'}, {'type': 'minecraft:tag', 'name': 'irons_spellbooks:concentration_amulet'}, {'children': []}]}]}";
		assertFalse(strip(kept, kept));
		assertFalse(strip("{}", "{}"));
		// A pool whose entries array is empty is removed, and that counts as a change.
		assertTrue(strip("{'pools': [{'entries': []}]}", "{'pools': []}"));
	}

	@Test
	void neoForgeLootTablesLoseTheAmulet() throws Exception {
		ExampleHost host = new ExampleHost();
		LootTable table = host.neoForgeTable(AMULET, table(AMULET));
		assertEquals("[minecraft:apple, minecraft:diamond]", table.getRandomItems(new LootContext()).toString());
		// The id set before the event is still on the returned table.
		assertEquals(AMULET, table.getLootTableId());

		LootTable dirt = host.neoForgeTable(DIRT, table(DIRT));
		// Posting the dirt table again returns the same instance, so the listeners leave it in
		// place rather than replacing it.
		assertSame(dirt, host.gameBus.post(new LootTableLoadEvent(null, DIRT, dirt)).getTable());
	}
}
