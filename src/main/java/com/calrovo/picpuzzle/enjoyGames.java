package com.calrovo.picpuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class enjoyGames extends Activity  {

	private static final boolean ENJOY_GAMES_LOG = false;

	private int WindowWidth = 0;
	private int WindowHeight = 0;
	private String TAG = "enjoyGames";

	static final int SHOWING_MARGINE_W = 110;
	static final int SHOWING_MARGINE_H = 146;
	
	static int GAME_TOP_MARGINE = 10; //게임 시작하기, 이미지 보기, 뒤로가기 버튼의 상단 여백
	static int GAME_BUTTOM_MARGINE = 30; //상하 여백간의 차이에 의해 생기는 보정값 (이게 크면 상단 여백이 커진다)
	static int GAME_BUTTON_GAP = 20; //게임 시작하기, 이미지 보기, 뒤로가기 버튼 간의 간격
	static int GAME_BUTTON_LEFT_MARGINE = 15;
	static int GAME_BUTTON_BOTTOM = 30;
	/**
	 * 10 + 30 + 30 = 70 pixels reserved above the board for the menu row.
	 */
	static int TOP_GAME_AREA = GAME_TOP_MARGINE + GAME_BUTTON_BOTTOM + GAME_BUTTOM_MARGINE;
	static int GAME_BOTTOM_MARGINE = 20;
	static int LEFT_MARGINE = 20; //게임판을 직사각형으로 보았을때 각각의 여백
	static int RIGHT_MARGINE = 20;
	
	private int imgNum = 0;
	private boolean theFirstStart = true;
	private boolean isClicked = false;
	private boolean isStarted = true;
	private boolean isShowing = false;
	private boolean completed = false;

	private boolean show_numbers = false;
	private boolean youCanTouch = true;

	private int pickedID = 0;
	/**
	 * 24 is the bottom-right cell, which starts out as the blank.
	 */
	private int nullPosition = 24;
	private int gameStatus = 0; //게임의 끝을 체크하는 변수
	private int move_direction = 0;
	
	/**
	 * One entry per board cell, indexed by board position. init fills all 25, so onDraw and the
	 * touch logic can assume none is null.
	 */
	protected ImgSource [] ImgSrc = new ImgSource[25];
	
	// Image resources for drawing
	private Bitmap gameImg;
	private Bitmap menuImg_start;
	private Bitmap menuImg_show;
	private Bitmap menuImg_back;

	Paint paintOutLine = new Paint();

	// Bitmap의 좌표값 변수들
	private Rect menu_start_src = new Rect(0, 0, 0, 0);
	private Rect menu_start_dst = new Rect(0, 0, 0, 0);
	private Rect menu_show_src = new Rect(0, 0, 0, 0);
	private Rect menu_show_dst = new Rect(0, 0, 0, 0);
	private Rect menu_back_src = new Rect(0, 0, 0, 0);
	private Rect menu_back_dst = new Rect(0, 0, 0, 0);
	private Rect show_img_rect = new Rect(0, 0, 0, 0);

	// Bitmap의 좌표값 변수들 끝

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why both window calls
		// come first.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new playGame(this));
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);//설정 볼륨 키값을, 어디에 대한 값으로 설정할건지 지정(알람인지 벨소리인지 노티인지등)
		
		// Throws if the intent carries no extras. The value selects the drawable
		// big_img_(imgNum+1), so 0 loads big_img_1.
		imgNum = this.getIntent().getExtras().getInt("selected number");
		// The display size is read after the view is set but before any draw, and every layout
		// calculation depends on it.
		init();
	}

	
/////////////init()시작
	private void init() {
		
		Display dis = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowWidth = dis.getWidth();
		WindowHeight = dis.getHeight();
		
		for(int i=0; i<25; i++)
		{	ImgSrc[i]= new ImgSource();
		}
	}
