// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final List<T> values;
    private final Function<T, String> text;
    private final OnValueChange<T> onChange;
    private int index;

    CycleButton(int x, int y, int width, int height, Component name, List<T> values, int index, Function<T, String> text, OnValueChange<T> onChange) {
        super(x, y, width, height, name);
        this.name = name; this.values = values; this.index = index; this.text = text; this.onChange = onChange;
        updateMessage();
    }
    public static Builder<Boolean> m_168916_(boolean initial) {
        return new Builder<>(List.of(true, false), initial, on -> on ? "ON" : "OFF");
    }
    public T getValue() { return values.get(index); }
    protected void onClick(double mouseX, double mouseY) {
        // Always steps forward, where Minecraft steps back while Shift is held.
        index = (index + 1) % values.size();
        updateMessage();
        onChange.onValueChange(this, getValue());
    }
    private void updateMessage() { m_93666_(Component.m_237113_(name.getString() + ": " + text.apply(getValue()))); }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    public static class Builder<T> {
        private final List<T> values;
        private final T initial;
        private final Function<T, String> text;

        Builder(List<T> values, T initial, Function<T, String> text) { this.values = values; this.initial = initial; this.text = text; }
        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, width, height, name, values, Math.max(0, values.indexOf(initial)), text, onChange);
        }
    }
}
