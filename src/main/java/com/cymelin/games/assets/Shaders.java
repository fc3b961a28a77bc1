/*
 * Builds a name-keyed map of shader programs from the files in the shader folder. load first pairs
 * each .frag file with a same-named .vert file, or with default.vert if there is none. It then
 * pairs each .fsh file with a .vsh file, or stores null if there is none. getShader returns the
 * stored entry and falls back to "default" when the name is null.
 */
package com.cymelin.games.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.cymelin.games.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class Shaders {
	private static Map<String, ShaderProgram> shaders;

	public static final void load() {
		shaders = new HashMap<String, ShaderProgram>();
		String assetsPrefix = THAssets.getAssetsPrefix() + "shader/";
		FileHandle fh = Gdx.files.internal(assetsPrefix);
		FileHandle[] files = fh.list(".frag");
		String name;
		ShaderProgram shaderProgram;
		for (FileHandle file : files) {
			String nameWithSuffix = file.file().getName();
			// Strips the extension, so "blur.frag" is stored under the key "blur".
			name = nameWithSuffix.substring(0, nameWithSuffix.length() - ".frag".length());

			if (fh.child(name + ".vert").exists()) {
				shaderProgram = createShader(name + ".vert", name+ ".frag");
			} else {
				shaderProgram = createDefaultVerShader(name + ".frag");
			}
			
			shaders.put(name, shaderProgram);
		}
		files = fh.list(".fsh");
		for (FileHandle file : files) {
			String nameWithSuffix = file.file().getName();
			name = nameWithSuffix.substring(0, nameWithSuffix.length() - ".fsh".length());

			if (fh.child(name + ".vsh").exists()) {
				shaderProgram = createShader(name + ".vsh", name+ ".fsh");
			} else {
				// With no matching .vsh file the entry is null, so getShader returns null for that
				// name.
				shaderProgram = null;
			}
			
			// The .fsh pass runs after the .frag pass, so a .fsh with the same base name replaces
			// the .frag program in the map.
			shaders.put(name, shaderProgram);
		}
	}

	/**
	 * 创建默认顶点着色器ShaderProgram
	 */
	public static final ShaderProgram createDefaultVerShader(String fragFileName) {
		return createShader("default.vert", fragFileName);
	}

	/**
	 * 创建ShaderProgram
	 */
	public static final ShaderProgram createShader(String vertFileName, String fragFileName) {
		final ShaderProgram shader = new ShaderProgram(
				Gdx.files.internal("shader/" + vertFileName), 
				Gdx.files.internal("shader/" + fragFileName));
		return shader;
	}
	
	public static final ShaderProgram getShader(String name) {
		ShaderProgram program;
		// A null name logs an error and returns the "default" entry, which exists only if a
		// default fragment file was listed. An unknown non-null name returns null.
		if (name == null) {
			LogUtils.error(Shaders.class, "The Required Shader Program is not found !");
			program = shaders.get("default");
		} else {
			program = shaders.get(name);
		}
		return program;
	}
}
