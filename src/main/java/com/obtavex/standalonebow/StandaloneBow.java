/*
 * Registers the mod's items, entity types, sounds and creative tab, wires its event handlers, and
 * carries saved data from an older namespace over to them. Static DeferredRegister fields queue
 * suppliers, and the constructor attaches all four registers to the mod event bus so Forge runs
 * those suppliers during registration. The constructor also registers the common config, the
 * creative-tab listener, the network channel and two game-bus handler objects. remapLegacyBow
 * handles missing-mapping events so that worlds saved under the namespace standalonebow find the
 * entries registered here. Static fields initialise in declaration order, so each DeferredRegister
 * must be declared above the fields that register into it.
 */
package com.obtavex.standalonebow;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod(StandaloneBow.ID)
public final class StandaloneBow
{
    /**
     * Namespace for every register, sound id and entity name below, and the target namespace that
     * remapLegacyBow maps old entries onto.
     */
    public static final String ID = "tacticalmilitarybow";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID);

    /**
     * Each sound field registers under a path that is also its sound id, e.g.
     * tacticalmilitarybow:item.compound_bow.fire, and its RegistryObject holds a value only after
     * registration has run.
     */
    public static final RegistryObject<SoundEvent> FIRE = sound("item.compound_bow.fire");
    public static final RegistryObject<SoundEvent> PULL = sound("item.compound_bow.pull");
    public static final RegistryObject<SoundEvent> CHARGE = sound("item.compound_bow.charge");
    public static final RegistryObject<SoundEvent> PLACE_ARROW = sound("item.compound_bow.place_arrow");
    public static final RegistryObject<SoundEvent> RELOAD_START =
            sound("item.combat_rifle.reload_magazine_out");
    public static final RegistryObject<SoundEvent> RELOAD_END =
            sound("item.combat_rifle.reload_ejector");
    public static final RegistryObject<SoundEvent> ITEM_PISTOL_COCK =
            sound("item.pistol.cock");
    public static final RegistryObject<SoundEvent> MEDAL_HEADSHOT =
            sound("ui.medal.headshot");
    public static final RegistryObject<SoundEvent> BULLET_CLOSE =
            sound("entity.bullet.close");
    public static final RegistryObject<SoundEvent> HIT_MARKER =
            sound("entity.bullet.hit");

    /**
     * The supplier runs later, during registration, so the item does not exist while static fields
     * initialise and BOW.get() is only valid after that point.
     */
    public static final RegistryObject<CompoundBowItem> BOW = ITEMS.register("tactical_military_bow",
            () -> new CompoundBowItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<QuiverItem> QUIVER = ITEMS.register("quiver",
            () -> new QuiverItem(new Item.Properties().m_41487_(1)));
    /**
     * The string passed here is the kind that TacticalArrowItem.kind(ItemStack) later reports for
     * stacks of this item.
     */
    public static final RegistryObject<TacticalArrowItem> NORMAL_ARROW = ITEMS.register("normal_arrow",
            () -> new TacticalArrowItem("normal"));
    public static final RegistryObject<TacticalArrowItem> PIERCING_ARROW = ITEMS.register("piercing_arrow",
            () -> new TacticalArrowItem("piercing"));
    public static final RegistryObject<TacticalArrowItem> EXPLOSIVE_ARROW = ITEMS.register("explosive_arrow",
            () -> new TacticalArrowItem("explosive"));
    public static final RegistryObject<TacticalArrowItem> POISON_ARROW = ITEMS.register("poison_arrow",
            () -> new TacticalArrowItem("poison"));
    public static final RegistryObject<TacticalArrowItem> FLAME_ARROW = ITEMS.register("flame_arrow",
            () -> new TacticalArrowItem("flame"));
    public static final RegistryObject<TacticalArrowItem> ARMOR_BREAKER_ARROW = ITEMS.register("armor_breaker_arrow",
            () -> new TacticalArrowItem("armor_breaker"));

    /**
     * The tab's contents lambda adds seven entries: the bow, the quiver and five arrow items;
     * REPAIR_KIT and ARMOR_BREAKER_ARROW are not in that list.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);
    public static final RegistryObject<CreativeModeTab> TACTICAL_TAB = TABS.register("tactical_bow", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.tacticalmilitarybow"))
            .m_257737_(() -> new ItemStack(BOW.get()))
            .m_257501_((parameters, output) -> {
                // This lambda and the icon supplier run when the tab is built or shown, after
                // registration, which is why the get() calls here resolve.
                output.m_246326_(BOW.get());
                output.m_246326_(QUIVER.get());
                output.m_246326_(NORMAL_ARROW.get());
                output.m_246326_(PIERCING_ARROW.get());
                output.m_246326_(EXPLOSIVE_ARROW.get());
                output.m_246326_(POISON_ARROW.get());
                output.m_246326_(FLAME_ARROW.get());
            }).m_257652_());
    public static final RegistryObject<Item> REPAIR_KIT = ITEMS.register("repair_kit", () -> new Item(new Item.Properties()));
    /**
     * Both entity types use the same builder chain and differ only in box size (0.05F against
     * 0.5F) and name, and each name repeats its registry path under ID.
     */
    public static final RegistryObject<EntityType<BowArrowEntity>> ARROW = ENTITIES.register("arrow",
            () -> EntityType.Builder.<BowArrowEntity>m_20704_(BowArrowEntity::new, MobCategory.MISC).m_20699_(0.05F, 0.05F)
                    .m_20702_(64).m_20717_(1).m_20712_(ID + ":arrow"));
    public static final RegistryObject<EntityType<DynamicHelmet>> DYNAMIC_HELMET = ENTITIES.register("dynamic_helmet",
            () -> EntityType.Builder.<DynamicHelmet>m_20704_(DynamicHelmet::new, MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20702_(64).m_20717_(1).m_20712_(ID + ":dynamic_helmet"));

    public StandaloneBow()
    {
        // Attaching the registers to the mod bus is what makes their queued suppliers run; a
        // register left unattached would leave its RegistryObjects without values.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        TABS.register(bus);
        ENTITIES.register(bus);
        SOUNDS.register(bus);
        // A COMMON config is loaded on both the client and the dedicated server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        bus.addListener(StandaloneBow::creative);
        BowNetwork.register();
        // These handlers are registered as instances, so Forge subscribes their non-static
        // annotated methods on the game bus.
        MinecraftForge.EVENT_BUS.register(new BowMechanics());
        MinecraftForge.EVENT_BUS.register(new BoundingBoxManager());

        // MissingMappingsEvent is posted on the game bus, so this listener goes there rather than
        // on the mod bus used above.
        MinecraftForge.EVENT_BUS.addListener(StandaloneBow::remapLegacyBow);
    }

    // Moves entries saved under the old "standalonebow" namespace to this mod's registry entries
    private static void remapLegacyBow(MissingMappingsEvent event)
    {
        // Only the old path compound_bow is renamed, and every other item path is looked up
        // unchanged under ID; for example, standalonebow:compound_bow becomes
        // tacticalmilitarybow:tactical_military_bow and standalonebow:quiver becomes
        // tacticalmilitarybow:quiver.
        for (MissingMappingsEvent.Mapping<Item> mapping : event.getMappings(ForgeRegistries.Keys.ITEMS, "standalonebow"))
        {
            String path = mapping.getKey().m_135815_();
            Item replacement = ForgeRegistries.ITEMS.getValue(new ResourceLocation(
                    ID, path.equals("compound_bow") ? "tactical_military_bow" : path));
            // Both null and Items.f_41852_ are rejected, so a path with no matching item under ID
            // is left unremapped instead of being pointed at that entry.
            if (replacement != null && replacement != Items.f_41852_)
            {
                mapping.remap(replacement);
            }
        }
        // Entity types and sounds keep their path as it is and are remapped only when an entry
        // with that path exists under ID.
        for (MissingMappingsEvent.Mapping<EntityType<?>> mapping : event.getMappings(ForgeRegistries.Keys.ENTITY_TYPES, "standalonebow"))
        {
            EntityType<?> replacement = ForgeRegistries.ENTITY_TYPES.getValue(
                    new ResourceLocation(ID, mapping.getKey().m_135815_()));
            if (replacement != null)
            {
                mapping.remap(replacement);
            }
        }
        for (MissingMappingsEvent.Mapping<SoundEvent> mapping : event.getMappings(ForgeRegistries.Keys.SOUND_EVENTS, "standalonebow"))
        {
            SoundEvent replacement = ForgeRegistries.SOUND_EVENTS.getValue(
                    new ResourceLocation(ID, mapping.getKey().m_135815_()));
            if (replacement != null)
            {
                mapping.remap(replacement);
            }
        }

        // Enchantment mappings in both the old namespace and ID are marked ignored rather than
        // remapped, because none of the registers here holds enchantments to map them onto.
        for (String namespace : new String[]{"standalonebow", ID})
        {
            for (MissingMappingsEvent.Mapping<Enchantment> mapping : event.getMappings(ForgeRegistries.Keys.ENCHANTMENTS, namespace))
            {
                mapping.ignore();
            }
        }
    }

    /**
     * The same string serves as the registry name and as the sound's id under ID, so a sound's
     * asset key always matches its registry path.
     */
    private static RegistryObject<SoundEvent> sound(String path)
    {
        return SOUNDS.register(path, () -> SoundEvent.m_262824_(
                new ResourceLocation(ID, path)));
    }

    private static void creative(BuildCreativeModeTabContentsEvent event)
    {
        // Only the vanilla tab whose key matches gets the bow, repair kit and quiver, and every
        // other tab's build event passes through unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256797_)
        {
            event.m_246326_(BOW.get());
            event.m_246326_(REPAIR_KIT.get());
            event.m_246326_(QUIVER.get());
        }
    }
}
