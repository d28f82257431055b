// Stand-in: the host sets the fields; Options, ServerData, SoundManager nested.
package net.minecraft.client;

import java.util.ArrayList;
import net.minecraft.client.gui.Font;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public net.minecraft.client.player.LocalPlayer player;
    public net.minecraft.world.level.Level level;
    public net.minecraft.world.phys.HitResult hitResult;
    public java.io.File gameDirectory;
    public IntegratedServer server;
    public final Options options = new Options();
    public final Font font = new Font();
    public final SoundManager sounds = new SoundManager();
    public static Minecraft getInstance() { return INSTANCE; }
    public IntegratedServer getSingleplayerServer() { return server; }
    /**
     * Always null here; the game returns the joined server's data in multiplayer.
     */
    public ServerData getCurrentServer() { return null; }
    public SoundManager getSoundManager() { return sounds; }
    public static class Options { public boolean hideGui; }
    public static class ServerData { public String ip; }
    public static class SoundManager extends ArrayList<SimpleSoundInstance> {
        /**
         * Records the sound instead of playing it.
         */
        public void play(SimpleSoundInstance sound) { add(sound); }
    }
}
