// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer.block.model;

import java.util.Locale;
import java.util.Map;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    private final Map<String, ItemTransform> byKey;
    /**
     * Only two of the real class's eight per-context fields exist here; get covers the rest.
     */
    public final ItemTransform f_111790_;
    public final ItemTransform f_111792_;

    public ItemTransforms(Map<String, ItemTransform> byKey) {
        this.byKey = Map.copyOf(byKey);
        f_111790_ = get(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        f_111792_ = get(ItemDisplayContext.GUI);
    }
    public ItemTransform get(ItemDisplayContext context) {
        String key = context.name().toLowerCase(Locale.ROOT).replace("_person_", "person_").replace("_hand", "hand");
        return byKey.getOrDefault(key, ItemTransform.NO_TRANSFORM);
    }
}
