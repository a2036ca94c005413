/*
 * Registers, on the client and only when a mod with id itemphysicguns is loaded, a provider that
 * gives this mod's bow and arrow item entities a fixed transform in that mod. The setup event
 * defers register to the main thread. register loads the other mod's classes by name, builds a
 * dynamic proxy that implements its provider interface, and appends the proxy to the list returned
 * by the other mod's singleton. Nothing here is compiled against that mod, so a failure to resolve
 * any class, method or constructor is caught and logged as a warning, and client setup carries on.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.CompoundBowItem;
import com.obtavex.standalonebow.TacticalArrowItem;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Proxy;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ItemPhysicGunsCompat {
    private ItemPhysicGunsCompat() {
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // The ModList check keeps Class.forName from ever running when the other mod is absent.
        if (ModList.get().isLoaded("itemphysicguns")) event.enqueueWork(ItemPhysicGunsCompat::register);
    }

    private static void register() {
        String api = "ru.lavafrai.svogame.itemphysicguns.";
        try {
            Class<?> mod = Class.forName(api + "ItemPhysicGuns");
            Class<?> provider = Class.forName(api + "ItemTransformationProvider");
            // The constructor is looked up once and captured by the handler, so each getTransform
            // call only creates a new instance.
            var constructor = Class.forName(api + "ItemTransform").getConstructor(
                    org.joml.Vector3f.class, org.joml.Quaternionf.class, org.joml.Vector3f.class);
            // Calls are dispatched by method name alone, and any name not listed throws. A proxy
            // also routes Object's hashCode, equals and toString through the handler, so they are
            // answered here by identity.
            Object adapter = Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[]{provider}, (proxy, method, args) -> switch (method.getName()) {
                case "canApplyTransform" -> accepts((ItemEntity) args[0]);
                // Every accepted entity gets the same transform: an offset of -0.03 on Z, a
                // quarter turn (PI/2) about Y, and a scale of 1 on every axis.
                case "getTransform" -> constructor.newInstance(
                        new org.joml.Vector3f(0, 0, -0.03f),
                        new org.joml.Quaternionf().rotationY((float) Math.PI / 2),
                        new org.joml.Vector3f(1));
                case "hashCode" -> System.identityHashCode(proxy);
                case "equals" -> proxy == args[0];
                case "toString" -> "TacticalMilitaryBowItemPhysicProvider";
                default -> throw new UnsupportedOperationException(method.getName());
            });
            Object instance = mod.getMethod("getInstance").invoke(null);
            @SuppressWarnings("unchecked")
            List<Object> providers = (List<Object>) mod.getMethod("getProviders").invoke(instance);
            // The returned list is changed in place, so registration only works if it is the live,
            // modifiable list; an unmodifiable list throws and ends in the warning branch.
            providers.add(adapter);
            LogUtils.getLogger().info("Tactical Military Bow: ItemPhysic Guns provider registered");
        } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            LogUtils.getLogger().warn("Tactical Military Bow: optional ItemPhysic Guns API is unavailable", error);
        }
    }

    /**
     * The test uses instanceof on the item of the entity's stack, so subclasses of either item
     * class are accepted too.
     */
    private static boolean accepts(ItemEntity entity) {
        Item item = entity.m_32055_().m_41720_();
        return item instanceof CompoundBowItem || item instanceof TacticalArrowItem;
    }
}
