/*
 * A non-instantiable class with no members beyond its private constructor.
 */
package com.obtavex.standalonebow;

public final class CoreIntegration {
    private CoreIntegration() {}
}
