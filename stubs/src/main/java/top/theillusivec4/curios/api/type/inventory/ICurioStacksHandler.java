// Stand-in for Curios 5: a plain stand-in written for this project, not the host's code.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();
}
