package com.ralneza.mobtrinkets.client;

import com.ralneza.mobtrinkets.client.render.MobPartItemRenderer;
import com.ralneza.mobtrinkets.init.ModItems;
import com.ralneza.mobtrinkets.item.MobPartItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Client: wires MobPartItemRenderer into the part item and tints it per mob — both on the
 * mod event bus. The tint follows the part's stored mob id.
 */
@EventBusSubscriber(modid = "mob_trinkets", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class PartItemTint {

    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            private MobPartItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request, not at registration, so it takes the
                // block entity dispatcher and entity model set from the running client; later
                // calls reuse that one instance.
                if (renderer == null) {
                    renderer = new MobPartItemRenderer(
                            Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                            Minecraft.getInstance().getEntityModels());
                }
                return renderer;
            }
        }, ModItems.MOB_PART.get());
    }

    @SubscribeEvent
    public static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // The tint index is ignored, so every tinted layer of the part gets the same mob color.
        event.register((stack, tintIndex) -> mobColor(MobPartItem.getMobId(stack)), ModItems.MOB_PART.get());
    }

    /** Distinctive flat colors per mob id — used for the item tint. */
    public static int mobColor(String mob) {
        // The id must not be null, since a switch on a null String throws NullPointerException.
        // Colors are opaque 0xAARRGGBB values, since the tint is read as ARGB.
        return 0xFF000000 | switch (mob) {
            case "zombie" -> 0x5D8A4A;
            case "husk" -> 0x9A8A62;
            case "drowned" -> 0x4E7E6B;
            case "zombified_piglin" -> 0xB0687D;
            case "skeleton" -> 0xBFBFBF;
            case "stray" -> 0x7FA8A8;
            case "wither_skeleton" -> 0x2E2E2E;
            case "piglin" -> 0xF0A78E;
            case "piglin_brute" -> 0xD68C72;
            case "witch" -> 0x5A4B6B;
            case "enderman" -> 0x161616;
            case "creeper" -> 0x62B84F;
            case "lightning_creeper" -> 0x8CD653;
            case "spider" -> 0x39291C;
            case "snow_golem" -> 0xE8E8E8;
            case "warden" -> 0x2F5A5E;
            case "evoker" -> 0x8C8C8C;
            case "iron_golem" -> 0xCDBBA2;
            case "guardian" -> 0x7E9C94;
            case "elder_guardian" -> 0x9A8C78;
            case "slime" -> 0x7FBF70;
            case "strider" -> 0x8E3B44;
            case "wither" -> 0x3C3C3C;
            case "wolf" -> 0xB5AFA5;
            case "cow" -> 0x4A362B;
            case "sheep" -> 0xE8E4DC;
            case "goat" -> 0xAFA9A0;
            case "chicken" -> 0xF0F0F0;
            // Any id not listed falls back to this gray, so a new mob needs its own case here to
            // get a distinct tint.
            default -> 0x9A9A9A;
        };
    }

    /**
     * The class only holds static event handlers and is never instantiated.
     */
    private PartItemTint() {
    }
}
