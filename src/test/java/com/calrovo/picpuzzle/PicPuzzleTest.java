/*
 * Robolectric tests that drive the menu (PicPuzzle), the sliding puzzle (enjoyGames) and the
 * gallery (show_Gallery) with synthetic touches on a 320x470 screen, then check what a drawn frame
 * contains, which sounds the shared SoundManager pool played and which stage is saved in shared
 * preferences. Menu tests seed or read the saved stage before and after the activity runs. Puzzle
 * tests start the game from the intent the menu fires, as the app does, then read and rewrite the
 * board through the public ImgSrc array.
 */
package com.calrovo.picpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicPuzzleTest {
	/**
	 * Serves as both the preferences file name and the key inside it.
	 */
	private static final String KEY = "stage_location0";

	private static int savedStage() {
		// Returns -1 when nothing is saved yet; the tests read -1 as no stage won.
		return RuntimeEnvironment.getApplication().getSharedPreferences(KEY, Context.MODE_PRIVATE).getInt(KEY, -1);
	}

	private static void saveStage(int stage) {
		// commit, unlike apply, writes synchronously, so the value is there before the activity
		// under test reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit().putInt(KEY, stage).commit();
	}

	/** The view that the activity set as its content. */
	private static View contentView(Activity a) {
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws the content view into a canvas, as a frame would, and returns what was drawn. */
	private static ShadowCanvas draw(Activity a) {
		View v = contentView(a);
		// The bitmap matches the 320x470 layout that every tap coordinate in this class assumes.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		v.draw(canvas);
		return shadowOf(canvas);
	}

	private static void touch(Activity a, int action, int x, int y) {
		// Down time and event time are both 0 and meta state is 0; only action and position matter
		// to the views.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void tap(Activity a, int x, int y) {
		touch(a, MotionEvent.ACTION_DOWN, x, y);
		touch(a, MotionEvent.ACTION_UP, x, y);
	}

	/** Centre of menu picture i on the 320x470 screen. */
	private static void tapPicture(Activity menu, int i) {
		// Menu pictures are 64 px apart, starting at (16,93), so the tap lands 15 px right and 24
		// px down inside picture i; for i = 7 that is (159,181).
		tap(menu, 31 + 64 * (i % 5), 117 + 64 * (i / 5));
	}

	/** The menu, started from the launcher intent and drawn once. */
	private static PicPuzzle startMenu() {
		Context c = RuntimeEnvironment.getApplication();
		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		// Checks that the manifest makes the menu the launcher activity.
		assertEquals(PicPuzzle.class.getName(), launch.getComponent().getClassName());
		PicPuzzle menu = Robolectric.buildActivity(PicPuzzle.class, launch).setup().get();
		// One frame is drawn before any tap is sent.
		draw(menu);
		return menu;
	}

	private static boolean played(int rawId) {
		// Uses the singleton pool, so sounds played by earlier activities in the same test also
		// count unless cleared.
		return shadowOf(SoundManager.getInstance().mSoundPool).wasResourcePlayed(rawId);
	}

	// ---- menu

	@Test
	public void menuShowsTitlePicturesGalleryAndOutlinesCurrentStage() {
		// Stage 2 means pictures 0 and 1 are won, picture 2 is the one to play, and 3 onward stay
		// locked.
		saveStage(2);
		ShadowCanvas c = draw(startMenu());
		String d = c.getDescription();
		assertTrue(d.contains("drawable/main_title_01 at (44,10)"));
		assertTrue(d.contains("drawable/game_gallery at (44,410)"));
		assertTrue(d.contains("drawable/big_sample_1 at (16,93)"));
		assertTrue(d.contains("drawable/big_sample_2 at (80,93)"));
		assertTrue(d.contains("drawable/small_img_3 at (144,93)"));
		assertTrue(d.contains("drawable/small_img_25 at (272,349)"));
		assertFalse(d.contains("small_img_1 ") || d.contains("big_sample_3 "));
		// One outline per picture; only the current stage gets the orange one.
		assertEquals(25, c.getRectPaintHistoryCount());
		for (int i = 0; i < 25; i++) {
			int colour = c.getDrawnRect(i).paint.getColor();
			assertEquals("outline " + i, i == 2 ? 0xffff8000 : 0xffffffff, colour);
		}
	}

	@Test
	@Config(qualifiers = "w160dp")
	public void aScreenTooNarrowForFivePicturesSaysSoAndCloses() {
		// The w160dp qualifier makes the screen too narrow for five 64 px pictures.
		PicPuzzle menu = Robolectric.buildActivity(PicPuzzle.class).setup().get();
		assertTrue(menu.isFinishing());
		assertEquals("Picture Size Error !!!!!!!!!!!!!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyAPressAndLiftOnAnUnlockedPictureStartsTheGame() {
		PicPuzzle menu = startMenu();
		ShadowActivity s = shadowOf(menu);
		// Picture 3 is locked at the default stage of -1 won, so this tap starts nothing.
		tapPicture(menu, 3); // locked
		touch(menu, MotionEvent.ACTION_DOWN, 31, 117);
		// A press on picture 0 lifted on picture 1 must also start nothing.
		touch(menu, MotionEvent.ACTION_UP, 95, 117); // lifted on picture 1
		assertNull(s.getNextStartedActivity());
		tapPicture(menu, 0);
		ShadowActivity.IntentForResult started = s.getNextStartedActivityForResult();
		assertEquals(enjoyGames.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(0, started.intent.getIntExtra("selected number", -1));
		// The request code is the picture index, so the menu knows which stage came back.
		assertEquals(0, started.requestCode);
	}

	@Test
	public void winningTheNewestStageUnlocksAndKeepsTheNext() {
		PicPuzzle menu = startMenu();
		tapPicture(menu, 0);
		ShadowActivity.IntentForResult game = shadowOf(menu).getNextStartedActivityForResult();
		// Any result code other than 100 leaves the saved stage alone.
		shadowOf(menu).receiveResult(game.intent, 0, null); // backed out unsolved
		assertEquals(-1, savedStage());
		shadowOf(menu).receiveResult(game.intent, 100, null);
		assertEquals(1, savedStage());
		// Replaying an older stage must not move the saved stage back or forward.
		shadowOf(menu).receiveResult(game.intent, 100, null); // stage 0 replayed
		assertEquals(1, savedStage());

		PicPuzzle again = startMenu();
		tapPicture(again, 1);
		// Stage 1 is now open, so tapping picture 1 starts a game.
		assertEquals(1, shadowOf(again).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void clearingTheLastPictureStoresTwentyFive() {
		saveStage(24);
		PicPuzzle menu = startMenu();
		tapPicture(menu, 24);
		shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, 100, null);
		assertEquals(25, savedStage());
		// With 25 stored, the last picture is drawn as won too.
		assertTrue(draw(menu).getDescription().contains("drawable/big_sample_25 at (272,349)"));
	}

	// ---- puzzle

	/** The puzzle for picture 0, started from the menu as the app starts it, and drawn once. */
	private static enjoyGames startGame() {
		PicPuzzle menu = startMenu();
		tapPicture(menu, 0);
		Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
		// Built from the menu's intent, so the game sees "selected number" 0.
		enjoyGames game = Robolectric.buildActivity(enjoyGames.class, intent).setup().get();
		draw(game);
		return game;
	}

	private static int[] board(enjoyGames g) {
		int[] pieces = new int[25];
		// Piece ids in cell order; piece 24 is the blank.
		for (int i = 0; i < 25; i++) pieces[i] = g.ImgSrc[i].imgSrcID;
		return pieces;
	}

	private static int blank(enjoyGames g) {
		for (int i = 0; i < 25; i++) if (g.ImgSrc[i].imgSrcID == 24) return i;
		throw new AssertionError("no blank");
	}

	/** Touches board cell i (56x76 cells from (20,70)). */
	private static void tapCell(enjoyGames g, int i) {
		// Taps the centre of 56x76 cell i: cell 13 (column 3, row 2) gives (216,260).
		tap(g, 48 + 56 * (i % 5), 108 + 76 * (i / 5));
	}

	/** Slides tiles until the blank stands at the target cell. */
	private static void moveBlankTo(enjoyGames g, int target) {
		// Eight steps are enough, as no two cells of a 5x5 grid are more than 4 + 4 apart; the
		// column is fixed first, so blank 0 to target 12 taps cells 1, 2, 7, then 12.
		for (int n = 0; n < 8 && blank(g) != target; n++) {
			int b = blank(g);
			if (b % 5 != target % 5) tapCell(g, b % 5 < target % 5 ? b + 1 : b - 1);
			else tapCell(g, b < target ? b + 5 : b - 5);
		}
		assertEquals(target, blank(g));
	}

	private static boolean solved(enjoyGames g) {
		for (int i = 0; i < 25; i++) if (g.ImgSrc[i].imgSrcID != i) return false;
		return true;
	}

	@Test
	public void aTileSlidesOnlyIntoTheNeighbouringBlank() {
		enjoyGames g = startGame();
		assertFalse(solved(g));
		moveBlankTo(g, 12);
		// Clears sounds left over from moveBlankTo, so the checks below see only the taps that
		// follow.
		shadowOf(SoundManager.getInstance().mSoundPool).clearPlayed();
		int[] before = board(g);
		tapCell(g, 14); // two cells away
		tapCell(g, 2);
		assertArrayEquals(before, board(g));
		assertFalse(played(R.raw.move1));

		tapCell(g, 7);
		assertEquals(7, blank(g));
		assertEquals(before[7], g.ImgSrc[12].imgSrcID);
		assertTrue(played(R.raw.move1));

		// Cells 9 and 10 are adjacent in the array but sit on different rows, so no slide may
		// happen.
		moveBlankTo(g, 10); // left edge: cell 9 ends the row above
		before = board(g);
		tapCell(g, 9);
		assertArrayEquals(before, board(g));
		moveBlankTo(g, 14); // right edge: cell 15 starts the row below
		before = board(g);
		tapCell(g, 15);
		assertArrayEquals(before, board(g));
	}

	@Test
	public void slidingTheLastTileHomeSolvesThePicture() {
		enjoyGames g = startGame();
		// The blank reaches cell 23 by real slides, the cell where the layout written below keeps
		// it.
		moveBlankTo(g, 23);
		// lay every other piece home, so that one slide is left
		ImgSource[] byPiece = new ImgSource[25];
		for (ImgSource s : g.ImgSrc) {
			// Copies are needed because the loop below overwrites the same ImgSrc objects it would
			// otherwise read from.
			ImgSource copy = new ImgSource();
			copy.srcRect = s.srcRect;
			copy.imgSrcID = s.imgSrcID;
			byPiece[s.imgSrcID] = copy;
		}
		for (int i = 0; i < 25; i++) {
			// Swaps only cells 23 and 24: the blank sits at 23 and piece 23 at 24, one slide from
			// solved.
			ImgSource piece = byPiece[i == 23 ? 24 : i == 24 ? 23 : i];
			g.ImgSrc[i].srcRect = piece.srcRect;
			g.ImgSrc[i].imgSrcID = piece.imgSrcID;
		}
		tapCell(g, 24);
		assertTrue(solved(g));
		// The win sound and the result are checked only after a frame has been drawn.
		draw(g);
		assertTrue(played(R.raw.congratulation));
		assertEquals(100, shadowOf(g).getResultCode());
		String d = draw(g).getDescription();
		// The full picture covers the board: 5 x 56 = 280 wide and 5 x 76 = 380 high, from
		// (20,70).
		assertTrue(d.contains("drawable/big_img_1 at (20,70) with height=380 and width=280"));
		assertTrue(d.contains("drawable/game_reset_ at"));

		// (50,25) is Reset, the same spot resetReshufflesTheBoard taps.
		tap(g, 50, 25); // Reset does nothing once solved
		draw(g);
		assertTrue(solved(g));
	}

	@Test
	public void resetReshufflesTheBoard() {
		enjoyGames g = startGame();
		int[] before = board(g);
		tap(g, 50, 25);
		draw(g);
		// The new board must differ from the shuffle that the game started with.
		assertFalse(java.util.Arrays.equals(before, board(g)));
	}

	@Test
	public void shuffleLetsAnInteriorBlankStepBackUp() throws Exception {
		enjoyGames g = startGame();
		View board = contentView(g);
		// Reflection reaches the private shuffle step, which takes the cell that the blank starts
		// from.
		java.lang.reflect.Method shuffle = board.getClass().getDeclaredMethod("imgSuffle", int.class);
		shuffle.setAccessible(true);
		int back = 0;
		for (int n = 0; n < 4000; n++) {
			moveBlankTo(g, 2);
			shuffle.invoke(board, 2);
			if (blank(g) == 2) back++;
		}
		// two steps from top-row cell 2 end there 1/3 * (2/3 + 1/4) of the time; 2/9 if cell 7 can't step up
		assertTrue("back " + back, back > 1050);
	}

	@Test
	public void showOverlaysThePictureUntilTappedAgain() {
		enjoyGames g = startGame();
		// A 60x88 overlay centred on the board at (160,260).
		String overlay = "drawable/big_img_1 at (130,216) with height=88 and width=60";
		tap(g, 150, 25);
		ShadowCanvas c = draw(g);
		assertTrue(c.getDescription().contains(overlay));
		boolean framed = false;
		for (int i = 0; i < c.getRectPaintHistoryCount(); i++) {
			ShadowCanvas.RectPaintHistoryEvent r = c.getDrawnRect(i);
			framed |= r.paint.getColor() == Color.BLACK && r.left == 130 && r.top == 216 && r.right == 190 && r.bottom == 304;
		}
		assertTrue(framed);
		int b = blank(g);
		int[] before = board(g);
		// Picks a neighbour in the blank's own row, which would slide if the overlay were not
		// showing.
		tapCell(g, b % 5 == 0 ? b + 1 : b - 1);
		assertArrayEquals(before, board(g));
		// A tap inside the overlay closes it.
		tap(g, 160, 260); // on the picture
		assertFalse(draw(g).getDescription().contains(overlay));

		// The Show button at (150,25) toggles the overlay on and off.
		tap(g, 150, 25);
		assertTrue(draw(g).getDescription().contains(overlay));
		tap(g, 150, 25);
		assertFalse(draw(g).getDescription().contains(overlay));
	}

	@Test
	public void backClosesThePuzzle() {
		enjoyGames g = startGame();
		touch(g, MotionEvent.ACTION_DOWN, 250, 25);
		// Lifting over Show instead of Back does not close the puzzle.
		touch(g, MotionEvent.ACTION_UP, 150, 25); // lifted off Back
		assertFalse(g.isFinishing());
		tap(g, 250, 25);
		assertTrue(g.isFinishing());
	}

	// ---- gallery

	@Test
	public void galleryShowsWonPicturesAndClosesWithBack() {
		saveStage(2);
		PicPuzzle menu = startMenu();
		// Inside the gallery button drawn at (44,410).
		tap(menu, 160, 430);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(show_Gallery.class.getName(), intent.getComponent().getClassName());
		// The gallery is told how many stages are won.
		assertEquals(2, intent.getIntExtra("Stage number", -1));

		show_Gallery gallery = Robolectric.buildActivity(show_Gallery.class, intent).setup().get();
		// Runs work posted to the main looper, such as the first selection and its sound.
		shadowOf(Looper.getMainLooper()).idle();
		Gallery g = (Gallery) gallery.findViewById(R.id.gallery);
		// Won pictures show their sample; picture 2, not yet won, shows the null sample.
		int[] thumbs = { R.drawable.big_sample_1, R.drawable.big_sample_2, R.drawable.big_sample_null };
		for (int i = 0; i < 3; i++) {
			ImageView thumb = (ImageView) g.getAdapter().getView(i, null, g);
			assertEquals(thumbs[i], shadowOf(thumb.getDrawable()).getCreatedFromResId());
		}
		assertTrue(played(R.raw.gallery_start));
		// The start sound plays, but no selection sound has played yet.
		assertFalse(played(R.raw.move1));

		g.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(played(R.raw.move1));
		ImageSwitcher switcher = (ImageSwitcher) gallery.findViewById(R.id.switcher);
		ImageView large = (ImageView) switcher.getCurrentView();
		assertEquals(R.drawable.big_img_2, shadowOf(large.getDrawable()).getCreatedFromResId());

		g.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		large = (ImageView) switcher.getCurrentView();
		assertEquals(R.drawable.big_img_null, shadowOf(large.getDrawable()).getCreatedFromResId());

		View back = gallery.findViewById(R.id.btImg_back);
		// Back stays hidden until the large picture is clicked.
		assertEquals(View.GONE, back.getVisibility());
		switcher.performClick();
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(gallery.isFinishing());
	}
}
