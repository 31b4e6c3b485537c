package com.ralneza.mobtrinkets.client.render;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;

/**
 * Draws a part item in the icon style of ClientConfig.
 */
public class MobPartItemRenderer extends BlockEntityWithoutLevelRenderer {
    private final EntityModelSet modelSet;

    public MobPartItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
        this.modelSet = modelSet;
    }
}
