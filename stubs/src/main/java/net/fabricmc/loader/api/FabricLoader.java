// Stand-in for Fabric Loader (the host): the loader as mods see it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The game directory: system property {@code host.gameDir}, default {@code run} under the working directory. */
    Path getGameDir();

    /** {@code config} under the game directory. */
    Path getConfigDir();
}
