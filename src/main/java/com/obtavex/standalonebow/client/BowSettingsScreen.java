/*
 * Builds a settings screen with six on/off buttons in two columns, three full-width sliders and a
 * Done button, each control bound to a BowClientConfig value. Toggle and slider callbacks write
 * straight into the in-memory config values. Writing to disk happens only in m_7379_, which the
 * Done button calls before handing the stored parent screen to f_96541_.m_91152_. Each slider
 * keeps a fraction and multiplies it by its own maximum whenever it reads or writes the config.
 */
package com.obtavex.standalonebow.client;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public final class BowSettingsScreen extends Screen {
    /**
     * Screen handed to m_91152_ when m_7379_ runs.
     */
    private final Screen parent;

    public BowSettingsScreen(final Screen parent) {
        super(Component.m_237115_("settings.tacticalmilitarybow.title"));
        this.parent = parent;
    }

    protected void m_7856_() {
        // The panel is at most 310 wide and otherwise keeps 10 clear on each side; for example,
        // f_96543_ 400 gives panelWidth 310, left 45 and half 152, so the right column starts at
        // 45 + 152 + 6 = 203.
        final int panelWidth = Math.min(310, this.f_96543_ - 20);
        final int left = (this.f_96543_ - panelWidth) / 2;
        final int gap = 6;
        final int half = (panelWidth - gap) / 2;

        // Rows sit 24 apart for 20-high buttons, which leaves a 4-pixel gap between rows.
        toggle(left, 32, half, "settings.tacticalmilitarybow.ammo", BowClientConfig.SHOW_AMMO);
        toggle(left + half + gap, 32, half, "settings.tacticalmilitarybow.charge", BowClientConfig.SHOW_TIMERS);

        toggle(left, 56, half, "settings.tacticalmilitarybow.hide_charge", BowClientConfig.AIM_HIDES_TIMERS);
        toggle(
                left + half + gap,
                56,
                half,
                "settings.tacticalmilitarybow.crosshair",
                BowClientConfig.DYNAMIC_CROSSHAIR
        );

        toggle(left, 80, half, "settings.tacticalmilitarybow.recoil", BowClientConfig.CAMERA_RECOIL);
        toggle(
                left + half + gap,
                80,
                half,
                "settings.tacticalmilitarybow.sprint",
                BowClientConfig.SPRINT_ANIMATION
        );

        // The last argument scales the slider fraction, so at the same slider position the bobbing
        // slider reads twice the value of the two sensitivity sliders.
        this.m_142416_(new SettingSlider(
                left,
                104,
                panelWidth,
                "settings.tacticalmilitarybow.ads",
                BowClientConfig.ADS_SENSITIVITY,
                1.0D
        ));
        this.m_142416_(new SettingSlider(
                left,
                128,
                panelWidth,
                "settings.tacticalmilitarybow.sway",
                BowClientConfig.SWAY_SENSITIVITY,
                1.0D
        ));
        this.m_142416_(new SettingSlider(
                left,
                152,
                panelWidth,
                "settings.tacticalmilitarybow.bob",
                BowClientConfig.BOBBING_INTENSITY,
                2.0D
        ));

        // Done sits 28 above f_96544_ and calls m_7379_, so it saves through the same path as any
        // other call to that method.
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("gui.done"),
                button -> this.m_7379_()
        ).m_252987_(left, this.f_96544_ - 28, panelWidth, 20).m_253136_());
    }

    private void toggle(
            final int x,
            final int y,
            final int width,
            final String title,
            final ForgeConfigSpec.BooleanValue config
    ) {
        // The button starts on the current config value and writes each change to the config at
        // once; nothing reaches disk until m_7379_.
        this.m_142416_(CycleButton.m_168916_(config.get())
                .m_168936_(x, y, width, 20, Component.m_237115_(title), (button, value) -> config.set(value)));
    }

    @Override
    public void m_7379_() {
        // Saving before leaving keeps the toggle and slider changes; without this call they would
        // exist only in memory.
        BowClientConfig.SPEC.save();
        this.f_96541_.m_91152_(this.parent);
    }

    @Override
    public void m_88315_(
            final GuiGraphics gui,
            final int mouseX,
            final int mouseY,
            final float partialTick
    ) {
        // Order matters because later draws cover earlier ones: the title and then the widgets
        // drawn by super land on top of what m_280273_ draws.
        this.m_280273_(gui);
        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    private static final class SettingSlider extends AbstractSliderButton {
        private final String title;
        private final ForgeConfigSpec.DoubleValue config;
        private final double maximum;

        SettingSlider(
                final int x,
                final int y,
                final int width,
                final String title,
                final ForgeConfigSpec.DoubleValue config,
                final double maximum
        ) {
            // The superclass receives the config value divided by maximum, so bobbing 1.5 with
            // maximum 2.0 starts at 0.75. Title and maximum are not yet assigned at this point, so
            // the label is written only after the fields below are set.
            super(
                    x,
                    y,
                    width,
                    20,
                    Component.m_237119_(),
                    config.get() / maximum
            );
            this.title = title;
            this.config = config;
            this.maximum = maximum;
            this.m_5695_();
        }

        protected void m_5695_() {
            this.m_93666_(Component.m_237115_(title)
                    .m_130946_(": " + String.format(Locale.ROOT, "%.2f", this.f_93577_ * this.maximum)));
        }

        protected void m_5697_() {
            // Reverses the constructor's division, so the stored value is the fraction scaled back
            // up by maximum.
            this.config.set(this.f_93577_ * this.maximum);
        }
    }
}
