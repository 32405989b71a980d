package com.belletra.f3d.components;

/**
 * Stand-in for the 3D engine's SceneFactory base type.
 */
public abstract class SceneFactory {
}