/////init()끝
	
	
/////////////countDown()시작
	private void countDown() {
		// Runs only while touches are blocked. It sleeps 3 × 800 ms on the calling thread, then
		// lifts the block.
		if( !youCanTouch ) {
			int countDown;
			for(countDown= 3; countDown>0; countDown--) {
				bake_Toast("" + countDown, Toast.LENGTH_SHORT);
				try {
					Thread.sleep(800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The loop always ends with countDown at 0, so "Go!!" always follows.
			if(0 == countDown)
				bake_Toast("Go!!", Toast.LENGTH_SHORT);			
			youCanTouch = true;					
		}
	}
/////countDown()끝




///////////////////토스트 만들어주는 함수 header부분////////////////////////////
	private void bake_Toast(CharSequence _msg, int _period) { 
		//'\n' 을넣어 개행을 넣을수 있다. 
		final int toast_width = 200; 
		final int toast_height = 200; 
		final Context context = getApplicationContext(); // layout과 Toast 만들기 
		LayoutInflater inflater = getLayoutInflater(); 
	 
		//xml에서 작성한 layout inflate하기 
		final View root = inflater.inflate(R.layout.custom_toast, null); 
		
		//textView 설정하기 
		TextView msg_display = root.findViewById(R.id.toasttext);
		msg_display.setTextColor(Color.WHITE); msg_display.setText(_msg); 
		msg_display.setTextSize(30.0f); 
		msg_display.setGravity(Gravity.CENTER); 
		msg_display.setWidth(toast_width); 
		msg_display.setHeight(toast_height); // check Gravity 
		
		//만든 뷰 셋팅 및 Toast 설정 
		Toast t = new Toast(context); t.setView(root); 
		t.setGravity(Gravity.CENTER, 0, 0); 
		t.setDuration(_period); 
		t.show(); 
	}
	
//////////////////////////////////////////효과음 재생부분 처리부분
	private void play_SoundEffect(int _sound_id) {
	
		SoundManager.getInstance().play(_sound_id);
	}
// 어떻게 처리해야 할지. 음악을 Thread로 돌리는쪽으로 할지 그냥 이렇게 처리할지	

	
/////////////getDestinate()시작
	Rect getDestinate(ImgSource ImgSrc) {
		int x=0, y=0, w=0, h=0;
		int id = ImgSrc.dstID;

		for(int i=0; i<25; i++)
		{
			// Integer division happens before the multiply, so leftover pixels collect past the
			// last column instead of being spread across cells.
			x = (WindowWidth-LEFT_MARGINE-RIGHT_MARGINE) / 5 * ( i % 5 ) + LEFT_MARGINE;
			y = (WindowHeight-TOP_GAME_AREA-GAME_BOTTOM_MARGINE) / 5 * ( i / 5 ) + TOP_GAME_AREA;
			w = (WindowWidth-LEFT_MARGINE-RIGHT_MARGINE)/5 + x;
			h = (WindowHeight-TOP_GAME_AREA-GAME_BOTTOM_MARGINE)/5 + y;
			if( i == id ) break;
		}
		return new Rect( x+1, y+1, w-1, h-1);
	}
/////getDestinate()끝


/////////////checkGame()시작
	private int checkGame() {
		// The board is solved only when every slot holds the image piece with its own index.
		for(int index = 0; index < 25; index++)
			if( ImgSrc[index].imgSrcID != index) return PositionNumber.GAME_PLAYING;
			
		return PositionNumber.GAME_THE_END;
	}
/////checkGame()끝

	
/////////////getPoint()시작
	private int getPoint(int meX, int meY) {
		int point = PositionNumber.ERROR;
		
		if( (meX > menu_start_dst.left) 
			&& (meX < menu_start_dst.right) 
			&& (meY > menu_start_dst.top) 
			&& (meY < menu_start_dst.bottom) )
		{
			if(completed){ point = PositionNumber.ERROR; }
			else
				point = isStarted ? PositionNumber.MENU_RESET : PositionNumber.MENU_PLAY;
		}
		else if ( (meX > menu_show_dst.left) 
			&& (meX < menu_show_dst.right)
			&& (meY > menu_show_dst.top)
			&& (meY < menu_show_dst.bottom))
		{
			if(completed){ point = PositionNumber.ERROR; }
			else
				point = PositionNumber.MENU_SHOW;
		}
		else if ( (meX > menu_back_dst.left) 
				&& (meX < menu_back_dst.right)
				&& (meY > menu_back_dst.top)
				&& (meY < menu_back_dst.bottom))
		{
			point = PositionNumber.MENU_BACK;
		}
		else {
			if(completed) { point = PositionNumber.ERROR; }
			else if(isShowing && isStarted
					&& (meX > show_img_rect.left) 
					&& (meX < show_img_rect.right)
					&& (meY > show_img_rect.top)
					&& (meY < show_img_rect.bottom))
				point = PositionNumber.MENU_SHOW;
			else {
				for(int index = 0; index < 25; index++) {
					int x = (WindowWidth-LEFT_MARGINE-RIGHT_MARGINE) / 5 * ( index % 5 ) + LEFT_MARGINE;
					int y = (WindowHeight-TOP_GAME_AREA-GAME_BOTTOM_MARGINE) / 5 * ( index / 5 ) + TOP_GAME_AREA;
					
					int w = (WindowWidth-LEFT_MARGINE-RIGHT_MARGINE)/5+x;
					int h = (WindowHeight-TOP_GAME_AREA-GAME_BOTTOM_MARGINE)/5+y;
					
					// The bounds are strict, so a touch exactly on a cell edge hits nothing and
					// falls through to ERROR.
					if( (meX > x) && (meX < w) && (meY > y) && (meY < h) )
						return index + PositionNumber.PIC1;
				}
			}
		}
		
		return point;
	}
/////getPoint()끝
	

	
///////////////////////////////////////////////////////////////////////////////////////////////
///////////////////비쥬얼 부분////////// playGame(View) ///////////////////////////////////////////	
/////////////playGame(View)시작
	private class playGame extends View{

		public playGame(Context context) {
			
			super(context);
			Log.e(TAG,"playGame Start!!!!!!!!! !!! !!!!!!!!!!!");
		}
		
	
////////////onDraw(Canvas) 부분 시작
////항상 호출된다 invalidate() 함수가 호출될 때마다 호출됨...
///이 함수로 화면이 그려진다.
		@Override
		protected void onDraw(Canvas canvas) {
			Resources r = getResources();

			int picID=0;
	
			Rect src = new Rect(0, 0, 0, 0);
			Rect dst = new Rect(0, 0, 0, 0);
			Rect dst1 = new Rect(0, 0, 0, 0);			
	
			int img_w=0;
			int img_h=0;
	
			int x=0, y=0, w=0, h=0;
	
			if(isStarted)
				menuImg_start = BitmapFactory.decodeResource(r,R.drawable.game_reset);
			else
				menuImg_start = BitmapFactory.decodeResource(r,R.drawable.game_play);
	
			img_w = menuImg_start.getWidth();
			img_h = menuImg_start.getHeight();
			
			x = GAME_BUTTON_LEFT_MARGINE;
			y = GAME_TOP_MARGINE;

			// The trim of 15 here, and 10 on the next two buttons, narrows both the drawn and the
			// touchable area of each button.
			w = x + img_w - 15;
			h = y + img_h;

			menu_start_src = new Rect(0 , 0 , img_w, img_h);
			menu_start_dst = new Rect( x , y , w, h);
			
			// show 이미지 처리
			menuImg_show = BitmapFactory.decodeResource(r,R.drawable.game_show);
			img_w = menuImg_show.getWidth();
			img_h = menuImg_show.getHeight();
			x = w + GAME_BUTTON_GAP;
			y = GAME_TOP_MARGINE;
			w = x + img_w - 10;
			h = y + img_h;

			menu_show_src = new Rect(0 , 0 , img_w, img_h);
			menu_show_dst = new Rect( x , y , w , h);

			// back 이미지 처리
			menuImg_back = BitmapFactory.decodeResource(r,R.drawable.game_back);
			img_w = menuImg_back.getWidth();
			img_h = menuImg_back.getHeight();
			x = w + GAME_BUTTON_GAP;
			y = GAME_TOP_MARGINE;
			w = x + img_w - 10;
			h = y + img_h;

			menu_back_src = new Rect(0 , 0 , img_w, img_h);
			menu_back_dst = new Rect( x , y , w, h);
				
			// Priority order: solved image, then the blank placeholder while touches are blocked,
			// then the live board.
			if (completed) { //if(completed)의 if 절 시작 ,,,,,,,,, 
				picID = r.getIdentifier("big_img_" + (imgNum + 1) , "drawable", "com.calrovo.picpuzzle" );
				// 버튼 아이템 이미지의 setting값.
				menuImg_start = BitmapFactory.decodeResource(r,R.drawable.game_reset_); 
				menuImg_show = BitmapFactory.decodeResource(r,R.drawable.game_show_);
				// setting 끝.
				gameImg = BitmapFactory.decodeResource(r, picID); // picID = imgNum +1 // 현재는 0 1 2.... 이런식으로 되어있음
				
				img_w = gameImg.getWidth();
				img_h = gameImg.getHeight();
				src = new Rect(0, 0, img_w, img_h);
				// The whole picture is stretched to the board area, and the border below is drawn
				// 4 pixels outside it.
				dst1 = new Rect(LEFT_MARGINE, TOP_GAME_AREA,
								WindowWidth-RIGHT_MARGINE, WindowHeight-GAME_BOTTOM_MARGINE);
					
				canvas.drawBitmap( gameImg, src, dst1, null);
	
				int strokeWidth = 5;
				
				// setting 값...
				paintOutLine.setAntiAlias( true ); //noise 제거. 외곽선 부드럽게
				paintOutLine.setStyle( Paint.Style.STROKE ); //strokeWidth만큼 선을 Paint해줌
				paintOutLine.setStrokeWidth( strokeWidth ); //선 굵기 결정
				paintOutLine.setColor( Color.WHITE ); // 선 색깔 설정
				
				// 테두리 추가
				dst = new Rect(LEFT_MARGINE-4, TOP_GAME_AREA-4,
						WindowWidth-RIGHT_MARGINE+4, WindowHeight-GAME_BOTTOM_MARGINE+4);
				canvas.drawRect( dst, paintOutLine );// 네모 그리기 ( Rect, paint ) 
				// 테두리 추가 끝
			} //if(completed)의 if 절 끝... completed가 false 일 때는 else 문 실행되는 구조..
			
			else if( !youCanTouch ) {
				gameImg = BitmapFactory.decodeResource(r, R.drawable.big_img_null );
				img_w = gameImg.getWidth();
				img_h = gameImg.getHeight();
				src = new Rect(0, 0, img_w, img_h);
				dst = new Rect(LEFT_MARGINE, TOP_GAME_AREA,
						WindowWidth-RIGHT_MARGINE, WindowHeight-GAME_BOTTOM_MARGINE);
				
				canvas.drawBitmap(gameImg, src, dst, null);
			}
			
			
			else { //////////////////// 에서 else 시작
				// On the first draw the picture is cut into a 5x5 grid of source rects, in solved
				// order, and then shuffled. The flag is cleared afterwards so that later draws
				// keep the shuffled state.
				if (theFirstStart) { // 처음에 게임이 시작되는 부분 첨엔 이쪽 부분인데,,,,,,
					Log.e(TAG,"the First Start!!!!!!!!!!!!!!!!");
					
					// 맨 처음에는 아래의 3줄이 실행됩니다.
					picID = r.getIdentifier("big_img_" + (imgNum + 1) , "drawable", "com.calrovo.picpuzzle" );
					gameImg = BitmapFactory.decodeResource(r, picID);
	
					img_w = gameImg.getWidth();
					img_h = gameImg.getHeight();
	
					
					for(int i=0; i<25; i++ ) {
						x = img_w / 5 * ( i % 5 );
						y = img_h / 5 * ( i / 5 );
						w = img_w / 5 + x;
						h = img_h / 5 + y;
						
						// The -1 trims each source slice by a pixel on the right and bottom.
						src = new Rect(x, y, w-1, h-1);
						
						ImgSrc[i].dstID = i;
						ImgSrc[i].imgSrcID = i;
						ImgSrc[i].srcRect = src;
					}
	
					imgSuffle(PositionNumber.SUFFLE_COUNT);
	
					for(int i=0; i<25; i++ ) {
						src = ImgSrc[i].srcRect;
						dst = getDestinate( ImgSrc[i] );
						
						// The slot at the blank position is skipped, which is what leaves the hole
						// on screen.
						if(ImgSrc[i].dstID != nullPosition)
							canvas.drawBitmap(gameImg, src, dst, null);
						
						// Piece numbers are drawn only when show_numbers is set and imgNum is
						// below 13.
						if( ImgSrc[i].dstID != nullPosition && show_numbers && (imgNum < 13) ) {
							Paint pnt = new Paint();
							
							pnt.setTextSize( PositionNumber.TEXT_NUMBER_OUT_SIZE );
							pnt.setStrokeWidth( 3.0F );
							// The dark, thicker pass is drawn first and the white, thinner pass
							// over it, giving outlined text. The +13 drops the baseline so the
							// digits sit inside the cell.
							pnt.setColor( 0xFF202020 );
							pnt.setStyle( Paint.Style.FILL_AND_STROKE );
							String str = "" + (ImgSrc[i].imgSrcID + 1);
							canvas.drawText( str, dst.left, dst.top + 13, pnt );
							
							pnt.setTextSize( PositionNumber.TEXT_NUMBER_IN_SIZE );
							pnt.setStrokeWidth( 1.0F );
							pnt.setColor( 0xFFFFffff );
							pnt.setStyle( Paint.Style.FILL_AND_STROKE );
							str = "" + (ImgSrc[i].imgSrcID + 1);
							canvas.drawText( str, dst.left, dst.top + 13, pnt );
						}
					}	
					
					int strokeWidth = 5;
					
					// setting 값...
					paintOutLine.setAntiAlias( true ); //noise 제거. 외곽선 부드럽게
					paintOutLine.setStyle( Paint.Style.STROKE ); //strokeWidth만큼 선을 Paint해줌
					paintOutLine.setStrokeWidth( strokeWidth ); //선 굵기 결정
					paintOutLine.setColor( Color.WHITE ); // 선 색깔 설정
					
					// 테두리 추가
					dst = new Rect(LEFT_MARGINE-4, TOP_GAME_AREA-4,
							WindowWidth-RIGHT_MARGINE+4, WindowHeight-GAME_BOTTOM_MARGINE+4);
					canvas.drawRect( dst, paintOutLine );// 네모 그리기 ( Rect, paint ) 
					// 테두리 추가 끝
					
	
					theFirstStart = false;
				} else if ( isStarted ) { // 두번째부터 시작하는 부분
					picID = r.getIdentifier("big_img_" + (imgNum + 1) , "drawable", "com.calrovo.picpuzzle" );
					gameImg = BitmapFactory.decodeResource(r, picID);
					// After the shuffle, pickedID is set to ERROR so the next redraw does not
					// shuffle again.
					if (pickedID==PositionNumber.MENU_RESET) {
						imgSuffle(PositionNumber.SUFFLE_COUNT);
						pickedID = PositionNumber.ERROR;
					}						
	
					for(int i=0; i<25; i++) {
						
						src = ImgSrc[i].srcRect;
						dst = getDestinate(ImgSrc[i]);
	
						if(ImgSrc[i].dstID != nullPosition)
							canvas.drawBitmap(gameImg, src, dst, null);
	
						if(ImgSrc[i].dstID != nullPosition && show_numbers && imgNum < 13) {
							Paint pnt = new Paint();
							
							pnt.setTextSize(PositionNumber.TEXT_NUMBER_OUT_SIZE);
							pnt.setStrokeWidth(3.0f);
							pnt.setColor(0xFF202020);
							pnt.setStyle(Paint.Style.FILL_AND_STROKE);
							String str = "" + (ImgSrc[i].imgSrcID+1);
							canvas.drawText(str, dst.left, dst.top + 13, pnt);
							
							pnt.setTextSize(PositionNumber.TEXT_NUMBER_IN_SIZE);
							pnt.setStrokeWidth(1.0f);
							pnt.setColor(0xFFFFffff);
							pnt.setStyle(Paint.Style.FILL_AND_STROKE);
							str = "" + (ImgSrc[i].imgSrcID+1);
							canvas.drawText(str, dst.left, dst.top + 13, pnt);
						}
					}
					
					int strokeWidth = 5;
					
					// setting 값...
					paintOutLine.setAntiAlias( true ); //noise 제거. 외곽선 부드럽게
					paintOutLine.setStyle( Paint.Style.STROKE ); //strokeWidth만큼 선을 Paint해줌
					paintOutLine.setStrokeWidth( strokeWidth ); //선 굵기 결정
					paintOutLine.setColor( Color.WHITE ); // 선 색깔 설정
					
					// 테두리 추가
					dst = new Rect(LEFT_MARGINE-4, TOP_GAME_AREA-4,
							WindowWidth-RIGHT_MARGINE+4, WindowHeight-GAME_BOTTOM_MARGINE+4);
					canvas.drawRect( dst, paintOutLine );// 네모 그리기 ( Rect, paint ) 
					// 테두리 추가 끝					
					
	
					if(gameStatus == PositionNumber.GAME_THE_END) { //if(gameStatus == PositionNumber.GAME_THE_END)의 if절 시작
						Log.e(TAG,"PositionNumber.GAME_THE_END");
	
						play_SoundEffect(SoundEffect.GAME_CONGRATULATION);
						completed = true;
						setResult(100);
						invalidate();
					} //if(gameStatus == PositionNumber.GAME_THE_END)의 if절 끝
				} else if ( !isStarted && pickedID == PositionNumber.MENU_RESET || pickedID == PositionNumber.MENU_SHOW && isShowing ) {
					picID = r.getIdentifier("big_img_" + (imgNum+1), "drawable", "com.calrovo.picpuzzle");
					nullPosition = 24;
	
					gameImg = BitmapFactory.decodeResource(r, picID);
					img_w = gameImg.getWidth();
					img_h = gameImg.getHeight();
	
					for(int i=0; i<25; i++ ) {
						x = img_w / 5 * ( i % 5 );
						y = img_h / 5 * ( i / 5 );
						w = img_w / 5 + x;
						h = img_h / 5 + y;
						src = new Rect( x, y, w - 1, h -1 );
						ImgSrc[i].dstID = i;
						ImgSrc[i].imgSrcID = i;
						ImgSrc[i].srcRect = src;
					}
	
					imgSuffle(PositionNumber.SUFFLE_COUNT);
	
					for(int i=0; i<25; i++) {
						src = ImgSrc[i].srcRect;
						dst = getDestinate(ImgSrc[i]);						
						if(ImgSrc[i].dstID != nullPosition)
							canvas.drawBitmap(gameImg, src, dst, null);
					}
				}
			} //if(theFirstStart) else의 else를 포함한 전체 else 끝
	
			// The overlay is inset by 110 / 146 pixels from the board. The white frame is drawn
			// strokeWidth pixels outside it.
			if( pickedID == PositionNumber.MENU_SHOW && isShowing && isStarted ) {
				picID = r.getIdentifier("big_img_" + (imgNum+1), "drawable", "com.calrovo.picpuzzle");
	
				menuImg_start = BitmapFactory.decodeResource(r,R.drawable.game_reset_);
				menuImg_back = BitmapFactory.decodeResource(r,R.drawable.game_back_);
				gameImg = BitmapFactory.decodeResource(r, picID);
				img_w = gameImg.getWidth();
				img_h = gameImg.getHeight();
				src = new Rect(0, 0, img_w, img_h);
				show_img_rect = new Rect(	LEFT_MARGINE + SHOWING_MARGINE_W, 
											TOP_GAME_AREA + SHOWING_MARGINE_H,
											WindowWidth - RIGHT_MARGINE - SHOWING_MARGINE_W,
											WindowHeight - GAME_BOTTOM_MARGINE - SHOWING_MARGINE_H);
								
				canvas.drawBitmap(gameImg, src, show_img_rect , null);
				int strokeWidth = 3;
								
				// setting 값...
				paintOutLine.setAntiAlias( true ); //noise 제거. 외곽선 부드럽게
				paintOutLine.setStyle( Paint.Style.STROKE ); //strokeWidth만큼 선을 Paint해줌
				paintOutLine.setStrokeWidth( strokeWidth ); //선 굵기 결정
				paintOutLine.setColor(Color.BLACK); // 선 색깔 설정
								
				// 테두리 추가
				canvas.drawRect( show_img_rect, paintOutLine );// 네모 그리기 ( Rect, paint )
				// 테두리 추가 끝
								
				
				dst1 = new Rect(LEFT_MARGINE + SHOWING_MARGINE_W - strokeWidth,
								TOP_GAME_AREA + SHOWING_MARGINE_H - strokeWidth,
								WindowWidth - RIGHT_MARGINE - SHOWING_MARGINE_W + strokeWidth,
								WindowHeight - GAME_BOTTOM_MARGINE - SHOWING_MARGINE_H + strokeWidth);
								
				// setting 값...
				paintOutLine.setStyle( Paint.Style.STROKE ); //strokeWidth만큼 선을 Paint해줌
				paintOutLine.setStrokeWidth( 3.0F ); //선 굵기 결정 3으로 고정?
				paintOutLine.setColor(Color.WHITE); // 선 색깔 설정
								
				// 테두리 추가
				canvas.drawRect( dst1, paintOutLine );// 네모 그리기 ( Rect, paint )
				// 테두리 추가 끝
			}
			else {
				// Any draw that does not render the overlay clears isShowing, so the flag cannot
				// stay set without the overlay on screen.
				isShowing = false;
			}	
									
			// Menu buttons are drawn last so they sit on top of everything else.
			canvas.drawBitmap(menuImg_start, menu_start_src, menu_start_dst, null);
			canvas.drawBitmap(menuImg_show, menu_show_src, menu_show_dst, null);
			canvas.drawBitmap(menuImg_back, menu_back_src, menu_back_dst, null);
		} //onDraw(Canvas) 선언부의 끝..  

				
/////picPuzzleLogic(int position) 함수 시작 : 게임 플레이에 대한 동작 수행 함수
		private boolean picPuzzleLogic(int position) {	
			// Touch codes for board cells are the cell index plus PIC1, so PIC1..PIC25 map back to
			// 0..24. Anything else, including menu codes and ERROR, is rejected here without
			// changing state.
			int PicPosition = position - PositionNumber.PIC1;
			
			if (PicPosition < 0 || PicPosition > 24) //if문 1 전체 시작
				return false;// invalidate(); 발생 안함
			
			// cal is the offset from the blank cell to the touched cell. Only ±1 (same row) and ±5
			// (same column) are legal moves.
			int cal = PicPosition - nullPosition;
			// The column checks stop a move from wrapping across rows. For example, with the blank
			// at 9 (right edge), touching 10 gives cal 1, but 10 is the first cell of the next
			// row, so it is refused.
			if ( nullPosition % 5 != 4 && cal == 1 || //if문 2 시작
					nullPosition % 5 != 0 && cal == -1 ||
							cal == 5 || cal == -5 ) {
				// Only srcRect and imgSrcID are swapped. dstID stays with the array slot, so slot
				// i is always drawn at board cell i.
				Rect temp = ImgSrc[PicPosition].srcRect; //swap 부분 시작
				int imgTemp = ImgSrc[PicPosition].imgSrcID;
				
				ImgSrc[PicPosition].srcRect = ImgSrc[nullPosition].srcRect;
				ImgSrc[PicPosition].imgSrcID = ImgSrc[nullPosition].imgSrcID;
	
				ImgSrc[nullPosition].srcRect = temp;
				ImgSrc[nullPosition].imgSrcID = imgTemp;//swap 부분 끝
				
				// The touched cell becomes the new blank, which keeps nullPosition pointing at the
				// slot whose contents are never drawn.
				nullPosition = PicPosition;
				
				// The MOVE_ codes are stored only; they do not affect the swap.
				switch (cal) {
				case 1:
					set_move_direction(PositionNumber.MOVE_LEFT);
					break;
				case -1:
					set_move_direction(PositionNumber.MOVE_RIGHT);
					break;
				case 5:
					set_move_direction(PositionNumber.MOVE_UP);
					break;
				case -5:
					set_move_direction(PositionNumber.MOVE_DOWN);
					break;
				}
				return true;
			}	//if문 2 끝 	
			return false; // 빈칸과 이웃하지 않은 위치
		}

		
		private void set_move_direction(int move) {
			move_direction = move;
		}
/////picPuzzleLogic(int position) 함수 끝

/////////////onTouchEvent(MotionEvent) 시작 : 해당 부분이 터치시 자동으로 호출됨
	@Override
	public boolean onTouchEvent(MotionEvent me) {
	
		int position = 0;
		int meX = (int) (me.getX());
		int meY = (int) (me.getY());
		
		// Returning false while blocked means the event is not consumed.
		if(!youCanTouch)
			return false;
	
		switch( me.getAction() )
		{
		case MotionEvent.ACTION_DOWN:
		{	
			position = getPoint(meX, meY);		
			// The code from ACTION_DOWN is kept in pickedID, and ACTION_UP and onDraw compare
			// against it.
			pickedID = position;
	
			// While the overlay is up, only MENU_SHOW is acted on. All other touches are swallowed.
			if(isShowing) {
	
				if( (PositionNumber.MENU_SHOW == position) ) {
					isShowing = false;
					invalidate();
				}
				break;
			}
			// Back only arms isClicked here. The activity finishes on ACTION_UP.
			if(PositionNumber.MENU_BACK == position) {
				if(!isClicked)
					isClicked = true;					
				break;
			}
			if(PositionNumber.MENU_PLAY == position) {
				isStarted = true;
				this.imgSuffle(PositionNumber.SUFFLE_COUNT);
				invalidate();
				break;
			}
			if(PositionNumber.MENU_RESET == position) {
				isStarted = true;
				invalidate();
				break;
			}
	
			if(PositionNumber.MENU_SHOW == position) {
				isShowing = true;
				invalidate();
				break;
			}
	
			// Board moves count only after the game has started. The result is checked after every
			// touch, even a refused move.
			if(position >= PositionNumber.PIC1 && position <= PositionNumber.PIC25 && isStarted) {
				
				if( picPuzzleLogic(position) )
					play_SoundEffect(SoundEffect.GAME_MOVE);
				gameStatus = checkGame();
				
				invalidate();			
			}
		}
			break;
		
	
		case MotionEvent.ACTION_MOVE:
			getPoint(meX, meY);
			break;
	
		case MotionEvent.ACTION_UP:
			// Back finishes only if the release also lands on it. For any other pickedID, position
			// stays 0 and matches only pickedID MENU_PLAY.
			if(pickedID == PositionNumber.MENU_BACK)
				position = getPoint(meX, meY);
				
			if(pickedID == position ) {
				if(isClicked) {
					finish();
				}
			}
			isClicked = false;
	
			// A press on empty space still forces a redraw on release.
			if(pickedID == PositionNumber.ERROR)
				invalidate();
			break;
		} //swith(me.getAction()) 의 swith문 끝
	
		
		return true;
	} //onTouchEvent(MotionEvent me)의 선언부 끝
/////onTouchEvent(MotionEvent) 끝



/////////////imgSuffle() 함수 시작 : 게임을 섞어줌
	private void imgSuffle(int HowManyTimes) {
		int suffleCase = 0;
	
		// Every step goes through picPuzzleLogic, which refuses non-adjacent or out-of-range
		// targets. The board is therefore only ever reached by legal slides from the solved order,
		// so it stays solvable. Refused steps simply leave the board unchanged.
		for(int i=0; i < HowManyTimes; i++) { //for문의 전체 시작
			
			// The blank's row and column select which neighbour moves are offered, so that most
			// random picks stay inside the 5x5 grid.
			if(nullPosition % 5 == 4) {
				if(nullPosition < 5)
					suffleCase = 1;
				else if(nullPosition > 19)
					suffleCase = 2;
				else 
					suffleCase = 3;											
			}
			else if(nullPosition % 5 == 0) {
				if(nullPosition < 5)
					suffleCase = 4;					
				else if(nullPosition > 19)
					suffleCase = 5;
				else
					suffleCase = 6;
			}
			else {
				if(nullPosition < 5)
					suffleCase = 7;
				else if(nullPosition > 19)
					suffleCase = 8 ;
				else
					suffleCase = 0;
			}//else 끝
			
			int choices;
			switch(suffleCase) {
				// An interior blank has four neighbours. Math.random()*1000 taken modulo choices
				// picks one of them.
				case 0:
					choices = 4;
					switch((int)(Math.random()*1000)%choices) {
					case 0:
						picPuzzleLogic( (nullPosition -1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition + 1) + PositionNumber.PIC1);
						break;
					case 2:
						picPuzzleLogic( (nullPosition -5) + PositionNumber.PIC1);
						break;
					case 3:
						picPuzzleLogic( (nullPosition + 5) + PositionNumber.PIC1);
						break;
					}
					break;
				case 1:
					choices = 2;
					switch((int)(Math.random()*1000)%choices) {
					case 0:
						picPuzzleLogic( (nullPosition -1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition + 5) + PositionNumber.PIC1);
						break;
					}
					break;
				case 2:
					choices = 2;
					switch((int)(Math.random() * 1000) % choices) {
					case 0:
						picPuzzleLogic( (nullPosition -1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition -5) + PositionNumber.PIC1);
						break;
					}
					break;
				
				case 3:
					choices = 3;
					switch((int)(Math.random()*1000)%choices) {
					case 0:
						picPuzzleLogic( (nullPosition -1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition + 5) + PositionNumber.PIC1);
						break;
					case 2:
						picPuzzleLogic( (nullPosition -5) + PositionNumber.PIC1);
						break;
					}
					break;
				case 4:
					choices = 2;
					switch((int)(Math.random()*1000)%choices) { //0 과 1 중 하나 난수로 발생시킴
					case 0:
						picPuzzleLogic( (nullPosition + 1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition + 5) + PositionNumber.PIC1);
						break;
					}
					break;
				case 5:
					choices = 2;
					switch((int)(Math.random()*1000)%choices) {
					case 0:
						picPuzzleLogic( (nullPosition + 1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition -5) + PositionNumber.PIC1);
						break;
					}
					break;
				case 6:
					choices = 3;
					switch((int)(Math.random()*1000)%choices) {
					case 0:
						picPuzzleLogic( (nullPosition + 1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition + 5) + PositionNumber.PIC1);
						break;
					case 2:
						picPuzzleLogic( (nullPosition -5) + PositionNumber.PIC1);
						break;
					}
					break;
				case 7:
					choices = 3;
					switch((int)(Math.random()*1000)%choices) {
					case 0:
						picPuzzleLogic( (nullPosition + 1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition + 5) + PositionNumber.PIC1);
						break;
					case 2:
						picPuzzleLogic( (nullPosition -1) + PositionNumber.PIC1);
						break;
					}
					break;
				case 8:
					choices = 3;
					switch((int)(Math.random()*1000)%choices) {
					case 0:
						picPuzzleLogic( (nullPosition + 1) + PositionNumber.PIC1);
						break;
					case 1:
						picPuzzleLogic( (nullPosition -5) + PositionNumber.PIC1);
						break;
					case 2:
						picPuzzleLogic( (nullPosition -1) + PositionNumber.PIC1);
						break;
					}
					break;
			} //get random number 처리부분 끝
		} //for()의 끝
	} //imgSuffle(int HowManyTimes)의 선언부 끝
/////imgSuffle() 함수 끝
	
	
	} //playGame 클래스 끝
/////playGame(View) 끝	
}
