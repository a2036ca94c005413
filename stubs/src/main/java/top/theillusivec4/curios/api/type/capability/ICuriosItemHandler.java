// Stand-in for Curios 5: a plain stand-in written for this project, not the host's code.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
    Map<String, ICurioStacksHandler> getCurios();
    /** Puts the stack in the slot when the slot exists and the stack is empty, or in the curios:<slot> (or curios:curio) item tag and an ICurioItem that accepts the slot. */
    boolean setEquippedCurio(String identifier, int index, ItemStack stack);
}
