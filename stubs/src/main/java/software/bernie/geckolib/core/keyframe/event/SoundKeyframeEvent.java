// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

public record SoundKeyframeEvent<T extends GeoAnimatable>(T animatable, SoundKeyframeData keyframeData) {
    public SoundKeyframeData getKeyframeData() { return keyframeData; }
}
