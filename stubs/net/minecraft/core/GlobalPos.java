// Stand-in for Minecraft's GlobalPos: a dimension and a block position; JSON {"dimension": "...", "pos": [x, y, z]}.
package net.minecraft.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
    public static final Codec<GlobalPos> CODEC = Codec.of(globalPos -> {
        JsonObject json = new JsonObject();
        json.addProperty("dimension", globalPos.dimension().identifier().toString());
        JsonArray pos = new JsonArray();
        pos.add(globalPos.pos().getX());
        pos.add(globalPos.pos().getY());
        pos.add(globalPos.pos().getZ());
        json.add("pos", pos);
        return json;
    }, json -> {
        JsonObject map = json.getAsJsonObject();
        if (!map.has("dimension") || !map.has("pos")) throw new IllegalStateException("No dimension or pos in " + map);
        JsonArray pos = map.getAsJsonArray("pos");
        return of(ResourceKey.create(Registries.DIMENSION, Identifier.parse(map.get("dimension").getAsString())),
                new BlockPos(pos.get(0).getAsInt(), pos.get(1).getAsInt(), pos.get(2).getAsInt()));
    });

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos);
    }
}
