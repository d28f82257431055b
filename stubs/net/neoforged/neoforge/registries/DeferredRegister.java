// Stand-in.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public class DeferredRegister {
    public static Items createItems(String namespace) { return new Items(namespace, new LinkedHashMap<>()); }
    public record Items(String namespace, Map<String, Supplier<? extends Item>> entries) {
        public void register(String name, Supplier<? extends Item> item) { entries.put(name, item); }
        /**
         * Ignores the bus and builds every item at once, unlike NeoForge, which waits for the
         * registry event.
         */
        public void register(net.neoforged.bus.api.IEventBus modBus) { entries.forEach((name, item) -> net.minecraft.core.registries.BuiltInRegistries.ITEM.put(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(namespace, name), item.get())); }
    }
}
