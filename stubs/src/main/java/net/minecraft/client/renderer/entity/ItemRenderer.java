// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;

public class ItemRenderer {
    public final List<Rendered> rendered = new ArrayList<>();
    private final Map<Item, Optional<BlockEntityWithoutLevelRenderer>> custom = new HashMap<>();

    /**
     * Ignores foil: the real method layers the enchantment-glint consumer over the buffer when
     * foil is set.
     */
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType type, boolean item, boolean foil) { return buffers.m_6299_(type); }
    /**
     * Ignores level, entity, seed and model overrides, reading item/<path> straight from the model
     * manager.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return Minecraft.m_91087_().m_91304_().getModel(new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()));
    }
    /**
     * Records the call instead of emitting the model's quads.
     */
    public void m_115189_(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose, VertexConsumer buffer) {
        rendered.add(new Rendered(stack, null, model, new Matrix4f(pose.m_85850_().m_252922_()), light, overlay));
    }
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        m_269491_(null, stack, context, false, pose, buffers, level, light, overlay, seed);
    }
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            MultiBufferSource buffers, Level level, int light, int overlay, int seed) {
        if (stack.m_41619_()) return;
        BakedModel model = m_174264_(stack, level, entity, seed);
        pose.m_85836_();
        try {
            model.m_7442_().get(context).apply(leftHand, pose);
            pose.m_85837_(-0.5, -0.5, -0.5);
            rendered.add(new Rendered(stack, context, model, new Matrix4f(pose.m_85850_().m_252922_()), light, overlay));
            BlockEntityWithoutLevelRenderer renderer = model.customRenderer() ? customRenderer(stack.m_41720_()) : null;
            if (renderer != null) renderer.m_108829_(stack, context, pose, buffers, light, overlay);
        } finally {
            pose.m_85849_();
        }
    }
    private BlockEntityWithoutLevelRenderer customRenderer(Item item) {
        return custom.computeIfAbsent(item, key -> {
            List<IClientItemExtensions> found = new ArrayList<>();
            key.initializeClient(found::add);
            // An item with no client extension draws nothing here, whereas Forge falls back to the
            // game's block-entity-without-level renderer.
            return found.isEmpty() ? Optional.empty() : Optional.ofNullable(found.get(0).getCustomRenderer());
        }).orElse(null);
    }

    public record Rendered(ItemStack stack, ItemDisplayContext context, BakedModel model, Matrix4f pose, int light, int overlay) {}
}
