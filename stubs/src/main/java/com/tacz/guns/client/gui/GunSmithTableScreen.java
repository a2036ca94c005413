// Stand-in for TaCZ (Timeless and Classics Zero): a plain stand-in written for this project, not the host's code.
package com.tacz.guns.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GunSmithTableScreen {
    private List<ResourceLocation> selectedRecipeList = new ArrayList<>();
    private int scrollIndex;

    public GunSmithTableScreen(List<ResourceLocation> recipes) { this.selectedRecipeList = recipes; }


    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        scrollIndex = Math.max(0, Math.min(selectedRecipeList.size() - 1, scrollIndex - (int) Math.signum(delta)));
        return true;
    }
}
