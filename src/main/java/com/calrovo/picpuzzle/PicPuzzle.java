package com.calrovo.picpuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class PicPuzzle extends Activity{
					
	// Log needed or not
	private static final boolean PIC_PUZZLE_LOG = false; //!<  Log is necessary in this case or not
	
	// Layout Modify Start
	static int TITLE_TOP_MARGINE  = 10;//!<  TITLE_TOP_MARGINE 10
	static int TITLE_BOTTOM_MARGINE = 30;//!<  TITLE_BOTTOM_MARGINE 30
	static int TITLE_HEIGHT = 53;//!<  Title Height
	static int TITLE_WIDTH = 231;//!<  Title Width
	
		// title area = title margine top +title height + title margine buttom
	static int TOP_TITLE_AREA = TITLE_TOP_MARGINE + TITLE_HEIGHT + TITLE_BOTTOM_MARGINE;//!< TOP_TITLE_AREA 
	static int BOTTOM_BUTTON_AREA = 70;//!<  BOTTOM_BUTTON_AREA
	static int LEFT_MARGINE = 20;//!<  LEFT_MARGINE
	static int SMALL_PIC_WIDTH = 30;//!<  SMALL_PIC_WIDTH
	static int SMALL_PIC_HEIGHT = 48;//!<  SMALL_PIC_HEIGHT
	static int PIC_LEFT_MARGINE = 16;//!<  PIC_LEFT_MARGINE
	static int PIC_RIGHT_MARGINE = 16;//!<  PIC_RIGHT_MARGINE

	
	
	// in order to get SharedPreferences to save and load
	private static SharedPreferences sPrefs = null;//!<  SharedPreferences variable
	
	// Log
	String TAG = "PicPuzzle";//!<  TAG
	
	Bitmap mainTitle;//!<  MainTitle
	Bitmap galleryImg;//!<  GalleryImg
	
	int 
	WindowWidth=0,//!<  WindowWidth
	WindowHeight=0,//!<  WindowHeight
	small_pic_width_gap = 0,//!<  SMALL_PIC_WIDTH_GAP
	small_pic_height_gap = 0;//!<  SMALL_PIC_HEIGHT_GAP

	private int stage;//!<  memory to save the player's last play stage 
	
	// send activity variable
	Intent intent = null;//!<  intent
	
	//pic select variable
	private boolean select_pic = false;//!<  select_pic 
	private int temp_select_pic_number = 0;//!<  temp_select_pic_number
	
	// Save file key
	private String KEY_STAGE = "stage_location" + "0";//!<  Key String 
	
	// Array of the small pictures
	Bitmap small_pics[] = new Bitmap[25];//!<  small_pics
	
	// Array of the sample images shown for the cleared stages
	Bitmap small_pics_show[] = new Bitmap[25];//!<  small_pics_show
	
	// gallery coordinates
	int gallery_x;
	int gallery_y;
	int gallery_w;
	int gallery_h;
	
	
	// MARK: onCreate
    /**
     Called the first time you start the activity.
     
     You need to setContentView() here
     
     It maybe fit to call the necessary initialization codes here.
     
     \param Bundle This value is referenced at the end starting the activity
     
     \see class MainFrame
     */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// no title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(new MainFrame(this));
		init();
		
		Log.e(TAG, "-- PicPuzzle -- START!!!!!!!!!!!!!!!!!!!!");
	}
	
	// MARK: onActivityResult
    /**
     This is called when an other activity ends.
     
     It need to get the value from the ended activity
     
     In this case, we got it from the enjoyGame activity.
     
     \param requestCode To check what request activity is ended
     
     \param resultCode To check if you got the value
     
     \param Intent To get the value referenced in the activity
     
     \see class EnjoyGAme
     */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.e(TAG, "onActivityResult!!!!!!!!! it's means ended");
		Log.e(TAG, "requestCode="+requestCode);
		Log.e(TAG, "resultCode="+resultCode);
		// The request code is the tapped picture index, so only finishing the newest unlocked
		// stage with result 100 unlocks the next one; replaying an older stage changes nothing.
		if(resultCode == 100 && requestCode == stage)
		{
			// Saving file for new pic selection
			fileSave(++stage);
			Log.e(TAG, "New stage is available stage="+stage);
		}
	}
	
	
	// MARK: fileLoad
	int fileLoad(String position)
	{
		// The preferences file name and the int key are the same string, and a missing entry reads
		// as 0, so a first launch starts with only picture 0 open.
		sPrefs = getSharedPreferences(position, Context.MODE_PRIVATE);
		Log.e(TAG, "fileLoad() position="+sPrefs.getInt(position, 0));
		return sPrefs.getInt(position, 0);
	}
	
	void fileSave(int UserData)
	{
		Log.e(TAG, "fileSave() UserData="+UserData);
		// Stages above 25 are never stored, because the grid has only 25 pictures; clearing the
		// last one leaves 25 saved.
		if(UserData <=25)
		{
			sPrefs = getSharedPreferences(KEY_STAGE, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sPrefs.edit();
			editor.putInt(KEY_STAGE, UserData);
			editor.commit();
		}
	}
	
	// MARK: init
	/**
	 * init 
	 *
	 * 1. check the screen informations
	 *
	 * 2. make up of the small pictures by using below variables
	 * 	small_pic_width_gap = (Screen Width - PIC_LEFT_MARGINE - PIC_RIGHT_MARGINE - (SMALL_PIC_WIDTH*5))/(5-1);
	 *	small_pic_height_gap 
	 *	TOP_TITLE_AREA 
	 */
	
	void init()
	{
		Log.e(TAG, "init()");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		/* get the size of the Window screen */
		Display dis = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowWidth = dis.getWidth();
		WindowHeight=dis.getHeight();
		
		/* Calculate the pix gap of the small pictures */
		small_pic_width_gap  = (WindowWidth - PIC_LEFT_MARGINE - PIC_RIGHT_MARGINE - (SMALL_PIC_WIDTH * 5)) / (5-1);
		// The rows share whatever height is left after the title area (93 px) and the button area
		// (70 px).
		small_pic_height_gap = (WindowHeight - BOTTOM_BUTTON_AREA - TOP_TITLE_AREA - (SMALL_PIC_HEIGHT * 5)) / (5 - 1);

		
		/* check the value of the gap */
		if(small_pic_width_gap < 0 || small_pic_height_gap < 0)
		{
			Toast.makeText(this, "Picture Size Error !!!!!!!!!!!!!!!", Toast.LENGTH_LONG).show();
			Log.e(TAG, "Picture Size error !!!!!!!!!!! ");
			finish();
		}
		
		fileLoad(KEY_STAGE);
	}// public void intit() end
	

	// MARK: onTouchEvent
    /**
     Gonna handle all the touches on the screen
     
     ACTION_DOWN selects a picture, ACTION_UP starts the game or the gallery.
     
     \param MotionEvent me
     
     \return boolean
     */
	/* Handle touch event */
	@Override
	public boolean onTouchEvent(MotionEvent me)
	{
		int meX = (int)me.getX(); // touch x coordinates on screen
		int meY = (int) me.getY();	// touch y coordinates on screen
		int x, y, w, h;  // temporal coordinates for the PIC position
		switch(me.getAction())
		{
		// Touch Down
		case MotionEvent.ACTION_DOWN:
		{
			Log.e(TAG, "ACTION_DOWN");
			
			for(int i=0;i<25;i++)
			{
				// This grid formula is repeated in onDraw and in both touch cases; all three
				// copies must change together or taps will miss the drawn pictures.
				x = PIC_LEFT_MARGINE + (SMALL_PIC_WIDTH*(i%5) + (small_pic_width_gap*(i%5)));
				y = TOP_TITLE_AREA
					+ ((SMALL_PIC_HEIGHT*(i/5) + small_pic_height_gap*(i/5)));
				
				w = x + SMALL_PIC_WIDTH;
				h = y + SMALL_PIC_HEIGHT;
				// The bounds are strict, so a touch exactly on a picture's edge hits nothing.
				if(meX > x && meX < w
						&& meY > y && meY < h)
				{
					// The first picture touched stays selected until a lift lands on some picture,
					// so ACTION_UP has to match this index before a game starts.
					if(!select_pic){//if a picture is already selected, no other picture can be selected
						select_pic = true;
						temp_select_pic_number = i;
					}
					break;					
				}
			}
			break;
		}
		
		// 손을 뗄 때
		case MotionEvent.ACTION_UP:
		{
			Log.e(TAG, "ACTION_UP");
			for(int i=0;i<25;i++)
			{
				x = PIC_LEFT_MARGINE + (SMALL_PIC_WIDTH*(i%5) + (small_pic_width_gap*(i%5)));
				y = TOP_TITLE_AREA
					+ ((SMALL_PIC_HEIGHT*(i/5) + small_pic_height_gap*(i/5)));
				
				w = x + SMALL_PIC_WIDTH;
				h = y + SMALL_PIC_HEIGHT;
				
				if(meX > x && meX < w
					&& meY > y && meY < h)
				{
					// Any lift on a picture clears the selection, even when no game starts.
					select_pic = false;
					// A game starts only if the lift is on the same picture as the press and that
					// picture is unlocked; index equal to stage is the current playable stage.
					if(i==temp_select_pic_number && i<=stage){
						// send the index value of an image to an enjoyGame
						intent = new Intent(this, enjoyGames.class);
						intent.putExtra("selected number", i);
						
						// send an activity
						startActivityForResult(intent, i);
					}
					break;	
				}
			}
			// Uses the gallery bounds last set in onDraw, so until the first draw they are all 0
			// and no tap can hit them.
			if( meX > gallery_x && meX < gallery_w	&& meY > gallery_y && meY < gallery_h)
			{
				intent = new Intent(this, show_Gallery.class);
				intent.putExtra("Stage number", stage);
				startActivity(intent);
			}
			break;
		}
		
		// 누른 손을 움직일 때
		case MotionEvent.ACTION_MOVE:
		{
			Log.e(TAG, "ACTION_MOVE");
			break;
		}
		}// switch end
		
		// Returning false leaves the event unconsumed; ACTION_UP still reaches this method because
		// the activity receives every touch its view does not take.
		return false;
	}// public onTouchEvent end
	
	
	
	// MARK: MainFrame
    /**
     When you start PicPuzzle App, you can see the main screen
     
     These are what you can see on the screen
     
     - App Name
     
     - 25 pictures are placed here
     
     - Go to gallery button
     
     */
	private class MainFrame extends View
	{
		
		// Constructor of MainFrame
        /**
         When you start PicPuzzle App, you can see the main screen
         
         These are what you can see on the screen
         
         - App Name
         
         - 25 pictures are placed here
         
         - Go to gallery button
         */
		public MainFrame(Context context){
			super(context);
			Log.e(TAG, "MainFrame()");
            	SoundManager.getInstance().init(getContext());
	    		initSound();					
		}
		
		
		// Initialize sounds for this activity
        /**
         Initialize the sounds for MainFrame
         
         Alert sound, Congratulation Sound
         
         \return VOID
         
         */
        		private void initSound() 
    	{	    	
	  		SoundManager.getInstance().addSound(SoundEffect.GAME_MOVE, 			R.raw.move1);
			SoundManager.getInstance().addSound(SoundEffect.GAME_CONGRATULATION,R.raw.congratulation);
			SoundManager.getInstance().addSound(SoundEffect.COUNT_1,			R.raw.count_1);
			SoundManager.getInstance().addSound(SoundEffect.COUNT_2,			R.raw.count_2);    	
			SoundManager.getInstance().addSound(SoundEffect.COUNT_3,			R.raw.count_3);    	
			SoundManager.getInstance().addSound(SoundEffect.GALLERY_MOVE,		R.raw.move1);
			SoundManager.getInstance().addSound(SoundEffect.GALLERY_START,		R.raw.gallery_start);				
    	}//private void initSound() end
	    	
	    	
		// MARK: onDraw
        /**Display PicPuzzle App screen
         */
		@Override
		protected void onDraw(Canvas canvas) 
		{
			Log.e(TAG, "onDraw()");
			Resources r = getResources();
			// The stage is reread on each draw so a value saved in onActivityResult shows up on
			// the next redraw.
			stage = fileLoad(KEY_STAGE); /* bring the program stage information */
			
			/* Main title */
			mainTitle = BitmapFactory.decodeResource(r, R.drawable.main_title_01);
			Rect src = new Rect(0,0,mainTitle.getWidth(),mainTitle.getHeight());
			Rect dst = new Rect(
					(WindowWidth-TITLE_WIDTH ) / 2, TITLE_TOP_MARGINE, 
					((WindowWidth-TITLE_WIDTH) / 2)+TITLE_WIDTH, TITLE_TOP_MARGINE+TITLE_HEIGHT);
			canvas.drawBitmap(mainTitle,src,dst,null);
			
			galleryImg = BitmapFactory.decodeResource(r, R.drawable.game_gallery);
			Rect src1 = new Rect(0,0,galleryImg.getWidth(),galleryImg.getHeight());
			// The gallery button is as wide as the title and sits 10 px below the top of the
			// bottom button area.
			Rect dst1 = new Rect(
					(WindowWidth-TITLE_WIDTH ) / 2, WindowHeight - (BOTTOM_BUTTON_AREA)+10, 
					((WindowWidth-TITLE_WIDTH) / 2)+TITLE_WIDTH, WindowHeight+10 - (BOTTOM_BUTTON_AREA)+galleryImg.getHeight());
			
			gallery_x = (WindowWidth-TITLE_WIDTH ) / 2;
			gallery_y = WindowHeight - (BOTTOM_BUTTON_AREA)+10 ;
			gallery_w = ((WindowWidth-TITLE_WIDTH) / 2)+TITLE_WIDTH;
			gallery_h = WindowHeight+10 - (BOTTOM_BUTTON_AREA)+galleryImg.getHeight();
			
			canvas.drawBitmap(galleryImg,src1,dst1,null);
			
			
			// resource에 있는 그림 가져오기
			
			// 1. image index 설정 > 2. Bitmap으로 이미지 저장 > 4. 저장된 이미지를 그리기
			MainFrameInit();
			

			for(int i=0;i<25;i++)
			{
				int x = PIC_LEFT_MARGINE + (SMALL_PIC_WIDTH*(i%5) + (small_pic_width_gap*(i%5)));
				
				int y = TOP_TITLE_AREA
				+ ((SMALL_PIC_HEIGHT*(i/5) + small_pic_height_gap*(i/5)));
				
				int w = x + SMALL_PIC_WIDTH;
				int h = y + SMALL_PIC_HEIGHT;
				
				Rect dst2 = new Rect(x,y,w,h);
				
				Paint paintOutLine = new Paint();                        
				int strokeWidth = 3;   
				paintOutLine.setAntiAlias(true);

				// draw a line to select a image
				paintOutLine.setStyle(Paint.Style.STROKE);
				// The current playable stage gets a thicker orange border; all others get a white
				// border.
				if(stage == i)
				{
					paintOutLine.setColor(0xffff8000); // orange
					paintOutLine.setStrokeWidth(strokeWidth*2);
				}
				else
				{
					paintOutLine.setColor(0xffffffff); // white
					paintOutLine.setStrokeWidth(strokeWidth);
				}

				canvas.drawRect(dst2, paintOutLine);

				// Cleared stages show their sample image and the rest show the small image.
				if(i<stage)
				{
					Rect src2 = new Rect(0,0,small_pics_show[i].getWidth(),small_pics_show[i].getHeight());
					
					canvas.drawBitmap(small_pics_show[i], src2, dst2, null);
				}else{
					
					Rect src2 = new Rect(0,0,small_pics[i].getWidth(),small_pics[i].getHeight());
					canvas.drawBitmap(small_pics[i], src2, dst2, null);
					
				}
			}
		}// protected void onDraw(Canvas canvas) End

		
		// MARK: MainFrameInit
        /**
         Initialize MainFramw.
         */
		private void MainFrameInit() {
			Resources r = getResources();
			Log.e(TAG, "MainFrameInit()");
			int picID = 0;
			for(int i=0;i<25;i++)
			{
				// Names run from 1 to 25 while the array runs from 0 to 24; a missing resource
				// gives id 0 and no bitmap.
				picID = r.getIdentifier("small_img_"+(i+1), "drawable", "com.calrovo.picpuzzle");
				small_pics[i] = 
					BitmapFactory.decodeResource(r,picID);
				
				picID = r.getIdentifier("big_sample_"+(i+1), "drawable", "com.calrovo.picpuzzle");
				small_pics_show[i] = 
					BitmapFactory.decodeResource(r,picID);
			}
		} // private void MainFrameInit() End
	}// private class MainFrame extends View End	
	
}
