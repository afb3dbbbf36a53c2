/*
 * Distinct int keys under which PicPuzzle's MainFrame registers raw sound resources with
 * SoundManager; the GAME_MOVE and GALLERY_MOVE keys both get move1.
 */
package com.calrovo.picpuzzle;

class SoundEffect {
	public static final int GAME_MOVE = 0;//!< GAME_MOVE = 0
	public static final int GAME_CONGRATULATION = 1; //!< GAME_CONGRATULATION = 1

	public static final int COUNT_1 = 21;//!  counting number = 21
	public static final int COUNT_2 = 22;
	public static final int COUNT_3 = 23;
	
	// gallery sound
	public static final int GALLERY_MOVE = 10;
	public static final int GALLERY_START = 11;
		
}
