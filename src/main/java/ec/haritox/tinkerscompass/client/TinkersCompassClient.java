/*
 * Client entry point. It registers the "tinkerscompass:angle" select property, so item model files
 * can pick compass frames through CompassAngleProperty. It also opens CompassScreen with the slot
 * and name carried by each open-GUI packet.
 */
package ec.haritox.tinkerscompass.client;

import ec.haritox.tinkerscompass.network.OpenCompassGuiPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.resources.Identifier;

public class TinkersCompassClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        System.out.println("Tinkers Compass Client - Initializing property string factories safely.");

        SelectItemModelProperties.ID_MAPPER.put(
                Identifier.fromNamespaceAndPath("tinkerscompass", "angle"),
                CompassAngleProperty.TYPE
        );

        ClientPlayNetworking.registerGlobalReceiver(OpenCompassGuiPacket.TYPE, (payload, context) -> {
            // execute runs the screen change on the client's main thread.
            context.client().execute(() -> {
                context.client().setScreen(new CompassScreen(payload.slotIndex(), payload.currentName()));
            });
        });
    }
}
