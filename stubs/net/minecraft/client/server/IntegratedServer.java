// Stand-in.
package net.minecraft.client.server;

import java.nio.file.Path;

public record IntegratedServer(Path folder) { public Path getWorldPath(net.minecraft.world.level.storage.LevelResource resource) { return folder.resolve(resource.id()); } }
