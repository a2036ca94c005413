// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = Collections.unmodifiableList(values); }

    public List<ConfigValue<?>> getValues() { return values; }

    /**
     * Forge has no such method: its config tracker opens the file and hands it over through
     * setConfig. Here the caller loads directly, each value is corrected in place and the file is
     * rewritten at once.
     */
    public void load(Path path) {
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().build();
        file.load();
        for (ConfigValue<?> value : values) value.correct(file.get(value.getPath()));
        save();
    }

    public void save() {
        // Forge makes this check with a precondition that throws NullPointerException, not
        // IllegalStateException.
        if (file == null) throw new IllegalStateException("Cannot save config value without assigned Config object present");
        for (ConfigValue<?> value : values) {
            file.set(value.getPath(), value.get());
            if (!value.getComment().isEmpty()) file.setComment(value.getPath(), value.getComment());
        }
        file.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > path.size()) throw new IllegalArgumentException("Cannot pop " + count + " of " + path);
            for (int i = 0; i < count; i++) path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(at(name), comment, defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(at(name), comment, defaultValue, min, max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(at(name), comment, defaultValue, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(new ArrayList<>(values)); }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T owner = consumer.apply(this);
            return Pair.of(owner, build());
        }

        private List<String> at(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        public List<String> getPath() { return path; }
        public String getComment() { return comment; }
        public T getDefault() { return defaultValue; }
        public boolean test(Object candidate) { return validator.test(candidate); }
        public T get() { return value; }

        @SuppressWarnings("unchecked")
        void correct(Object raw) { value = test(raw) ? (T) raw : defaultValue; }

        public void set(T newValue) {
            // Forge's set requires a loaded config and stores the value without testing it; this
            // stub needs no file but rejects any value its validator fails.
            if (!test(newValue)) throw new IllegalArgumentException("Invalid value " + newValue + " for " + String.join(".", path));
            value = newValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, v -> v instanceof Boolean);
        }
    }

    // An out-of-range number is clamped to the nearest bound; a value of another type gets the default.
    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
            this.min = min;
            this.max = max;
        }

        @Override void correct(Object raw) { super.correct(raw instanceof Double d ? Math.max(min, Math.min(max, d)) : raw); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
            this.min = min;
            this.max = max;
        }

        @Override void correct(Object raw) { super.correct(raw instanceof Integer i ? Math.max(min, Math.min(max, i)) : raw); }
    }
}
