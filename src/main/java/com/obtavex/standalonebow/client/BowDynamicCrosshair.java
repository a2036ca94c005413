package com.obtavex.standalonebow.client;

/**
 * Spread of the bow crosshair: each shot widens it while dynamicCrosshair is on, and it settles
 * back a little every client tick.
 */
public final class BowDynamicCrosshair {
    private float spread;

    public void onGunFired() {
        if (BowClientConfig.DYNAMIC_CROSSHAIR.get()) {
            spread = Math.min(1.0F, spread + 0.5F);
        }
    }

    public void tick() {
        // A full spread is gone after ten ticks.
        spread = Math.max(0.0F, spread - 0.1F);
    }
}
