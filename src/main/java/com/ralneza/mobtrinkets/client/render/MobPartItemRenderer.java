package com.ralneza.mobtrinkets.client.render;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;

/**
 * Draws a part item in the icon style of ClientConfig; the drawing is not built yet (README).
 */
public class MobPartItemRenderer extends BlockEntityWithoutLevelRenderer {
    public MobPartItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }
}
