// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.entity;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(FriendlyByteBuf buffer);
    void readSpawnData(FriendlyByteBuf additionalData);
}
