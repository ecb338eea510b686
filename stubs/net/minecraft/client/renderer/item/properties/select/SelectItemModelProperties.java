// Stand-in for Minecraft's SelectItemModelProperties: the property types by id.
package net.minecraft.client.renderer.item.properties.select;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class SelectItemModelProperties {
    public static final Map<Identifier, SelectItemModelProperty.Type<?, ?>> ID_MAPPER = new HashMap<>();
}
