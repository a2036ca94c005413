/*
 * Builds and registers the client config spec in a static initializer. A "display" section holds
 * on/off toggles, sway and bobbing scales and ammo display offsets, and a "controls" section holds
 * aim-down-sight sensitivity. Registration happens when the class is first initialized, so every
 * value field is defined before any of them can be read, and callers read current values with
 * get(). BowClient reads SWAY_SENSITIVITY and SPRINT_ANIMATION each tick.
 */
package com.obtavex.standalonebow.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BowClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue SHOW_AMMO;
    public static final ForgeConfigSpec.BooleanValue SHOW_TIMERS;
    public static final ForgeConfigSpec.BooleanValue AIM_HIDES_TIMERS;
    public static final ForgeConfigSpec.BooleanValue DYNAMIC_CROSSHAIR;
    public static final ForgeConfigSpec.BooleanValue CAMERA_RECOIL;
    public static final ForgeConfigSpec.BooleanValue SPRINT_ANIMATION;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BLOOD;
    public static final ForgeConfigSpec.DoubleValue ADS_SENSITIVITY;
    public static final ForgeConfigSpec.DoubleValue SWAY_SENSITIVITY;
    public static final ForgeConfigSpec.DoubleValue BOBBING_INTENSITY;
    public static final ForgeConfigSpec.IntValue AMMO_X_OFFSET;
    public static final ForgeConfigSpec.IntValue AMMO_Y_OFFSET;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Every define until the pop is placed under "display", so each key's path starts with
        // that section.
        b.push("display");
        SHOW_AMMO = b.define("showAmmoGUI", true);
        SHOW_TIMERS = b.define("showTimersGUI", true);
        AIM_HIDES_TIMERS = b.define("aimingHidesTimers", true);
        DYNAMIC_CROSSHAIR = b.define("dynamicCrosshair", true);
        CAMERA_RECOIL = b.define("enableCameraRecoil", true);
        SPRINT_ANIMATION = b.define("sprintingAnimation", true);
        ENABLE_BLOOD = b.define("enableBlood", false);
        // Limited to 0..1 with a default of 0.3. It multiplies the fall sway target, so 0 turns
        // sway off.
        SWAY_SENSITIVITY = b.defineInRange("swaySensitivity", 0.3, 0, 1);
        BOBBING_INTENSITY = b.defineInRange("bobbingIntensity", 1.0, 0, 2);
        // Each offset is limited to ±10,000 and defaults to 0.
        AMMO_X_OFFSET = b.defineInRange("displayAmmoGUIXOffset", 0, -10_000, 10_000);
        AMMO_Y_OFFSET = b.defineInRange("displayAmmoGUIYOffset", 0, -10_000, 10_000);
        // The pop leaves "display" and the push opens "controls" as a sibling section, not a
        // nested one.
        b.pop().push("controls");
        ADS_SENSITIVITY = b.defineInRange("aimDownSightSensitivity", 0.75, 0, 1);
        b.pop();
        // Must come after every define, since the built spec holds only the entries defined before
        // this call.
        SPEC = b.build();
        // Registered as a CLIENT config under its own file name.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC, "tacticalmilitarybow-client.toml");
    }
    private BowClientConfig() {}
}
