/*
 * Extends the engine's ShaderLocator and keeps the AssetManager passed at construction in a field.
 */
package com.belletra.jsbc.components;

import android.content.res.AssetManager;

import com.threed.jpct.ShaderLocator;

public class MyShaderLocator extends ShaderLocator {

	private AssetManager mAssets;

	public MyShaderLocator(AssetManager assets) {
		mAssets = assets;
	}
}
