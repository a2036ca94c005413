// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.util;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // One manager per id for any animatable; GeckoLib picks singleton or instanced caches.
        return new AnimatableInstanceCache(animatable) {
            private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

            @SuppressWarnings("unchecked")
            @Override public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
                return (AnimatableManager<T>) managers.computeIfAbsent(uniqueId, id -> new AnimatableManager<>(this.animatable));
            }
        };
    }
}
