package com.belletra.f3d.components;

/**
 * Stand-in for the 3D engine's SceneSwitcher base type.
 */
public abstract class SceneSwitcher {
}
