// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;
    public HitResult f_91077_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Font f_91062_ = new Font();
    public final Window window = new Window();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final ModelManager modelManager = new ModelManager();
    public final SoundManager soundManager = new SoundManager();
    public ClientPacketListener connection;
    public Overlay overlay;
    public boolean windowActive = true, paused;
    public float partialTick, frameTime = 1;

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        paused = screen != null && screen.m_7043_();
        f_91067_.grabbed = screen == null && windowActive;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
    public boolean m_91302_() { return windowActive; }
    public boolean m_91104_() { return paused; }
    public Overlay m_91265_() { return overlay; }
    public Window m_91268_() { return window; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public ModelManager m_91304_() { return modelManager; }
    public SoundManager m_91106_() { return soundManager; }
    public ClientPacketListener m_91403_() { return connection; }
    public float getPartialTick() { return paused ? 0 : partialTick; }
    public float m_91297_() { return frameTime; }
}
