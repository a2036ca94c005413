// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<?> controller : registrar.controllers()) controllers.put(controller.getName(), (AnimationController<T>) controller);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return Collections.unmodifiableMap(controllers); }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) {
            Collections.addAll(controllers, added);
            return this;
        }
    }
}
