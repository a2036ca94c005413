/*
 * Two predicates decide whether an arrow is shown in first person: one applies only during the
 * "reload" action, the other at any other action and only while loaded. Both reject any of the
 * three components that is NaN, infinite, zero or negative, using a threshold of 0.0001.
 */
package com.obtavex.standalonebow.client;

public final class BowArrowVisibility {
    private BowArrowVisibility() {}

    public static boolean reloadVisible(
        boolean firstPerson,
        String action,
        float x,
        float y,
        float z
    ) {
        return firstPerson
            && action.equals("reload")
            && Float.isFinite(x)
            && Float.isFinite(y)
            && Float.isFinite(z)
            && x > 0.0001F
            && y > 0.0001F
            && z > 0.0001F;
    }

    /**
     * One predicate requires "reload" and the other excludes it, so for a given action at most one
     * of the two can be true.
     */
    public static boolean visible(
        boolean firstPerson,
        boolean loaded,
        String action,
        float x,
        float y,
        float z
    ) {
        return firstPerson
            && loaded
            && !action.equals("reload")
            && Float.isFinite(x)
            && Float.isFinite(y)
            && Float.isFinite(z)
            && x > 0.0001F
            && y > 0.0001F
            && z > 0.0001F;
    }
}
