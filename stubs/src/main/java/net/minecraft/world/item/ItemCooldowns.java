// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return m_41521_(item, 0F) > 0F; }
    public float m_41521_(Item item, float partialTick) {
        int[] span = cooldowns.get(item);
        return span == null ? 0F : Math.max(0F, Math.min(1F, (span[1] - (tickCount + partialTick)) / (span[1] - span[0])));
    }
    public void m_41524_(Item item, int ticks) {
        // Non-positive lengths clear the entry here, while Minecraft stores any span as given.
        if (ticks > 0) cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
        else cooldowns.remove(item);
    }
    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(span -> span[1] <= tickCount);
    }
}
