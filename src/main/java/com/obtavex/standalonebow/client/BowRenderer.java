/*
 * Draws the compound bow item with GeckoLib, but hands every display context other than GROUND,
 * FIXED and those where m_269069_ is true to a baked model and returns early. In m_269069_
 * contexts, firstPerson first changes the pose. GeckoLib then walks the bones through
 * renderRecursively, renderBone, renderCube and createVerticesOfQuad, ending in BowVertexWriter.
 * Several pieces of state live across calls: the static BowModel.arrowKind set on each render, the
 * arm buffers that are flushed when a render ends, a per-bone cache of sight centers, and scratch
 * vectors that every call overwrites.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.TacticalArrowItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.RenderUtils;

public final class BowRenderer<T extends Item & GeoItem> extends GeoItemRenderer<T> {
    private static final ResourceLocation STATIC_MODEL =
        new ResourceLocation("tacticalmilitarybow", "special/gun/compound_bow");

    private static final ResourceLocation GUI_MODEL =
        new ResourceLocation("tacticalmilitarybow", "special/gun/compound_bow_gui");

    /**
     * Created lazily in renderBone and rebuilt whenever the player's skin location changes. The
     * finally block of m_108829_ flushes it, but only in m_269069_ contexts.
     */
    private BowArmBuffers armBuffers;
    /**
     * Scratch normal, overwritten for each quad in renderCube instead of allocating a new vector.
     */
    private final Vector3f cubeNormal = new Vector3f();
    private final BowVertexWriter vertexWriter = new BowVertexWriter();
    /**
     * Cache of each sight bone's averaged vertex position. Weak keys let an entry go once its
     * GeoBone is no longer referenced elsewhere.
     */
    private final Map<GeoBone, Vector3f> sightCenters = new WeakHashMap<>();
    /**
     * Scratch target for the transformed sight center. Only its x and y are read, by
     * BowAimCant.apply.
     */
    private final Vector3f sightAnchor = new Vector3f();

    public BowRenderer() {
        super(new BowModel<>());
    }

    /** Uses the baked model for hand-held third-person and GUI views, the animated model otherwise. */
    @Override
    public void m_108829_(
        final ItemStack stack,
        final ItemDisplayContext displayContext,
        final PoseStack poseStack,
        final MultiBufferSource bufferSource,
        final int packedLight,
        final int packedOverlay
    ) {
        // Matched by m_85849_ in the innermost finally, so every exit leaves the stack as it was
        // found, including the early return after the baked draw and any exception.
        poseStack.m_85836_();

        try {
            // Set for every display context before either rendering path runs, so BowModel sees
            // the kind loaded in this stack.
            BowModel.arrowKind = TacticalArrowItem.loadedKind(stack);

            if (displayContext == ItemDisplayContext.GUI) {
                final Minecraft minecraft = Minecraft.m_91087_();
                final ItemTransform transform = minecraft.m_91291_()
                    .m_174264_(stack, null, null, 0)
                    .m_7442_()
                    .f_111792_;

                // 0.017453292 is π/180 and turns the transform's degrees into radians; for example
                // 90° becomes about 1.5708.
                final Quaternionf rotation = new Quaternionf().rotationXYZ(
                    transform.f_111755_.x() * 0.017453292F,
                    transform.f_111755_.y() * 0.017453292F,
                    transform.f_111755_.z() * 0.017453292F
                );

                // The steps from here to the final -0.5 translation undo the GUI transform's
                // scale, rotation and translation about the block centre. They then spin the bow
                // -90° about f_252403_ and reapply the transform in reverse, so the spin happens
                // in the model's own frame. Every scale component must be non-zero, because its
                // reciprocal is applied.
                poseStack.m_85837_(0.5D, 0.5D, 0.5D);

                poseStack.m_85841_(
                    1.0F / transform.f_111757_.x(),
                    1.0F / transform.f_111757_.y(),
                    1.0F / transform.f_111757_.z()
                );

                poseStack.m_252781_(new Quaternionf(rotation).conjugate());

                poseStack.m_252880_(
                    -transform.f_111756_.x(),
                    -transform.f_111756_.y(),
                    -transform.f_111756_.z()
                );

                poseStack.m_252781_(Axis.f_252403_.m_252977_(-90.0F));

                poseStack.m_252880_(
                    transform.f_111756_.x(),
                    transform.f_111756_.y(),
                    transform.f_111756_.z()
                );

                poseStack.m_252781_(rotation);

                poseStack.m_85841_(
                    transform.f_111757_.x(),
                    transform.f_111757_.y(),
                    transform.f_111757_.z()
                );

                poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
            }

            // GROUND and FIXED skip this branch and go to GeckoLib without firstPerson. Any other
            // context that is not m_269069_ is drawn from the baked model only.
            if (
                !displayContext.m_269069_() &&
                displayContext != ItemDisplayContext.GROUND &&
                displayContext != ItemDisplayContext.FIXED
            ) {
                final Minecraft minecraft = Minecraft.m_91087_();

                final BakedModel model = minecraft.m_91304_()
                    .getModel(displayContext == ItemDisplayContext.GUI ? GUI_MODEL : STATIC_MODEL);

                minecraft.m_91291_().m_115189_(
                    model,
                    stack,
                    packedLight,
                    packedOverlay,
                    poseStack,
                    ItemRenderer.m_115222_(
                        bufferSource,
                        RenderType.m_110458_(InventoryMenu.f_39692_),
                        true,
                        stack.m_41790_()
                    )
                );
                // The finally blocks still run, but they skip the flush because this context is
                // not m_269069_.
                return;
            }

            if (displayContext.m_269069_()) {
                // Runs before super so that GeckoLib draws the bones inside the adjusted pose.
                this.firstPerson(stack, poseStack, displayContext);
            }

            super.m_108829_(
                stack,
                displayContext,
                poseStack,
                bufferSource,
                packedLight,
                packedOverlay
            );
        } finally {
            // Nested so that the pose is restored even if the flush throws.
            try {
                if (displayContext.m_269069_() && this.armBuffers != null) {
                    this.armBuffers.flush();
                }
            } finally {
                poseStack.m_85849_();
            }
        }
    }

    /** Applies view bobbing, recoil, fall and look sway, and the aim-down-sights transition in first person. */
    private void firstPerson(
        final ItemStack stack,
        final PoseStack poseStack,
        final ItemDisplayContext displayContext
    ) {
        final Minecraft minecraft = Minecraft.m_91087_();
        final LocalPlayer player = minecraft.f_91074_;

        // With no local player, no first-person motion is applied and the bow keeps only its
        // display transform.
        if (player == null) {
            return;
        }

        final float partialTick = minecraft.getPartialTick();
        final float aim = BowClient.aim(partialTick);
        // -1 for FIRST_PERSON_LEFT_HAND and +1 otherwise; it mirrors horizontal offsets and Z
        // rotations.
        final float side = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ? -1.0F : 1.0F;

        // The translation of this f_111790_ transform is the pivot that the sway rotations below
        // turn about.
        final ItemTransform firstTransform =
            minecraft.m_91291_().m_174264_(stack, player.m_9236_(), player, 0).m_7442_().f_111790_;

        final float pivotX = firstTransform.f_111756_.x();
        final float pivotY = firstTransform.f_111756_.y();
        final float pivotZ = firstTransform.f_111756_.z();

        // The walk sway runs only while the client option m_231830_ is enabled.
        if (minecraft.f_91066_.m_231830_().m_231551_()) {
            final float walk = -(player.f_19787_ + (player.f_19787_ - player.f_19867_) * partialTick);
            float bob = Mth.m_14179_(partialTick, player.f_36099_, player.f_36100_);
            final float phase = walk * (float) Math.PI;

            // This first pair of rotations and the translation use the unscaled interpolated bob.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-Math.abs(Mth.m_14089_(phase - 0.2F) * bob) * 5.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-Mth.m_14031_(phase) * bob * 3.0F));
            poseStack.m_252880_(
                -Mth.m_14031_(phase) * bob * 0.5F,
                Math.abs(Mth.m_14089_(phase) * bob),
                0.0F
            );

            // The scaled bob feeds only the extra sway below. For example, bob 0.1 with m_20142_
            // true and intensity 1 gives 0.8, so the Z swing peaks at 2.4° times remaining.
            bob *= player.m_20142_() ? 8.0F : 4.0F;
            bob *= BowClientConfig.BOBBING_INTENSITY.get().floatValue();

            if (!BowClient.aiming()) {
                // Aiming fades the extra sway; for example, aim 0.5 with sprintIntensity 1 gives
                // 0.5, which halves it.
                final float remaining = 1.0F - aim * BowClient.sprintIntensity();
                poseStack.m_252781_(Axis.f_252529_.m_252977_(Math.abs(Mth.m_14089_(phase - 0.2F) * bob) * -2.0F * remaining));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14031_(phase) * bob * 3.0F * remaining));
            }
        }

        BowRecoil.apply(poseStack, stack, partialTick, aim);

        // Translating to the pivot, out by (0, -0.25, 0.35), rotating, then back puts the fall
        // sway's X rotation about that offset point.
        poseStack.m_252880_(pivotX, pivotY, pivotZ);
        poseStack.m_85837_(0.0D, -0.25D, 0.35D);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(BowClient.fallSway(partialTick)));
        poseStack.m_85837_(0.0D, 0.25D, -0.35D);

        // Sway is driven by the gap between interpolated pitch and the interpolated
        // f_108588_/f_108586_ pair; the yaw below uses the same pattern.
        final float pitchDelta =
            Mth.m_14189_(partialTick, player.f_19860_, player.m_146909_()) -
            Mth.m_14189_(partialTick, player.f_108588_, player.f_108586_);

        final float yawDelta =
            Mth.m_14189_(partialTick, player.f_20886_, player.f_20885_) -
            Mth.m_14189_(partialTick, player.f_108587_, player.f_108585_);

        final float sensitivity = BowClientConfig.SWAY_SENSITIVITY.get().floatValue();

        // Aiming halves the sway, and the result is halved again. For example, a delta of 4° at
        // aim 1 and sensitivity 1 gives 4 × 0.5 × 1 / 2 = 1°.
        poseStack.m_252781_(
            Axis.f_252529_.m_252977_(pitchDelta * (1.0F - 0.5F * aim) * sensitivity / 2.0F)
        );

        poseStack.m_252781_(
            Axis.f_252436_.m_252977_(yawDelta * (1.0F - 0.5F * aim) * sensitivity / 2.0F)
        );

        // Undoes the pivot translation so that both sway rotations turn about the pivot.
        poseStack.m_252880_(-pivotX, -pivotY, -pivotZ);
        poseStack.m_85837_(-0.5D * side, 0.5D, -0.1D);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-45.0F * side));

        // Quadratic ease-out, so the bow moves fast early and settles late; aim 0.5 gives 0.75.
        final float easedAim = 1.0F - (1.0F - aim) * (1.0F - aim);
        final double sizeX = firstTransform.f_111757_.x();
        final double sizeY = firstTransform.f_111757_.y();
        final double sizeZ = firstTransform.f_111757_.z();

        // The ±0.5·size terms cancel here, leaving pivotX − 0.065625·sizeX. In the same way holdY
        // is pivotY − 0.28125·sizeY + 0.6059, and holdZ is pivotZ + 0.56.
        final double holdX = pivotX - 0.5D * sizeX + 0.5D * sizeX - 0.065625D * sizeX;
        final double holdY = pivotY - 0.5D * sizeY + 0.21875D * sizeY + 0.6059D;
        final double holdZ = pivotZ - 0.5D * sizeZ + 0.5D * sizeZ - 0.16D + 0.72D;

        // At easedAim 1 this cancels the -45° hip rotation, the two offsets sum to (-0.052·side,
        // -0.08, 0.72), and the hold point is subtracted. At easedAim 0 all four steps do nothing.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(45.0F * easedAim * side));
        poseStack.m_85837_(0.508D * easedAim * side, -0.6D * easedAim, 0.0D);
        poseStack.m_85837_(-0.56D * easedAim * side, 0.52D * easedAim, 0.72D * easedAim);
        poseStack.m_85837_(-holdX * easedAim * side, -holdY * easedAim, -holdZ * easedAim);
    }

    @Override
    public void renderRecursively(
        final PoseStack poseStack,
        final T animatable,
        final GeoBone bone,
        final RenderType renderType,
        final MultiBufferSource bufferSource,
        VertexConsumer buffer,
        final boolean isReRender,
        final float partialTick,
        final int packedLight,
        final int packedOverlay,
        final float red,
        final float green,
        final float blue,
        final float alpha
    ) {
        // Cant applies only when renderPerspective is m_269069_. Everywhere else the angle is zero
        // and every bone takes the plain path.
        final float cantAngle = this.renderPerspective.m_269069_()
            ? BowAimCant.angle(BowClient.aim(partialTick))
            : 0.0F;

        // The body is canted around the sight; the sight itself is counter-rotated to stay level.
        final boolean ownsCant = bone.getName().equals("bow_body");

        // A body bone looks for the reticle only among its direct children, so a reticle nested
        // deeper leaves the body uncanted.
        GeoBone sight = bone.getName().equals("sight_reticle") ? bone : null;

        if (cantAngle != 0.0F && ownsCant) {
            for (final GeoBone child : bone.getChildBones()) {
                if (child.getName().equals("sight_reticle")) {
                    sight = child;
                    break;
                }
            }
        }

        if (cantAngle != 0.0F && sight != null) {
            // Computed once per bone instance, in the reticle's model coordinates.
            final Vector3f center = this.sightCenters.computeIfAbsent(sight, BowRenderer::sightCenter);
            // Isolates the cant, so that only this bone and its descendants drawn through
            // renderBone inherit it.
            poseStack.m_85836_();

            try {
                // The body's own bone transform has not yet been applied, so it is applied
                // temporarily. That puts the reticle center in the same space the reticle is drawn
                // in, where the current pose already carries the body's transform.
                if (ownsCant) {
                    poseStack.m_85836_();

                    try {
                        RenderUtils.prepMatrixForBone(poseStack, bone);
                        poseStack.m_85850_().m_252922_().transformPosition(center, this.sightAnchor);
                    } finally {
                        poseStack.m_85849_();
                    }
                } else {
                    poseStack.m_85850_().m_252922_().transformPosition(center, this.sightAnchor);
                }

                BowAimCant.apply(
                    poseStack.m_85850_().m_252922_(),
                    poseStack.m_85850_().m_252943_(),
                    this.sightAnchor.x,
                    this.sightAnchor.y,
                    ownsCant ? cantAngle : -cantAngle
                );

                this.renderBone(
                    poseStack,
                    animatable,
                    bone,
                    renderType,
                    bufferSource,
                    buffer,
                    isReRender,
                    partialTick,
                    packedLight,
                    packedOverlay,
                    red,
                    green,
                    blue,
                    alpha
                );
            } finally {
                poseStack.m_85849_();
            }
            return;
        }

        this.renderBone(
            poseStack,
            animatable,
            bone,
            renderType,
            bufferSource,
            buffer,
            isReRender,
            partialTick,
            packedLight,
            packedOverlay,
            red,
            green,
            blue,
            alpha
        );
    }

    /**
     * Averages every vertex of the first cube's non-null quads, counting shared corners once per
     * quad. A box with 6 quads of 4 vertices averages 24 positions and lands on its centre. The
     * bone must have at least one cube with at least one vertex.
     */
    private static Vector3f sightCenter(final GeoBone sight) {
        final Vector3f center = new Vector3f();
        int vertices = 0;

        for (final GeoQuad quad : sight.getCubes().get(0).quads()) {
            if (quad == null) {
                continue;
            }

            for (final GeoVertex vertex : quad.vertices()) {
                center.add(vertex.position());
                vertices++;
            }
        }

        return center.div(vertices);
    }

    private void renderBone(
        final PoseStack poseStack,
        final T animatable,
        final GeoBone bone,
        final RenderType renderType,
        final MultiBufferSource bufferSource,
        VertexConsumer buffer,
        final boolean isReRender,
        final float partialTick,
        int packedLight,
        final int packedOverlay,
        float red,
        float green,
        float blue,
        final float alpha
    ) {
        final String name = bone.getName();

        // Hidden flags stay on the bone, so they are recomputed on every frame. Returning skips
        // super, so none of the children are drawn.
        if (name.equals("reload_arrow")) {
            final boolean hidden = !BowArrowVisibility.reloadVisible(
                this.renderPerspective.m_269069_(),
                BowClient.action(),
                bone.getScaleX(),
                bone.getScaleY(),
                bone.getScaleZ()
            );

            bone.setHidden(hidden);
            bone.setChildrenHidden(hidden);

            if (hidden) {
                return;
            }
        }

        // The sight bones are forced to white and given a fixed packed light in place of the
        // incoming value.
        if (name.equals("sight_dot") || name.equals("sight_reticle")) {
            red = 1.0F;
            green = 1.0F;
            blue = 1.0F;
            packedLight = 15728880;
        }

        final Minecraft minecraft = Minecraft.m_91087_();

        // Arm bones are placeholders: they are hidden and the player's own arm model is drawn instead.
        final boolean playerArm = name.equals("left_arm") ||
            name.equals("right_arm") ||
            name.equals("fake_left_arm") ||
            name.equals("fake_right_arm");

        if (playerArm) {
            bone.setHidden(true);
            // The placeholder's own geometry is hidden, but its children are still drawn.
            bone.setChildrenHidden(false);
        }

        if (name.equals("arrow")) {
            // A missing player or bridge counts as having no arrow.
            final boolean hasArrow = minecraft.f_91074_ != null &&
                BowClient.bridge() != null &&
                BowClient.bridge().hasArrow(minecraft.f_91074_, this.currentItemStack);

            final boolean hidden = !BowArrowVisibility.visible(
                this.renderPerspective.m_269069_(),
                hasArrow,
                BowClient.action(),
                bone.getScaleX(),
                bone.getScaleY(),
                bone.getScaleZ()
            );

            bone.setHidden(hidden);
            bone.setChildrenHidden(hidden);

            if (hidden) {
                return;
            }
        }

        // This only snapshots the bone's matrix for BowLaunchVisual while the action is hold_fire
        // or hold. The drawing itself is unchanged, because the pose is restored at once.
        if (
            name.equals("custom_nocked_arrow_head") &&
            this.renderPerspective.m_269069_() &&
            (BowClient.action().equals("hold_fire") || BowClient.action().equals("hold"))
        ) {
            poseStack.m_85836_();

            try {
                RenderUtils.prepMatrixForBone(poseStack, bone);
                BowLaunchVisual.capture(poseStack.m_85850_().m_252922_());
            } finally {
                poseStack.m_85849_();
            }
        }

        // The player's arm is skipped while the player is invisible.
        if (
            playerArm &&
            this.renderPerspective.m_269069_() &&
            minecraft.f_91074_ != null &&
            !minecraft.f_91074_.m_20145_()
        ) {
            poseStack.m_85836_();

            try {
                // Applies the bone's transform steps one by one, then adds a fixed scale and a
                // side-mirrored offset to fit the player arm model.
                RenderUtils.translateMatrixToBone(poseStack, bone);
                RenderUtils.translateToPivotPoint(poseStack, bone);
                RenderUtils.rotateMatrixAroundBone(poseStack, bone);
                RenderUtils.scaleMatrixForBone(poseStack, bone);
                RenderUtils.translateAwayFromPivotPoint(poseStack, bone);

                final boolean left = name.contains("left");

                poseStack.m_85841_(0.67F, 0.8F, 0.67F);
                poseStack.m_85837_(left ? -0.25D : 0.25D, -0.1D, 0.1625D);

                final BowArmModels.Arms arms = BowArmModels.forSkin(minecraft.f_91074_.m_108564_());
                final ResourceLocation skin = minecraft.f_91074_.m_108560_();

                // Reused across bones and frames until the skin location changes. m_108829_
                // flushes it after the whole item has been drawn.
                if (this.armBuffers == null || !this.armBuffers.matches(skin)) {
                    this.armBuffers = new BowArmBuffers(skin);
                }

                // The arm and its sleeve layer go into separate buffers from armBuffers.
                renderArm(
                    left ? arms.leftArm() : arms.rightArm(),
                    poseStack,
                    this.armBuffers.skin(),
                    bone,
                    packedLight,
                    packedOverlay
                );

                renderArm(
                    left ? arms.leftSleeve() : arms.rightSleeve(),
                    poseStack,
                    this.armBuffers.sleeve(),
                    bone,
                    packedLight,
                    packedOverlay
                );
            } finally {
                poseStack.m_85849_();
            }
        }

        // Re-fetches the consumer for renderType for every bone instead of using the one passed
        // in.
        buffer = bufferSource.m_6299_(renderType);

        super.renderRecursively(
            poseStack,
            animatable,
            bone,
            renderType,
            bufferSource,
            buffer,
            isReRender,
            partialTick,
            packedLight,
            packedOverlay,
            red,
            green,
            blue,
            alpha
        );
    }

    public void renderCube(
        final PoseStack poseStack,
        final GeoCube cube,
        final VertexConsumer buffer,
        final int packedLight,
        final int packedOverlay,
        final float red,
        final float green,
        final float blue,
        final float alpha
    ) {
        // Applies the cube's own rotation about its pivot before the quads are emitted.
        RenderUtils.translateToPivotPoint(poseStack, cube);
        RenderUtils.rotateMatrixAroundCube(poseStack, cube);
        RenderUtils.translateAwayFromPivotPoint(poseStack, cube);

        final Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        final Matrix4f modelMatrix = poseStack.m_85850_().m_252922_();

        for (final GeoQuad quad : cube.quads()) {
            if (quad == null) {
                continue;
            }

            // Each quad's normal is transformed into the shared cubeNormal and corrected by
            // fixInvertedFlatCube. The next quad overwrites it.
            normalMatrix.transform(this.cubeNormal.set(quad.normal()));
            RenderUtils.fixInvertedFlatCube(cube, this.cubeNormal);

            this.createVerticesOfQuad(
                quad,
                modelMatrix,
                this.cubeNormal,
                buffer,
                packedLight,
                packedOverlay,
                red,
                green,
                blue,
                alpha
            );
        }
    }

    /**
     * Every quad vertex goes through BowVertexWriter.emit.
     */
    public void createVerticesOfQuad(
        final GeoQuad quad,
        final Matrix4f pose,
        final Vector3f normal,
        final VertexConsumer buffer,
        final int packedLight,
        final int packedOverlay,
        final float red,
        final float green,
        final float blue,
        final float alpha
    ) {
        this.vertexWriter.emit(
            quad,
            pose,
            normal,
            buffer,
            packedLight,
            packedOverlay,
            red,
            green,
            blue,
            alpha
        );
    }

    /**
     * Sets f_104207_ to true, passes the bone's pivot to m_104227_ and zeros to m_171327_, then
     * draws the part with m_104301_ into the given buffer.
     */
    private static void renderArm(
        final ModelPart arm,
        final PoseStack poseStack,
        final VertexConsumer buffer,
        final GeoBone bone,
        final int packedLight,
        final int packedOverlay
    ) {
        arm.f_104207_ = true;
        arm.m_104227_(bone.getPivotX(), bone.getPivotY(), bone.getPivotZ());
        arm.m_171327_(0.0F, 0.0F, 0.0F);
        arm.m_104301_(poseStack, buffer, packedLight, packedOverlay);
    }
}
