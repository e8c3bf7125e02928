// Example host: stands in for the loader and the game.
package example;

import com.google.gson.*;
import com.mojang.serialization.*;
import com.obdalia.no_concentration.NoConcentration;
import com.obdalia.no_concentration.loot.LootTableItemFilter;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.event.LootTableLoadEvent;

import org.slf4j.*;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.*;

public final class ExampleHost {
	private static final Logger LOGGER = LoggerFactory.getLogger("example");
	private final List<Object> mixins = new ArrayList<>();
	private final List<IGlobalLootModifier> modifiers = new ArrayList<>();
	final IEventBus gameBus = BusBuilder.builder().build();
	private final RecipeManager recipeManager = new RecipeManager();

	public ExampleHost() throws Exception {
		// Each name under "mixins" is joined to "package" and built with its no-argument
		// constructor, so a missing resource or class throws.
		JsonObject config = JsonParser.parseString(new String(ExampleHost.class.getResourceAsStream("/no_concentration.mixins.json").readAllBytes())).getAsJsonObject();
		for (JsonElement name : config.getAsJsonArray("mixins")) {
			mixins.add(Class.forName(config.get("package").getAsString() + "." + name.getAsString()).getDeclaredConstructor().newInstance());
		}
		FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
		// NoConcentration gets the context before RegisterEvent is posted, so any listeners it
		// adds to the mod bus are in place for that event.
		new NoConcentration(context);
		context.getModEventBus().post(new RegisterEvent());
		// Registering the class, not an instance, hooks its static handlers to the game bus that
		// neoForgeTable posts to.
		gameBus.register(LootTableItemFilter.class);
	}

	// Runs the @Inject handlers of the method, as if woven into its head.
	private void weave(String method, Object... args) throws Exception {
		// Each matching handler is called with args unchanged, so they must fit its parameters or
		// invoke throws; handlers run in getDeclaredMethods order, which is unspecified.
		for (Object mixin : mixins) {
			for (Method handler : mixin.getClass().getDeclaredMethods()) {
				Inject inject = handler.getAnnotation(Inject.class);
				if (inject != null && List.of(inject.method()).contains(method)) {
					handler.setAccessible(true);
					handler.invoke(mixin, args);
				}
			}
		}
	}

	Set<ResourceLocation> loadRecipes(Map<ResourceLocation, JsonElement> recipes) throws Exception {
		// The handlers see the recipe map before the manager does, so entries they remove never
		// become recipe ids.
		weave("apply", recipes, null, null, new CallbackInfo("apply", false));
		recipeManager.apply(recipes, null, null);
		return recipeManager.getRecipeIds();
	}

	void loadModifiers(Map<ResourceLocation, JsonElement> files) {
		// The index's "entries" name modifier files in the same map, and each file's "type" picks
		// its codec; a missing file or an unregistered type throws rather than being skipped.
		for (JsonElement name : files.get(ResourceLocation.parse("forge:global_loot_modifiers")).getAsJsonObject().getAsJsonArray("entries")) {
			ResourceLocation id = ResourceLocation.parse(name.getAsString());
			JsonObject json = files.get(id).getAsJsonObject();
			Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString()));
			// A decode error is only logged and that modifier left out, so the others still load.
			codec.parse(JsonOps.INSTANCE, json).resultOrPartial(error -> LOGGER.error("Could not decode loot modifier {}: {}", id, error)).ifPresent(modifiers::add);
		}
	}

	List<ItemStack> forgeDrops(JsonElement json) throws Exception {
		// The handlers edit a deep copy, which leaves the caller's JSON intact for main's later
		// neoForgeTable call.
		JsonElement copy = json.deepCopy();
		weave("deserialize", copy, LootTable.class, null, new CallbackInfoReturnable<LootTable>("deserialize", false));
		ObjectArrayList<ItemStack> loot = new LootTable.Serializer().deserialize(copy, LootTable.class, null).getRandomItems(new LootContext());
		// Each modifier gets the list the previous one returned, in load order.
		for (IGlobalLootModifier modifier : modifiers) {
			loot = modifier.apply(loot, new LootContext());
		}
		return loot;
	}

	LootTable neoForgeTable(ResourceLocation id, JsonElement json) {
		// On a decode error resultOrPartial gives an empty Optional, so orElseThrow throws after
		// the error is logged.
		LootTable table = LootTable.DIRECT_CODEC.parse(RegistryOps.create(JsonOps.INSTANCE, null), json).resultOrPartial(LOGGER::error).orElseThrow();
		table.setLootTableId(id);
		// Returns the table the event holds once its listeners have run, which may replace the
		// parsed one.
		return gameBus.post(new LootTableLoadEvent(null, id, table)).getTable();
	}

	// The pack's data/<namespace>/<kind>/<path>.json by id.
	static Map<ResourceLocation, JsonElement> read(Path pack, String kind) throws Exception {
		Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
		// For example, example/loot_tables/chests/amulet.json below data splits into example,
		// loot_tables and chests/amulet.json, which gives the id example:chests/amulet; sorting
		// keeps ids in path order.
		for (Path file : Files.walk(pack.resolve("data")).sorted().toList()) {
			String[] parts = pack.resolve("data").relativize(file).toString().split("/", 3);
			if (parts.length == 3 && parts[1].equals(kind) && parts[2].endsWith(".json")) {
				files.put(ResourceLocation.fromNamespaceAndPath(parts[0], parts[2].replace(".json", "")), JsonParser.parseString(Files.readString(file)));
			}
		}
		return files;
	}

	public static void main(String[] args) throws Exception {
		Path pack = Path.of(args[0]);
		ExampleHost host = new ExampleHost();
		// Modifiers must load before any forgeDrops call, or the Forge rolls run without them.
		System.out.println("recipes kept: " + host.loadRecipes(read(pack, "recipes")));
		host.loadModifiers(read(pack, "loot_modifiers"));
		for (Map.Entry<ResourceLocation, JsonElement> table : read(pack, "loot_tables").entrySet()) {
			System.out.println(table.getKey() + " forge drops: " + host.forgeDrops(table.getValue()) + ", neoforge drops: " + host.neoForgeTable(table.getKey(), table.getValue()).getRandomItems(new LootContext()));
		}
	}
}
