package com.jallatix.dog.crazy.renderable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jallatix.dog.crazy.Renderable;
import com.jallatix.dog.crazy.texture.Texture;

import java.util.Map;

public class CellSprite extends Renderable {

	private Bitmap sprite;
	private Map interpreter;
	private String[] fullCells;
	private int cellWidth, cellHeight;

	public CellSprite(int posX, int posY, Map interpreter, String[] fullCells, int cellWidth, int cellHeight) {
		super();

		x = posX;
		y = posY;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;

		this.interpreter = interpreter;
		this.fullCells = fullCells;

		// Bitmap width comes from the first row only, so every row in fullCells must be at least as
		// long as fullCells[0]. Example: 3 rows of "ABCD" with 16x16 cells gives a 64x48 bitmap.
		sprite = Bitmap.createBitmap(fullCells[0].length() * cellWidth, fullCells.length * cellHeight, Bitmap.Config.ARGB_8888);

		init();
	}

	private void init() {
		int px, py;
		Canvas can;
		Texture t;

		/*we draw the texture we need and them store it in a bitmap as requested.
		 * Since the sprite is stored inside the object we only need this method once (in the constructor).
		 * 
		 */

		can = new Canvas(sprite);
		px = 0;
		py = 0;

		// Each row restarts px at 0 and moves py down by cellHeight; every character must map to a
		// Texture in the interpreter or t.tex throws.
		for(int i = 0; i < fullCells.length; i++) {
			px = 0;

			for(int j = 0; j < fullCells[i].length(); j++) {
				t = (Texture)interpreter.get(fullCells[i].charAt(j));
				can.drawBitmap(t.tex, px, py, null);
				px += cellWidth;
			}

			py += cellHeight;
		}
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(sprite, x, y, null);

	}
}
