// Stand-in for Forge's net.minecraftforge.client.event.ModelRegistryEvent: posted once after the registries are filled, so mods can name their item models.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event
{
    public ModelRegistryEvent()
    {
    }
}
