// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;
    protected ItemStack currentItemStack;
    protected ItemDisplayContext renderPerspective;

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    @Override public GeoModel<T> getGeoModel() { return model; }

    /** Runs the item's controllers at the client level's time, then draws the bone tree centred in the item's block. */
    @SuppressWarnings("unchecked")
    @Override public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = (T) stack.m_41720_();
        this.currentItemStack = stack;
        this.renderPerspective = displayContext;
        Minecraft mc = Minecraft.m_91087_();
        double tick = mc.f_91073_ == null ? 0 : mc.f_91073_.m_46467_() + mc.getPartialTick();
        Map<String, Animation> clips = GeoModel.getAnimations(model.getAnimationResource(animatable));
        // All stacks of the item share manager id 0 here; GeckoLib gives each stack its own
        // GeoItem id.
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(0).getAnimationControllers().values()) {
            AnimationState<T> state = new AnimationState<>(animatable, controller, tick);
            state.setData(DataTickets.ITEMSTACK, stack);
            state.setData(DataTickets.ITEM_RENDER_PERSPECTIVE, displayContext);
            controller.process(state, clips);
        }
        poseStack.m_85836_();
        try {
            poseStack.m_85837_(0.5, 0.5, 0.5);
            // GUI views take this same path; GeckoLib draws them separately with its own lighting
            // setup.
            renderBones(poseStack, animatable, bufferSource, mc.getPartialTick(), packedLight, packedOverlay);
        } finally {
            poseStack.m_85849_();
        }
    }
}
