package com.threed.jpct;

/**
 * Stand-in for the renderer's shader class: it keeps the locator; nothing is rendered.
 */
public class GLSLShader {

	private static ShaderLocator sShaderLocator;

	public static void setShaderLocator(ShaderLocator locator) {
		sShaderLocator = locator;
	}
}
