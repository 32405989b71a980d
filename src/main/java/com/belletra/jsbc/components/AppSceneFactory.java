/*
 * Declares a subclass of the engine's SceneFactory that adds no members of its own.
 */
package com.belletra.jsbc.components;

import com.belletra.f3d.components.SceneFactory;

public class AppSceneFactory extends SceneFactory {
}
