// Stand-in.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent extends net.neoforged.bus.api.Event {
    public final List<KeyMapping> mappings = new ArrayList<>();
    /**
     * Only collects the mapping, unlike NeoForge, which adds it to the game options.
     */
    public void register(KeyMapping mapping) { mappings.add(mapping); }
}
