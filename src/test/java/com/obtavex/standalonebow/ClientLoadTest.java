/*
 * Loads the mod on the client dist and checks three things: all fourteen client and shared event
 * subscribers are registered, both the common and client configs are registered, and the client
 * config file is written under run/config.
 */
package com.obtavex.standalonebow;

import static org.junit.jupiter.api.Assertions.*;

import com.obtavex.standalonebow.client.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.Test;

// Loading on the client dist needs its own JVM: the host loads once per JVM with one dist.
class ClientLoadTest {
    @Test
    void onTheClientDistEverySubscriberIsRegisteredAndTheClientConfigLoads() {
        StandInHost.load(Dist.CLIENT);
        // A second load that asks for the server dist must not switch the host, and the next
        // assertion checks that the dist is still CLIENT.
        StandInHost.load(Dist.DEDICATED_SERVER);
        assertEquals(Dist.CLIENT, StandInHost.dist());
        assertEquals(Set.of(CoreRuntimeChecks.class, QuiverBeltRenderer.class, BowRecoil.class, BowHud.class, BowClientConfig.class,
                BowCoreIntegration.Setup.class, BowCoreIntegration.Connection.class, BowClientModels.class, BowPlayerEvents.class, BowClient.class,
                BowKeys.class, TaczArrowSelect.class, ItemPhysicGunsCompat.class, BowImpactEffects.class), Set.copyOf(StandInHost.SUBSCRIBERS));
        // The set comparison would hide a subscriber that was registered twice, so the size check
        // of 14 catches duplicates in the list.
        assertEquals(14, StandInHost.SUBSCRIBERS.size());
        assertEquals(Set.of(ModConfig.Type.COMMON, ModConfig.Type.CLIENT), ModLoadingContext.get().getConfigs().stream().map(ModConfig::getType).collect(Collectors.toSet()));
        assertTrue(Files.exists(Path.of("run", "config", "tacticalmilitarybow-client.toml")));
    }
}
