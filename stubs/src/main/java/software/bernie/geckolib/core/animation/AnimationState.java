// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private final double animationTick;

    /**
     * Here the controller and tick are fixed at construction; GeckoLib builds the state from limb
     * swing, partial tick and a moving flag instead.
     */
    public AnimationState(T animatable, AnimationController<T> controller, double animationTick) {
        this.animatable = animatable;
        this.controller = controller;
        this.animationTick = animationTick;
    }

    public double getAnimationTick() { return animationTick; }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }
    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }
    public PlayState setAndContinue(RawAnimation animation) { controller.setAnimation(animation); return PlayState.CONTINUE; }
    public void resetCurrentAnimation() { controller.forceAnimationReset(); }
    public void setControllerSpeed(float speed) { controller.setAnimationSpeed(speed); }
}
