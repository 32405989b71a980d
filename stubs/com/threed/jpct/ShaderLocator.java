package com.threed.jpct;

/**
 * Stand-in for the renderer's shader locator base type.
 */
public abstract class ShaderLocator {
}
