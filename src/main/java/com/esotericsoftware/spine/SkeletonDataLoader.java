/*
 * Loads skeleton data for libGDX's AssetManager in three steps that the manager calls in order.
 * getDependencies asks for an atlas named skeleton.atlas beside the JSON file. loadAsync reads the
 * JSON against that loaded atlas into the data field. loadSync hands the result over and clears
 * the field.
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Loads "<dir>/skeleton.json" for the AssetManager, with "<dir>/skeleton.atlas" loaded first as its
 * dependency.
 */
public class SkeletonDataLoader extends AsynchronousAssetLoader<SkeletonData, SkeletonDataLoader.Parameters> {
	public static class Parameters extends AssetLoaderParameters<SkeletonData> {
	}

	/**
	 * Carries the result from loadAsync to loadSync; loadSync sets it back to null so the loader
	 * keeps no reference afterwards.
	 */
	private SkeletonData data;

	public SkeletonDataLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/**
	 * For "a/b/skeleton.json" this gives "a/b/skeleton.atlas"; the JSON file's own name plays no
	 * part.
	 */
	private static String atlasPath(FileHandle json) {
		return json.parent().path() + "/skeleton.atlas";
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameters) {
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
		deps.add(new AssetDescriptor<TextureAtlas>(atlasPath(resolve(fileName)), TextureAtlas.class));
		return deps;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, Parameters parameters) {
		// The atlas is already in the manager because getDependencies listed it; SkeletonJson
		// takes its attachment regions from it.
		data = new SkeletonJson(manager.get(atlasPath(file), TextureAtlas.class)).readSkeletonData(file);
	}

	@Override
	public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file, Parameters parameters) {
		SkeletonData loaded = data;
		data = null;
		return loaded;
	}
}
