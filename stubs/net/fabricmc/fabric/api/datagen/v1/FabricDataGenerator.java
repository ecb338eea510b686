// Stand-in for Fabric API's FabricDataGenerator: the data generation run (no providers are called).
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
