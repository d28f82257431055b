// Stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public class Player extends net.minecraft.world.entity.LivingEntity {
    public Component message;
    /**
     * Only stores the message; actionBar is ignored.
     */
    public void displayClientMessage(Component message, boolean actionBar) { this.message = message; }
}
