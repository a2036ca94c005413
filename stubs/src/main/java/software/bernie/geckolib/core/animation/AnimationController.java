// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private SoundKeyframeHandler<T> soundKeyframeHandler;
    private RawAnimation currentRawAnimation;
    private double animationSpeed = 1;
    private int resets;

    public AnimationController(T animatable, String name, int transitionLength, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionLength;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) { this.soundKeyframeHandler = handler; return this; }
    public String getName() { return name; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public double getAnimationSpeed() { return animationSpeed; }
    public int getResetCount() { return resets; }

    public PlayState process(AnimationState<T> state) { return stateHandler.handle(state); }

    public void setAnimation(RawAnimation animation) {
        if (!animation.equals(currentRawAnimation)) resets++;
        currentRawAnimation = animation;
    }

    public void forceAnimationReset() { resets++; }
    public void setAnimationSpeed(double speed) { this.animationSpeed = speed; }

    public void playSoundKeyframe(double tick, String sound) {
        if (soundKeyframeHandler != null) soundKeyframeHandler.handle(new SoundKeyframeEvent<>(animatable, new SoundKeyframeData(tick, sound)));
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> { void handle(SoundKeyframeEvent<A> event); }
}
