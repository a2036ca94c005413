/*
 * Boots the mod on the dedicated server dist and checks what startup leaves behind: registered
 * items, entity types and sounds, creative tab contents, the common config file and how it handles
 * bad values, the network channel, and the server-side subscribers. It also checks the player-tick
 * hooks for bow mechanics and hitbox history, the missing-mapping handling for legacy ids, and the
 * two verify commands, run both from the console and from command sources at different permission
 * levels. The server comes from a single boot and is shared by all tests, so the tick test logs
 * its players out and restores the hitbox setting afterwards.
 */
package com.obtavex.standalonebow;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.file.FileConfig;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.MissingMappingsEvent.Action;
import net.minecraftforge.registries.MissingMappingsEvent.Mapping;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    static MinecraftServer server;

    @BeforeAll
    static void boot() {
        StandInHost.load(Dist.DEDICATED_SERVER);
        server = StandInHost.server();
    }

    /**
     * The ids are compared as bare names without a namespace.
     */
    static List<String> ids(List<ItemStack> stacks) { return stacks.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList(); }

    @Test
    void loadRegistersEntriesTabsConfigChannelAndServerSideSubscribers() {
        for (String item : "tactical_military_bow quiver normal_arrow piercing_arrow explosive_arrow poison_arrow flame_arrow armor_breaker_arrow repair_kit".split(" "))
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(StandaloneBow.ID, item)), item);
        assertSame(StandaloneBow.ARROW.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(StandaloneBow.ID, "arrow")));
        assertSame(StandaloneBow.DYNAMIC_HELMET.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(StandaloneBow.ID, "dynamic_helmet")));
        // Exactly ten sound events are registered under the mod's namespace.
        assertEquals(10, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(k -> k.m_135827_().equals(StandaloneBow.ID)).count());
        // The accelerator enchantment is declared but is not present after this load.
        assertFalse(ModEnchantments.ACCELERATOR.isPresent());

        List<String> combat = List.of("tactical_military_bow", "repair_kit", "quiver");
        // Every recorded tab is checked. Combat gets the bow, repair kit and quiver in that order.
        // The mod's own tab gets the bow, the quiver and five arrow kinds, without the
        // armor-breaker arrow or the repair kit. Every other tab is empty.
        StandInHost.TABS.forEach((key, stacks) -> {
            String tab = key.location().toString();
            if (tab.equals("minecraft:combat")) assertEquals(combat, ids(stacks));
            else if (tab.equals("tacticalmilitarybow:tactical_bow"))
                assertEquals(List.of("tactical_military_bow", "quiver", "normal_arrow", "piercing_arrow", "explosive_arrow", "poison_arrow", "flame_arrow"), ids(stacks));
            else assertEquals(List.of(), ids(stacks), tab);
        });
        // Twelve tabs are recorded in all, empty ones included.
        assertEquals(12, StandInHost.TABS.size());

        // Only the common config is registered on the server dist.
        assertEquals(1, ModLoadingContext.get().getConfigs().size());
        try (FileConfig file = FileConfig.of(Path.of("run", "config", "tacticalmilitarybow-common.toml"))) {
            file.load();
            // Each spec value must have been written to the file with its default and must also
            // read back as the default.
            for (ForgeConfigSpec.ConfigValue<?> value : Config.SPEC.getValues()) {
                assertEquals(value.getDefault(), file.get(value.getPath()), String.join(".", value.getPath()));
                assertEquals(value.getDefault(), value.get());
            }
            // Two bad values are written: a multiplier of 0.25 and a string where a number is
            // expected. Neither survives the reload, and the spec comes back with 1.0 and 0.3.
            file.set(Config.COMMON.criticalDamageMultiplier.getPath(), 0.25); file.set(Config.COMMON.growBoundingBoxAmount.getPath(), "wide"); file.save();
        }
        Path toml = Path.of("run", "config", "tacticalmilitarybow-common.toml");
        Config.SPEC.load(toml);
        assertEquals(List.of(1.0, 0.3), List.of(Config.COMMON.criticalDamageMultiplier.get(), Config.COMMON.growBoundingBoxAmount.get()));
        assertTrue(toml.toFile().delete()); Config.SPEC.load(toml);
        // The channel holds five message ids, 0 to 4, in order.
        assertEquals(List.of(0, 1, 2, 3, 4), new ArrayList<>(BowNetwork.CHANNEL.getMessages().keySet()));
        // On the server only CoreRuntimeChecks subscribes, unlike the fourteen checked on the
        // client in ClientLoadTest.
        assertEquals(List.of(CoreRuntimeChecks.class), StandInHost.SUBSCRIBERS);
    }

    @Test
    void mechanicsAndHitboxHistoryRunOnTheForgeBusPlayerTick() {
        ServerPlayer target = server.join("Target"), shooter = server.join("Shooter");
        ItemStack bow = new ItemStack(StandaloneBow.BOW.get());
        target.m_150109_().m_6836_(target.m_150109_().f_35977_, bow);
        Config.COMMON.improvedHitboxes.set(true);
        try {
            server.tick();
            // A single server tick starts the bow's draw, setting IsDrawing and putting DrawnTick
            // at 1.
            assertTrue(bow.m_41784_().m_128471_("IsDrawing"));
            assertEquals(1, bow.m_41784_().m_128451_("DrawnTick"));
            // With improvedHitboxes on, moving the target without a tick leaves the shooter seeing
            // the box recorded before the move.
            var before = target.m_20191_();
            target.m_6034_(10, 0, 0);
            assertEquals(before, BoundingBoxManager.getBoundingBox(target, shooter));
            // With improvedHitboxes off, the lookup returns the target's current box after a tick.
            Config.COMMON.improvedHitboxes.set(false);
            server.tick();
            assertEquals(target.m_20191_(), BoundingBoxManager.getBoundingBox(target, shooter));
        } finally {
            Config.COMMON.improvedHitboxes.set(false);
            server.logout(target);
            server.logout(shooter);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Mapping<?> mapping(IForgeRegistry registry, String id) { return new Mapping<>(registry, new ResourceLocation(id)); }

    @Test
    void legacyEntriesRemapNothingStaysAndEnchantmentsAreIgnored() {
        Mapping<?> bow = mapping(ForgeRegistries.ITEMS, "standalonebow:compound_bow"), quiver = mapping(ForgeRegistries.ITEMS, "standalonebow:quiver"),
                nothing = mapping(ForgeRegistries.ITEMS, "standalonebow:nothing"), arrow = mapping(ForgeRegistries.ENTITY_TYPES, "standalonebow:arrow"),
                ghost = mapping(ForgeRegistries.ENTITY_TYPES, "standalonebow:ghost"), other = mapping(ForgeRegistries.ITEMS, "othermod:quiver"),
                fire = mapping(ForgeRegistries.SOUND_EVENTS, "standalonebow:item.compound_bow.fire"),
                oldEnchant = mapping(ForgeRegistries.ENCHANTMENTS, "standalonebow:accelerator"), newEnchant = mapping(ForgeRegistries.ENCHANTMENTS, "tacticalmilitarybow:accelerator");
        MinecraftForge.EVENT_BUS.post(new MissingMappingsEvent(List.of(bow, quiver, nothing, arrow, ghost, other, fire, oldEnchant, newEnchant)));
        // The legacy ids for the compound bow, the quiver, the arrow entity and the fire sound are
        // each remapped to the current entry.
        Map<Mapping<?>, Object> remapped = Map.of(bow, StandaloneBow.BOW.get(), quiver, StandaloneBow.QUIVER.get(), arrow, StandaloneBow.ARROW.get(), fire, StandaloneBow.FIRE.get());
        remapped.forEach((m, target) -> {
            assertEquals(Action.REMAP, m.getAction(), m.getKey().toString());
            assertSame(target, m.getTarget());
        });
        // Unknown ids under the old namespace, and ids from another namespace, keep DEFAULT.
        for (Mapping<?> m : List.of(nothing, ghost, other)) assertEquals(Action.DEFAULT, m.getAction(), m.getKey().toString());
        // Enchantment mappings are ignored under both the old namespace and the new one.
        assertEquals(Action.IGNORE, oldEnchant.getAction());
        assertEquals(Action.IGNORE, newEnchant.getAction());
    }

    @Test
    void consoleRunsBothChecksUntilStopAndLowPermissionIsRefused() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // The console gets four lines: verify_core, verify_quiver written with a leading
            // slash, stop, and a verify_core after stop.
            System.setIn(new ByteArrayInputStream("tacticalmilitarybow verify_core\n/tacticalmilitarybow verify_quiver\nstop\ntacticalmilitarybow verify_core\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            // Output printed while the console runs is captured, and the real System.in and
            // System.out are restored even if main throws.
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        int quiverChecks = QuiverStorageCheck.verify();
        List<String> lines = printed.toString(StandardCharsets.UTF_8).lines().filter(l -> l.contains("checks passed")).toList();
        // Exactly two pass lines appear, so the slashed command ran and the command after stop did
        // not.
        assertEquals(List.of("Core checks passed: 15", "Quiver checks passed: " + quiverChecks), lines);

        List<String> said = new ArrayList<>();
        // At permission level 1, verify_core returns 0 and sends one message that has no pass
        // line.
        assertEquals(0, server.runCommand(new CommandSourceStack(c -> said.add(c.getString()), 1, server), "tacticalmilitarybow verify_core"));
        assertEquals(1, said.size());
        assertFalse(said.get(0).contains("passed"));
        said.clear();
        // At level 2, verify_quiver returns the same count as a direct QuiverStorageCheck.verify()
        // and reports it in one line.
        assertEquals(quiverChecks, server.runCommand(new CommandSourceStack(c -> said.add(c.getString()), 2, server), "tacticalmilitarybow verify_quiver"));
        assertEquals(List.of("Quiver checks passed: " + quiverChecks), said);
    }
}
