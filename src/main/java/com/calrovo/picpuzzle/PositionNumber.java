/*
 * Collects int constants for game states, an error code, 25 picture numbers, menu button indices,
 * move directions, shuffle and animation counts, and two text sizes. The error, game-state and
 * picture codes occupy separate numeric ranges.
 */
package com.calrovo.picpuzzle;

class PositionNumber {
		// pic number 
		public static final int ERROR = 0xffff;
		/**
		 * Game states are consecutive: 0x0FFF (4095), 0x1000 (4096) and 0x1001 (4097), all above
		 * every picture number.
		 */
		public static final int GAME_STOP = 0x0FFF;
		public static final int GAME_PLAYING = 0x1000;
		public static final int GAME_THE_END = 0x1001   ;
		
		/**
		 * Picture numbers run consecutively from 0x00FF (255), so PICn equals 254 + n, and PIC25
		 * is 0x0117 (279).
		 */
		public static final int PIC1 = 0x00FF; //!< PICTURE 1 NUMBER
		public static final int PIC2 = 0x0100; //!< PICTURE 2 NUMBER
		public static final int PIC3 = 0x0101;
		public static final int PIC4 = 0x0102;
		public static final int PIC5 = 0x0103;
		
		public static final int PIC6 = 0x0104;
		public static final int PIC7 = 0x0105;
		public static final int PIC8 = 0x0106;
		public static final int PIC9 = 0x0107;
		public static final int PIC10 = 0x0108;
		
		public static final int PIC11 = 0x0109;
		public static final int PIC12 = 0x010A;
		public static final int PIC13 = 0x010B;
		public static final int PIC14 = 0x010C;
		public static final int PIC15 = 0x010D;
		
		public static final int PIC16 = 0x010E;
		public static final int PIC17 = 0x010F;
		public static final int PIC18 = 0x0110;
		public static final int PIC19 = 0x0111;
		public static final int PIC20 = 0x0112;
		
		public static final int PIC21 = 0x0113;
		public static final int PIC22 = 0x0114;
		public static final int PIC23 = 0x0115;
		public static final int PIC24 = 0x0116;
		public static final int PIC25 = 0x0117;
		
		// Button Image Number
		public static final int MENU_PLAY = 0;//!<  MENU_PLAY
		/**
		 * Menu indices continue from MENU_PLAY at 0 with no gaps, up to MENU_BACK at 3.
		 */
		public static final int MENU_RESET = 1;//!<  MENU_RESET
		public static final int MENU_SHOW = 2;//!<  MENU_SHOW
		public static final int MENU_BACK = 3;//!<  MENU_BACK
		
		// Direction
		public static final int MOVE_UP = 21;//!<  MOVE_UP
		/**
		 * Directions run 21 to 24, starting at MOVE_UP, in the order up, down, left, right.
		 */
		public static final int MOVE_DOWN = 22;//!<  MOVE_DOWN
		public static final int MOVE_LEFT = 23;//!<  MOVE_LEFT
		public static final int MOVE_RIGHT = 24;//!<  MOVE_RIGHT
		
		// Shuffle
		public static final int ANIMATION_COUNT = 3;//!<  ANIMATION_COUNT
		
		// shuffle count
		public static final int SUFFLE_COUNT = 300;//!<SUFFLE_COUNT 


		public static final int TEXT_NUMBER_OUT_SIZE = 13;//!<  TEXT_NUMBER_OUT_SIZE
		public static final int TEXT_NUMBER_IN_SIZE = 11;//!<  TEXT_NUMBER_IN_SIZE
		 
}
