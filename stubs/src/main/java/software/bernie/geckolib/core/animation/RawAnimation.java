// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * No wait or hold stages exist here, unlike GeckoLib's thenWait and thenPlayAndHold.
 */
public class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenPlay(String animation) { return then(animation, Animation.LoopType.PLAY_ONCE); }
    public RawAnimation thenLoop(String animation) { return then(animation, Animation.LoopType.LOOP); }
    public RawAnimation then(String animation, Animation.LoopType loopType) { stages.add(new Stage(animation, loopType)); return this; }
    public List<Stage> getAnimationStages() { return stages; }

    @Override public boolean equals(Object other) { return other instanceof RawAnimation raw && stages.equals(raw.stages); }
    @Override public int hashCode() { return stages.hashCode(); }
    @Override public String toString() { return "RawAnimation" + stages; }

    public record Stage(String animationName, Animation.LoopType loopType) {}
}
