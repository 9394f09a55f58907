// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLInitializationEvent (not Forge): the init stage marker.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
