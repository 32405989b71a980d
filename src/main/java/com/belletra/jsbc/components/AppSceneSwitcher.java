/*
 * Declares a subclass of the engine's SceneSwitcher that adds no members of its own.
 */
package com.belletra.jsbc.components;

import com.belletra.f3d.components.SceneSwitcher;

public class AppSceneSwitcher extends SceneSwitcher {
}
