// Stand-in for Minecraft's Level: a dimension with a block map, loaded chunks and the server's game time.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private Map<BlockPos, BlockState> blocks = new HashMap<>();
    private Set<List<Integer>> unloadedChunks = new HashSet<>();

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    // A client level is a view of a server level: it shares its blocks and chunks.
    protected Level(Level viewed) {
        this(viewed.server, viewed.dimension, true);
        blocks = viewed.blocks;
        unloadedChunks = viewed.unloadedChunks;
    }

    public boolean isClientSide() { return clientSide; }

    public ResourceKey<Level> dimension() { return dimension; }

    public MinecraftServer getServer() { return server; }

    /**
     * Read from the server's tick count here; Minecraft keeps game time per level in its saved
     * data.
     */
    public long getGameTime() { return server.getTickCount(); }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Only stores the state here; Minecraft also updates neighbours and sends the change to
     * clients.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public ChunkSource getChunkSource() { return (x, z) -> !unloadedChunks.contains(List.of(x, z)); }

    public void unloadChunk(int x, int z) { unloadedChunks.add(List.of(x, z)); }
}
