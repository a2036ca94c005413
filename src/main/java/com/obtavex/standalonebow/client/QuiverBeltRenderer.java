/*
 * Draws the quiver item at a wearer's hip when it sits in a visible Curios slot named belt. During
 * client setup the renderer is bound to the item tacticalmilitarybow:quiver, and binding is
 * skipped without error if that item isn't registered. render builds the placement step by step on
 * the shared pose stack: the body part, then the leg on the main-arm side with one of its fields
 * scaled down, then fixed offsets. It then draws the stack in the HEAD display context. The whole
 * sequence sits in try/finally, so m_85849_ always pairs with the opening m_85836_, even if
 * drawing throws.
 */
package com.obtavex.standalonebow.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class QuiverBeltRenderer implements ICurioRenderer {
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("tacticalmilitarybow", "quiver"));
            if (item != null) CuriosRendererRegistry.register(item, QuiverBeltRenderer::new);
        });
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slot, PoseStack pose, RenderLayerParent<T, M> parent, MultiBufferSource buffers, int light, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The body and leg parts used below exist only on humanoid models, so any other parent
        // model draws nothing, as do hidden or non-belt slots.
        if (!slot.identifier().equals("belt") || !slot.visible() || !(parent.m_7200_() instanceof HumanoidModel<?> model)) return;
        pose.m_85836_();
        try {
            model.f_102810_.m_104299_(pose);
            boolean right = slot.entity().m_5737_() == HumanoidArm.RIGHT;
            // The quiver follows the leg on the same side as the entity's main arm, so a wearer
            // whose main arm is left carries it on the left.
            var leg = right ? model.f_102813_ : model.f_102814_;
            // While crouching, the entity gets a further fixed offset of (0, -0.125, -0.275)
            // before the leg transform is applied.
            if (slot.entity().m_6047_()) pose.m_85837_(0, -0.125, -0.275);
            // The leg part is shared with the wearer's own model, so its field is scaled only
            // while the transform is applied and is then restored in finally. For example, a value
            // of 1.0 is applied as 0.3.
            float base = leg.f_104203_;
            try {
                leg.f_104203_ = base * 0.3f;
                leg.m_104299_(pose);
            } finally {
                leg.f_104203_ = base;
            }
            pose.m_85837_(0, -0.0625, 0.08);
            // Leg armour pushes the quiver further out. spread is 0.21975 when an ArmorItem is in
            // the legs slot and 0.1885 otherwise, and it is negated on the right, so a right-sided
            // wearer without leg armour shifts by -0.1885 on X.
            double spread = (slot.entity().m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof ArmorItem ? 0.21975 : 0.1885);
            pose.m_85837_(right ? -spread : spread, 0, 0);
            Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.HEAD, light,
                    OverlayTexture.f_118083_, pose, buffers, slot.entity().m_9236_(), slot.entity().m_19879_());
        } finally {
            pose.m_85849_();
        }
    }
}
