// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.animation;

import java.util.Map;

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
    private boolean restart = true;
    private double elapsed, lastTick;

    public AnimationController(T animatable, String name, int transitionLength, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        // The transition length is stored but never read, so a new animation starts at once here;
        // GeckoLib blends bones over that many ticks.
        this.transitionLength = transitionLength;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) { this.soundKeyframeHandler = handler; return this; }
    public String getName() { return name; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public double getAnimationSpeed() { return animationSpeed; }

    /** Runs the handler, advances the clip time by the tick passed and the speed, and fires the sound keyframes passed over. */
    public PlayState process(AnimationState<T> state, Map<String, Animation> clips) {
        // Only the clip time and sound keyframes advance here, and a STOP result changes nothing;
        // GeckoLib also applies bone keyframes and stops the controller when the handler returns
        // STOP.
        PlayState result = stateHandler.handle(state);
        double from = restart ? -1 : elapsed;
        elapsed = restart ? 0 : elapsed + (state.getAnimationTick() - lastTick) * animationSpeed;
        lastTick = state.getAnimationTick();
        restart = false;
        if (currentRawAnimation != null) fireSounds(clips, from, elapsed);
        return result;
    }

    private void fireSounds(Map<String, Animation> clips, double from, double to) {
        double start = 0;
        for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages()) {
            Animation clip = clips.get(stage.animationName());
            if (clip == null) continue;
            boolean loop = stage.loopType() == Animation.LoopType.LOOP || stage.loopType() == Animation.LoopType.DEFAULT && clip.loop();
            for (Map.Entry<Double, String> key : clip.sounds().entrySet())
                for (double t = start + key.getKey(); t <= to; t += clip.length()) {
                    if (t > from) playSoundKeyframe(t, key.getValue());
                    if (!loop || clip.length() <= 0) break;
                }
            if (loop) return;
            start += clip.length();
        }
    }

    public void setAnimation(RawAnimation animation) {
        if (!animation.equals(currentRawAnimation)) forceAnimationReset();
        currentRawAnimation = animation;
    }

    public void forceAnimationReset() { restart = true; }
    public void setAnimationSpeed(double speed) { this.animationSpeed = speed; }

    private void playSoundKeyframe(double tick, String sound) {
        if (soundKeyframeHandler != null) soundKeyframeHandler.handle(new SoundKeyframeEvent<>(animatable, new SoundKeyframeData(tick, sound)));
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> { void handle(SoundKeyframeEvent<A> event); }
}
