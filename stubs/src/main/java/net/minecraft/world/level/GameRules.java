// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/**
 * Only doTileDrops exists here, and a rule that was never set reads as its key's default.
 */
public class GameRules {
    public static final Key f_46136_ = new Key("doTileDrops", true);
    private final Map<Key, Boolean> values = new HashMap<>();

    public boolean m_46207_(Key key) { return values.getOrDefault(key, key.defaultValue); }
    public void set(Key key, boolean value) { values.put(key, value); }

    public static final class Key {
        private final String id;
        private final boolean defaultValue;
        public Key(String id, boolean defaultValue) { this.id = id; this.defaultValue = defaultValue; }
        @Override public String toString() { return id; }
    }
}
