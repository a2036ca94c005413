// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    private static final SoundType GLASS = new SoundType("glass"), GRASS = new SoundType("grass"), LIQUID = new SoundType("empty");
    public static final Block AIR = reg("air", new Block(0.0F, LIQUID, false, true, null));
    public static final Block STONE = reg("stone", new Block(1.5F, SoundType.f_56742_, true));
    public static final Block f_49990_ = reg("water", new Block(100.0F, LIQUID, false, true, Fluids.WATER.defaultState()));
    public static final Block LAVA = reg("lava", new Block(100.0F, LIQUID, false, true, Fluids.LAVA.defaultState()));
    public static final Block FIRE = reg("fire", new BaseFireBlock(GRASS) { });
    public static final Block f_50126_ = reg("ice", new Block(0.5F, GLASS, true));
    public static final Block f_50133_ = reg("pumpkin", new Block(1.0F, SoundType.f_56736_, true));
    public static final Block f_50143_ = reg("carved_pumpkin", new Block(1.0F, SoundType.f_56736_, true));
    public static final Block f_50144_ = reg("jack_o_lantern", new Block(1.0F, SoundType.f_56736_, true));
    public static final Block f_50186_ = reg("melon", new Block(1.0F, SoundType.f_56736_, true));
    public static final Block f_50262_ = reg("glowstone", new Block(0.3F, GLASS, true));
    public static final Block f_50717_ = reg("bee_nest", new Block(0.3F, SoundType.f_56736_, true));
    public static final Block f_50718_ = reg("beehive", new Block(0.6F, SoundType.f_56736_, true));
    public static final Block f_50091_ = reg("crafting_table", new Block(2.5F, SoundType.f_56736_, true));
    public static final Block f_50166_ = reg("iron_door", new Block(5.0F, SoundType.f_56743_, true));
    public static final Block f_50376_ = reg("iron_trapdoor", new Block(5.0F, SoundType.f_56743_, true));

    static {
        reg("glass", new Block(0.3F, GLASS, true));
        reg("oak_planks", new Block(2.0F, SoundType.f_56736_, true));
        reg("oak_log", new Block(2.0F, SoundType.f_56736_, true));
        reg("oak_leaves", new LeavesBlock(0.2F, GRASS));
        reg("target", new TargetBlock(0.5F, GRASS));
        reg("bell", new BellBlock(5.0F, SoundType.f_56743_));
        reg("oak_door", new Block(3.0F, SoundType.f_56736_, true));
    }

    private static Block reg(String id, Block block) { return Registry.register(BuiltInRegistries.f_256975_, id, block); }
}
