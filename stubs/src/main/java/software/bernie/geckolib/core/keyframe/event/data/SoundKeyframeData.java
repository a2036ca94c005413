// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.keyframe.event.data;

public record SoundKeyframeData(double startTick, String sound) {
    public String getSound() { return sound; }
}
