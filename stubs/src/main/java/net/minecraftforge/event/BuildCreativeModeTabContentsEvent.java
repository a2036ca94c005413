// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemLike> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    public List<ItemLike> getEntries() { return entries; }
    public void m_246326_(ItemLike item) { entries.add(item); }
}
