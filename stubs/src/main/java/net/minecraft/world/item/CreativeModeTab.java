// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> items = new ArrayList<>();

    private CreativeModeTab(Builder builder) {
        title = builder.title;
        icon = builder.icon;
        generator = builder.generator;
    }

    public static Builder builder() { return new Builder(); }
    public void m_269498_(ItemDisplayParameters parameters) {
        items.clear();
        generator.m_257865_(parameters, items::add);
    }
    public List<ItemStack> m_260957_() { return items; }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        public Builder m_257941_(Component value) { title = value; return this; }
        public Builder m_257737_(Supplier<ItemStack> value) { icon = value; return this; }
        public Builder m_257501_(DisplayItemsGenerator value) { generator = value; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void m_246342_(ItemStack stack);
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }

    public record ItemDisplayParameters(boolean hasPermissions) { }
}
