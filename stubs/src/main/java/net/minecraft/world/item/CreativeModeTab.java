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
    public void buildContents(ItemDisplayParameters parameters) {
        items.clear();
        generator.generate(parameters, items::add);
    }
    public List<ItemStack> displayItems() { return items; }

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
        void generate(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);
        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }

    /**
     * Carries only the permission flag, while Minecraft's record also carries the enabled feature
     * flags and a registry lookup.
     */
    public record ItemDisplayParameters(boolean hasPermissions) { }
}
