// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animation;

public class Animation {
    public enum LoopType { DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }
}
