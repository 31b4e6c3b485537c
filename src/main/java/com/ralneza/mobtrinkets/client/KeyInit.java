package com.ralneza.mobtrinkets.client;

import com.ralneza.mobtrinkets.MobTrinkets;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = MobTrinkets.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class KeyInit {

    /**
     * Other client code checks these same static instances, so they must be the objects passed to
     * register below.
     */
    public static final KeyMapping ABILITY_KEY = new KeyMapping(
            "key.mob_trinkets.ability", InputConstants.KEY_V, "key.categories.mob_trinkets");

    public static final KeyMapping CONFIG_KEY = new KeyMapping(
            "key.mob_trinkets.config", InputConstants.KEY_I, "key.categories.mob_trinkets");

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ABILITY_KEY);
        event.register(CONFIG_KEY);
    }

    /** 资源重载时读取本地风格设置 */
    @SubscribeEvent
    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        // Each resource reload calls ClientConfig.load, which replaces the in-memory style with
        // the file's value, if one can be read.
        event.registerReloadListener((ResourceManagerReloadListener) manager -> ClientConfig.load());
    }
}
