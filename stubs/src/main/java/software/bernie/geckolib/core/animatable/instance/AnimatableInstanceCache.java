// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;

    protected AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }

    public abstract <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);
}
