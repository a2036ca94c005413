// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

/**
 * Only the blocks listed here are registered, unlike Minecraft's full set.
 */
public class Blocks {
    private static final SoundType GLASS = new SoundType("glass"), GRASS = new SoundType("grass"), LIQUID = new SoundType("empty");
    private static final SoundType SLIME = new SoundType("slime_block"), HONEY = new SoundType("honey_block"), AMETHYST = new SoundType("amethyst_block"), POT = new SoundType("decorated_pot");
    public static final Block AIR = reg("air", new Block(0.0F, LIQUID, false, true, null));
    public static final Block STONE = reg("stone", new Block(1.5F, SoundType.f_56742_, true));
    /**
     * Water and lava here are a single source state with no level property.
     */
    public static final Block f_49990_ = reg("water", new Block(100.0F, LIQUID, false, true, Fluids.WATER.defaultState()));
    public static final Block LAVA = reg("lava", new Block(100.0F, LIQUID, false, true, Fluids.LAVA.defaultState()));
    /**
     * A bare fire block with no spreading or burning out, unlike Minecraft's fire block.
     */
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
        reg("oak_door", new DoorBlock(3.0F, SoundType.f_56736_));
        // The blocks the mod's and the vanilla and forge tags name; each stands as a full cube.
        reg("cobblestone", new Block(2.0F, SoundType.f_56742_, true));
        reg("flower_pot", new Block(0.0F, SoundType.f_56742_, true));
        reg("decorated_pot", new Block(0.0F, POT, true));
        reg("tinted_glass", new Block(0.3F, GLASS, true));
        reg("glass_pane", new Block(0.3F, GLASS, true));
        reg("iron_block", new Block(5.0F, SoundType.f_56743_, true));
        reg("iron_bars", new Block(5.0F, SoundType.f_56743_, true));
        reg("slime_block", new Block(0.0F, SLIME, true));
        reg("honey_block", new Block(0.0F, HONEY, true));
        reg("amethyst_block", new Block(1.5F, AMETHYST, true));
        reg("budding_amethyst", new Block(1.5F, AMETHYST, true));
        reg("lever", new Block(0.5F, SoundType.f_56742_, true));
        reg("stone_button", new Block(0.5F, SoundType.f_56742_, true));
        reg("oak_fence_gate", new Block(2.0F, SoundType.f_56736_, true));
        reg("oak_trapdoor", new Block(3.0F, SoundType.f_56736_, true));
        reg("chest", new Block(2.5F, SoundType.f_56736_, true));
        reg("trapped_chest", new Block(2.5F, SoundType.f_56736_, true));
        reg("ender_chest", new Block(22.5F, SoundType.f_56742_, true));
    }

    // Every block but fluids and fire has its own item, under the block's id.
    private static Block reg(String id, Block block) {
        if (block.fluid() == null && !(block instanceof BaseFireBlock)) block.item = Items.ofBlock(id);
        return Registry.register(BuiltInRegistries.f_256975_, id, block);
    }
}
