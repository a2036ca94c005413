package com.obtavex.standalonebow;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads what the loaded TaCZ offers by reflection, so this class also loads without TaCZ.
 */
public final class TaczCompatibility
{
    /**
     * Probed once when the class initializes; false when TaCZ or its smithing result is missing.
     */
    private static final boolean LEGACY_CATEGORIES = probe();

    private TaczCompatibility()
    {
    }

    public static boolean usesLegacyCategories()
    {
        return LEGACY_CATEGORIES;
    }

    // A TaCZ whose smithing results name their group by a fixed tab id still files them in the legacy categories
    private static boolean probe()
    {
        try
        {
            return Class.forName("com.tacz.guns.crafting.result.GunSmithTableResult")
                    .getMethod("getGroup").getReturnType() == ResourceLocation.class;
        }
        catch (ReflectiveOperationException ex)
        {
            return false;
        }
    }
}
