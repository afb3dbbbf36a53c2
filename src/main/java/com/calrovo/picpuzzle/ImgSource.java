/*
 * Bundles a source rectangle, initially empty, with two integer IDs defaulting to zero.
 */
package com.calrovo.picpuzzle;

import android.graphics.Rect;

class ImgSource {
	protected Rect 	srcRect = new Rect(0,0,0,0);
	protected int	dstID = 0;
	protected int	imgSrcID = 0;
}
