/*
 * Registers nine head-slot implant items, one per feature and tier, adds the server config, and
 * hooks SensorRequest's payload registration onto the mod bus. worn is the one query the other
 * classes use: it reads the item in a slot and turns a matching implant into its tier number.
 */
package dev.cybernetics;

import java.util.Map;
import java.util.stream.IntStream;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod: head implants, one item per feature and tier, the server config and the payloads.
 */
@Mod(Cybernetics.MODID)
public final class Cybernetics {
    public static final String MODID = "cybernetics";
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    public Cybernetics(IEventBus modBus, ModContainer container) {
        // Up to the highest tier that Atlas and CyHud test for.
        Map.of("sensor", 2, "map", 4, "mob_detection", 3).forEach((feature, tiers) -> IntStream.rangeClosed(1, tiers).forEach(tier -> ITEMS.register(feature + "_" + tier, () -> new Implant(feature, tier))));
        ITEMS.register(modBus);
        container.registerConfig(ModConfig.Type.SERVER, CyConfig.SPEC);
        modBus.addListener(SensorRequest::register);
    }

    // The tier of the implant with that feature worn in that slot, 0 when none.
    public static int worn(Player player, EquipmentSlot slot, String feature) {
        // Wearing map_3 gives 3 for "map" and 0 for "sensor"; an empty head or any other item also
        // gives 0.
        return player.getItemBySlot(slot).getItem() instanceof Implant implant && implant.feature.equals(feature) ? implant.tier : 0;
    }

    private static final class Implant extends Item implements Equipable {
        private final String feature;
        private final int tier;

        Implant(String feature, int tier) {
            super(new Item.Properties());
            this.feature = feature;
            this.tier = tier;
        }

        @Override
        public EquipmentSlot getEquipmentSlot() { return EquipmentSlot.HEAD; }
    }
}
