package com.belletra.f3d.config;

/**
 * Stand-in for the 3D engine's game configuration base type.
 */
public class GameConfig {
}
