// Stand-in for Minecraft's GlobalPos: a dimension and a block position; JSON {"dimension": "...", "pos": [x, y, z]}.
package net.minecraft.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
    public static final Codec<GlobalPos> CODEC = Codec.of(p -> {
        JsonObject json = new JsonObject();
        json.addProperty("dimension", p.dimension.identifier().toString());
        json.add("pos", new Gson().toJsonTree(new int[] {p.pos.getX(), p.pos.getY(), p.pos.getZ()}));
        return json;
    }, json -> {
        int[] pos = new Gson().fromJson(json.getAsJsonObject().get("pos"), int[].class);
        String dimension = Codec.STRING.fieldOf("dimension").decode(json.getAsJsonObject());
        return of(ResourceKey.create(Registries.DIMENSION, Identifier.parse(dimension)), new BlockPos(pos[0], pos[1], pos[2]));
    });

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) { return new GlobalPos(dimension, pos); }
}
