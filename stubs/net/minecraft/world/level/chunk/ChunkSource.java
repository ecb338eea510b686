// Stand-in for Minecraft's ChunkSource: tells which chunks are loaded.
package net.minecraft.world.level.chunk;

public interface ChunkSource {
    boolean hasChunk(int chunkX, int chunkZ);
}
