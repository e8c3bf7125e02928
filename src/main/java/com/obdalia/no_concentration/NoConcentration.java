/*
 * Mod entry point whose constructor takes the mod event bus from the loading context and attaches
 * the loot modifier codec register to it, so its entries are created during registry setup.
 */
package com.obdalia.no_concentration;

import com.obdalia.no_concentration.loot.ModLootModifiers;

import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(NoConcentration.MOD_ID)
public class NoConcentration {
	public static final String MOD_ID = "no_concentration";

	public NoConcentration(FMLJavaModLoadingContext context) {
		IEventBus modBus = context.getModEventBus();

		// This must happen in the constructor, before registry events fire, or the deferred
		// entries are never registered.
		ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modBus);
	}

	@SubscribeEvent
	public void onServerStarting(ServerStartingEvent event) {
	}
}
