/*
 * Declares a subclass of the engine's GameConfig that adds no members of its own.
 */
package com.belletra.jsbc.config;

import com.belletra.f3d.config.GameConfig;

public class Game3DConfig extends GameConfig {
}
