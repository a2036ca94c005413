// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer.entity.layers;

public class PlayerItemInHandLayer<T extends net.minecraft.world.entity.player.Player, M extends net.minecraft.client.model.EntityModel<T> & net.minecraft.client.model.ArmedModel> extends ItemInHandLayer<T, M> {
    public PlayerItemInHandLayer(net.minecraft.client.renderer.entity.RenderLayerParent<T, M> parent) { super(parent); }
}
