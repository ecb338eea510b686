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
    private final Map<BlockPos, BlockState> blocks;
    private final Set<List<Integer>> unloadedChunks;
    private final boolean clientSide;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
        this(server, dimension, new HashMap<>(), new HashSet<>(), false);
    }

    /** A client level shares the server level's blocks and chunks: it is a view of it. */
    protected Level(Level viewed) {
        this(viewed.server, viewed.dimension, viewed.blocks, viewed.unloadedChunks, true);
    }

    private Level(MinecraftServer server, ResourceKey<Level> dimension, Map<BlockPos, BlockState> blocks,
            Set<List<Integer>> unloadedChunks, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.blocks = blocks;
        this.unloadedChunks = unloadedChunks;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public long getGameTime() {
        return server.getTickCount();
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public ChunkSource getChunkSource() {
        return (chunkX, chunkZ) -> !unloadedChunks.contains(List.of(chunkX, chunkZ));
    }

    public void unloadChunk(int chunkX, int chunkZ) {
        unloadedChunks.add(List.of(chunkX, chunkZ));
    }
}
