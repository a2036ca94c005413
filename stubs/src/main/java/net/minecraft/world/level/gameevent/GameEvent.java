// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157794_ = new GameEvent("projectile_land", 16);
    public static final GameEvent f_157797_ = new GameEvent("block_place", 16);
    private final String name;
    private final int range;

    public GameEvent(String name, int range) { this.name = name; this.range = range; }
    public String getName() { return name; }
    @Override public String toString() { return "GameEvent{" + name + "}"; }
}
