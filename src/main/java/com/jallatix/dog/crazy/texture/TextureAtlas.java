/*
 * Keeps Textures in insertion order in a raw list, which getQueue hands out directly rather than
 * as a copy.
 */
package com.jallatix.dog.crazy.texture;

import java.util.ArrayList;

public class TextureAtlas {
	public boolean loadedQueue;
	private ArrayList textures = new ArrayList();

	public TextureAtlas() {
		loadedQueue = false;
	}

	public void addTexture(Texture texture) {
		textures.add(texture);
	}

	public ArrayList getQueue() {
		return textures;
	}

}
