// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public void m_120367_(SimpleSoundInstance sound) { played.add(sound); }
}
