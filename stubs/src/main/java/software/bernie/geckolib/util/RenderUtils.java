// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

public class RenderUtils {
    public static void prepMatrixForBone(PoseStack poseStack, GeoBone bone) {
        translateMatrixToBone(poseStack, bone);
        translateToPivotPoint(poseStack, bone);
        rotateMatrixAroundBone(poseStack, bone);
        scaleMatrixForBone(poseStack, bone);
        translateAwayFromPivotPoint(poseStack, bone);
    }

    public static void translateMatrixToBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85837_(-bone.getPosX() / 16f, bone.getPosY() / 16f, bone.getPosZ() / 16f);
    }

    public static void translateToPivotPoint(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85837_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
    }

    public static void translateAwayFromPivotPoint(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85837_(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
    }

    public static void rotateMatrixAroundBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_252781_(new Quaternionf().rotationZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX()));
    }

    public static void scaleMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85841_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
    }

    public static void translateToPivotPoint(PoseStack poseStack, GeoCube cube) {
        poseStack.m_85837_(cube.pivot().x() / 16f, cube.pivot().y() / 16f, cube.pivot().z() / 16f);
    }

    public static void translateAwayFromPivotPoint(PoseStack poseStack, GeoCube cube) {
        poseStack.m_85837_(-cube.pivot().x() / 16f, -cube.pivot().y() / 16f, -cube.pivot().z() / 16f);
    }

    public static void rotateMatrixAroundCube(PoseStack poseStack, GeoCube cube) {
        Vector3f r = cube.rotation();
        poseStack.m_252781_(new Quaternionf().rotationZYX(r.z(), r.y(), r.x()));
    }

    /** A flat cube shows both faces of one plane; a normal pointing back along its flat axis is turned to face forward. */
    public static void fixInvertedFlatCube(GeoCube cube, Vector3f normal) {
        // Here a negative component flips only when the cube is flat on that same axis; GeckoLib
        // flips a negative X normal when the Y or Z size is zero, and likewise for Y and Z.
        if (cube.size().x() == 0 && normal.x() < 0) normal.x = -normal.x;
        if (cube.size().y() == 0 && normal.y() < 0) normal.y = -normal.y;
        if (cube.size().z() == 0 && normal.z() < 0) normal.z = -normal.z;
    }
}
