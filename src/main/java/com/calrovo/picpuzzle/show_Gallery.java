/*
 * Shows a gallery of 25 stage pictures: a strip of thumbnails along with a large preview that
 * fades between images as the selection moves. The "Stage number" extra from the starting intent
 * decides how many slots show numbered pictures; the rest show placeholder drawables. Each
 * selection swaps the preview, records the position in the adapter and forces a rebuild, so
 * thumbnails near the selection are drawn larger and more opaque, and it plays a sound. Tapping
 * the preview reveals a back button that closes the activity, and the next selection hides the
 * button again.
 */
package com.calrovo.picpuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class show_Gallery extends Activity 
					      implements
						  	AdapterView.OnItemSelectedListener, 
						  	ViewSwitcher.ViewFactory 

{
	/**
	 * Gates every Log.e call in this class, including the one in the adapter's per-thumbnail
	 * getView.
	 */
	private static final boolean SHOW_GALLERY_LOG = true;  // show log messages
	
	private ImageSwitcher mSwitcher; 
	private String TAG = "show_Gallery";
	private int stage = 0; 
	private View btImg_back;
    /**
     * Both arrays are indexed by gallery position 0..24 and filled once by the adapter
     * constructor. Their length of 25 must match the adapter's fill loop, and getCount reports it.
     */
    private int[] mThumbIds = new int [25];
    private int[] mImageIds = new int [25];
    private ImageAdapter ia;
    /**
     * Stays true only until the first onItemSelected call, which picks the start sound.
     */
    private boolean once_not_sound = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
 
        setContentView(R.layout.show_gallery);
    
        // Slots with an index below this value get numbered pictures. With 0 every slot shows
        // placeholders, and with 25 or more none do.
        stage =  this.getIntent().getExtras().getInt("Stage number"); 
                
        init();
        
        mSwitcher = findViewById(R.id.switcher);

        // The factory must be set before any setImageResource call, because the switcher asks
        // makeView for the two child views it alternates between.
        mSwitcher.setFactory(this);
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out));
        
        // Tapping the large image is the only way to reveal the back button.
        mSwitcher.setOnClickListener(itemClick);
        
        // The adapter constructor fills mImageIds and mThumbIds from stage, so stage must be read
        // first. The arrays must also be filled before the Gallery's listener can index them.
        ia = new ImageAdapter(this);
        
        Gallery g = findViewById(R.id.gallery);
        
        g.setAdapter(ia);
        g.setOnItemSelectedListener(this);
        
        btImg_back = findViewById(R.id.btImg_back);	
        
        // The back button starts hidden so that only the preview tap can show it.
        btImg_back.setVisibility(View.GONE);
        
        if ( SHOW_GALLERY_LOG ) Log.e(TAG,"button visibility"+btImg_back.getVisibility());
        btImg_back.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				finish();
                
			}
        	
        });
        
    }
 
    /**
     * Shows the back button. It stays visible until the next selection hides it.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        
        public void onClick(View v) {
        
        	btImg_back.setVisibility(ImageView.VISIBLE);	
        
        }
    };
    
    /**
     * Routes the hardware volume keys to the music stream while this activity is in front.
     */
    private void init() {
	    
		 if ( SHOW_GALLERY_LOG ) Log.e(TAG,"init() stage="+stage);
	    
     //Declare the sound stream type.
     setVolumeControlStream(AudioManager.STREAM_MUSIC);
     
	}

    /**
     * Positions run from 0 to 24, because getCount returns 25 and both arrays have that size.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) 
    {
        mSwitcher.setImageResource(mImageIds[position]);
        
        // The selection must be stored before notifyDataSetChanged, so the rebuilt thumbnails size
        // and fade around the new position.
        ia.setSelectedPosition(position);
        
        if ( SHOW_GALLERY_LOG ) Log.e(TAG,"position = " + position);
        ia.notifyDataSetChanged();

        // Only the very first selection plays GALLERY_START. Every later selection plays GALLERY_MOVE.
        if ( once_not_sound ) {
	        	once_not_sound = false;
	        SoundManager.getInstance().play(SoundEffect.GALLERY_START);
        }
        else {
	        SoundManager.getInstance().play(SoundEffect.GALLERY_MOVE);
        }
        if ( SHOW_GALLERY_LOG ) Log.e(TAG,"onItemSelected - return nothing=");
        // Every selection hides the back button, so it is visible only after a tap on the current
        // image.
        btImg_back.setVisibility(ImageView.GONE);
    }
    
    public void onNothingSelected(AdapterView parent) {
        if ( SHOW_GALLERY_LOG ) Log.e(TAG,"onNothingSelected - return nothing");
    }
    
    /**
     * Builds the switcher's child views: black and full-size, with FIT_CENTER keeping the
     * picture's aspect ratio.
     */
    public View makeView() {
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        
        if ( SHOW_GALLERY_LOG ) Log.e(TAG,"makeView - return i="+i);
        return i;
    }
    
    public class ImageAdapter extends BaseAdapter {
        int mGalleryItemBackground;
        private Context mContext;
        /**
         * The centre of the size and alpha falloff in getView. It starts at 0 until the first
         * selection updates it.
         */
        int mSelectedPosition = 0;
        
    
        public ImageAdapter(Context c) {
            mContext = c;
            init();
        }
      
        // Stages not yet reached show the "null" placeholder images.
        private void init() {
        	
        	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"show_Gallery  init()");
        	
            Resources r = mContext.getResources();
            
            int resID = 0;
            int picID = 0;
            
            // Resource names are 1-based. For example, with stage=3, slots 0..2 get big_img_1..3
            // and big_sample_1..3, and slots 3..24 get the two null drawables.
            for ( int i = 0 ; i < 25 ; i++ ) {
            	
            	if ( i >=  stage ) {
            		resID = R.drawable.big_img_null;
            	}
            	else {
                    // getIdentifier looks the drawable up by name at run time, so adding a picture
                    // needs only a resource with the matching name.
                    resID = r.getIdentifier("big_img_"+(i+1), "drawable", "com.calrovo.picpuzzle");
            	}
            	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"big_img_"+(i+1));
            	
            	mImageIds[ i ] = resID;
            	
            if ( i >=  stage ) {
	            	picID = R.drawable.big_sample_null;
	            }
	            else {
                    picID = r.getIdentifier("big_sample_"+(i+1), "drawable", "com.calrovo.picpuzzle");
	            }
                
                mThumbIds[ i ] = picID;
           
            }
        }
    
        public int getCount() {
            if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getCount - return mThumbIds.length="+mThumbIds.length);
            return mThumbIds.length;
        }
        
        public Object getItem(int position) {
            if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getItem - return position="+position);
        	// Returns the position itself, boxed, rather than an image.
        	return position;
            
        }
    
        public long getItemId(int position) {
            if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getItemId - return position="+position);
        	return position;
        }
    
        // Thumbnails fade and shrink with their distance from the selected one.
        public View getView(int position, View convertView, ViewGroup parent) {
            
        	
        	// A new ImageView is built on every call, and convertView is ignored.
        	ImageView i = new ImageView(mContext);
            final int padding_value = 2;
            final int width = 48 ;
            final int height = 60 ;
            final int alpha_rate = 80; 
            int delta;
            
            if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getView, position="+position);
            i.setImageResource(mThumbIds[position]);
            i.setScaleType(ImageView.ScaleType.FIT_XY);
            i.setPadding(padding_value,padding_value,padding_value,padding_value);
            
            // The selected thumbnail is 64x80 and fully opaque. The white background, showing
            // through the 2-pixel padding, frames it.
            if ( position == mSelectedPosition ) {
            	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getView, alpha= "+0);
            	i.setAlpha(255);
            	i.setLayoutParams( new Gallery.LayoutParams(width*4/3, height*4/3) );
                i.setBackgroundColor(0xFFFFFFFF);
            }
            else if ( position-mSelectedPosition == 1 || position-mSelectedPosition == -1 ) {
            	
            	// Takes the absolute distance times 80. At distance 1 that gives 80, so alpha is
            	// 175 and the size is 48x60.
            	if  (position-mSelectedPosition > 0 ) delta = (position-mSelectedPosition) * alpha_rate;
            	else delta = -(position-mSelectedPosition) * alpha_rate;
            	// Distances 1 to 3 give 80, 160 and 240, so the clamp never changes them.
            	if ( delta > 250 ) delta = 250;
            	i.setAlpha(255-delta);
            	
            	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getView, alpha= "+(255-delta));
            	
            	i.setLayoutParams( new Gallery.LayoutParams(width, height) );
            }
            else if ( position-mSelectedPosition == 2 || position-mSelectedPosition == -2 ) {
            	// At distance 2 the delta is 160, so alpha is 95 and the size is 48*2/3 by 60*2/3,
            	// which is 32x40.
            	if  (position-mSelectedPosition > 0 ) delta = (position-mSelectedPosition) * alpha_rate;
            	else delta = -(position-mSelectedPosition) * alpha_rate;
            	if ( delta > 250 ) delta = 250;
            	i.setAlpha(255-delta);
            	
            	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getView, alpha= "+(255-delta));
            	i.setLayoutParams( new Gallery.LayoutParams(width*2/3, height*2/3) );
            }
            else if ( position-mSelectedPosition == 3 || position-mSelectedPosition == -3 ) {
            	// At distance 3 the delta is 240, so alpha is 15 and the size is 24x30.
            	if  (position-mSelectedPosition > 0 ) delta = (position-mSelectedPosition) * alpha_rate;
            	else delta = -(position-mSelectedPosition) * alpha_rate;
            	if ( delta > 250 ) delta = 250;
            	i.setAlpha(255-delta);
            	
            	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getView, alpha= "+(255-delta));
            	i.setLayoutParams( new Gallery.LayoutParams(width*2/4, height*2/4) );
            }
            else if ( position-mSelectedPosition == 4 || position-mSelectedPosition == -4 ) {
            	// At distance 4 the raw delta of 320 is clamped to 250, so alpha is 5 and the size
            	// is 19x24 after integer division.
            	if  (position-mSelectedPosition > 0 ) delta = (position-mSelectedPosition) * alpha_rate;
            	else delta = -(position-mSelectedPosition) * alpha_rate;
            	if ( delta > 250 ) delta = 250;
            	i.setAlpha(255-delta);
            	
            	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"getView, alpha= "+(255-delta));
            	i.setLayoutParams( new Gallery.LayoutParams(width*2/5, height*2/5) );
            }
            // Thumbnails five or more slots away fall through with no setAlpha and no layout
            // params set here.
            return i;
        }

        /**
         * Only stores the position. The caller must then call notifyDataSetChanged for the
         * thumbnails to redraw.
         */
        public void setSelectedPosition(int p) {
        	if ( SHOW_GALLERY_LOG ) Log.e(TAG,"setSelectedPosition, p="+p);
        	mSelectedPosition = p;
        }
    }
}
