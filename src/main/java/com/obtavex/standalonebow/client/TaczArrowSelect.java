/*
 * Opens the arrow selection screen when a key, read by reflection from FIRE_SELECT_KEY in another
 * mod's class, is pressed while a compound bow is held in the main hand. The keyboard and mouse
 * handlers both lead to select, which applies all the guards. matches and matchesMouse let other
 * code run the same key test. The key is resolved during static initialisation, so if that class
 * or field is missing, initialising this class fails with the IllegalStateException as its cause.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.CompoundBowItem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT)
public final class TaczArrowSelect {
    private static final KeyMapping KEY = key();

    private static KeyMapping key() {
        try { return (KeyMapping) Class.forName("com.tacz.guns.client.input.FireSelectKey").getField("FIRE_SELECT_KEY").get(null); }
        catch (ReflectiveOperationException e) { throw new IllegalStateException("TaCZ fire-select key unavailable", e); }
    }

    private static void select() {
        Minecraft mc = Minecraft.m_91087_();
        // Each early return leaves the key press with no effect. The screen opens only when these
        // game-state checks and the held-item check all pass.
        if (mc.f_91074_ == null || mc.f_91080_ != null || !mc.m_91302_() || mc.m_91104_()) return;
        if (!(mc.f_91074_.m_21205_().m_41720_() instanceof CompoundBowItem)) return;
        BowClientBridge bridge = BowClient.bridge();
        ItemStack stack = mc.f_91074_.m_21205_();
        // Selection is refused while BowClient reports drawing or charging, while the bridge
        // reports charging or reloading for this player and stack, or when there is no bridge at
        // all.
        if (bridge != null && !BowClient.drawing() && !BowClient.charging() && !bridge.isCharging(mc.f_91074_, stack) && !bridge.isReloading(mc.f_91074_, stack))
            mc.m_91152_(new ArrowWheelScreen(mc.f_91074_.m_150109_().f_35977_));
    }

    public static boolean matches(int key, int scan) { return KEY.m_90832_(key, scan); }
    public static boolean matchesMouse(int button) { return KEY.m_90830_(button); }

    @SubscribeEvent public static void keyboard(InputEvent.Key event) {
        // Only the press action counts, so key repeat and release do nothing.
        if (event.getAction() == GLFW.GLFW_PRESS && KEY.m_90832_(event.getKey(), event.getScanCode())) select();
    }
    @SubscribeEvent public static void mouse(InputEvent.MouseButton.Post event) {
        if (event.getAction() == GLFW.GLFW_PRESS && KEY.m_90830_(event.getButton())) select();
    }
}
