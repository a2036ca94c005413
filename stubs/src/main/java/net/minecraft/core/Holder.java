// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    Optional<ResourceKey<T>> key();
    /**
     * Asks the tag key, unlike Minecraft, where a reference holder checks its bound tags; direct
     * holders match none in both.
     */
    default boolean isIn(TagKey<T> tag) { return key().map(k -> tag.contains(k.location())).orElse(false); }
    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    class Direct<T> implements Holder<T> {
        private final T value;
        public Direct(T value) { this.value = value; }
        public T value() { return value; }
        public Optional<ResourceKey<T>> key() { return Optional.empty(); }
        @Override public String toString() { return "Direct{" + value + "}"; }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public T value() { return value; }
        public Optional<ResourceKey<T>> key() { return Optional.of(key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
