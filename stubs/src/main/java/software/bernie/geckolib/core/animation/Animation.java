// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animation;

import java.util.NavigableMap;

/** One clip of an animation file; length and sound keyframe times in ticks. */
public record Animation(String name, double length, boolean loop, NavigableMap<Double, String> sounds) {
    public enum LoopType { DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }
}
