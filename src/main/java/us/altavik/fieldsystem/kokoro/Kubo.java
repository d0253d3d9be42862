/*
 * Holds screen sizes and orientation-dependent values, plus small static helpers. MyOrientation
 * stores four sizes and, from the current configuration, picks a fixed view size, rotation and
 * _move flag; RootXY then derives the root offset from those stored sizes. The helpers log
 * name/value pairs, pick a random sign and build random opaque colours.
 */
package us.altavik.fieldsystem.kokoro;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;

import java.util.Random;

public class Kubo{
	public int mRot = 0;
	public int viewWidth = 0;
	public int viewHeight = 0;
	public float _rootX = 0;
	public float _rootY = 0;
	 private int thisw = 0;
	 private int thish = 0;
	 private int dipw = 0;
	 private int diph = 0;
	 public int _move = 0;
	 Context con;
	 
	 public Kubo(Context context){
		con = context;
	 }
    
	static void d(String name, String value) {
		Log.d("TAG", name + "=" + value);
	}
	static void d(String name, double value) {
		Log.d("TAG", name + "=" + value);
	}
	static void d(String name, float value) {
		Log.d("TAG", name + "=" + value);
	}
	static void d(String name, int value) {
		Log.d("TAG", name + "=" + value);
	}
	
	static int sayuurandom(){
	    //sayuu random
	    Random rnd = new Random();
		int LR = rnd.nextInt(2);
		// nextInt(2) yields 0 or 1, so mapping 0 to -1 returns -1 or 1 with equal odds.
		if(LR==0)LR=-1;
		return LR;
	}
	/**
	 * Must run before RootXY, which reads the sizes stored here. Orientations other than
	 * landscape, portrait and square leave viewWidth, viewHeight, mRot and _move unchanged.
	 */
	public void MyOrientation(int sw,int sh,int w,int h) {
		thisw = sw;
		thish = sh;
		dipw = w;
		diph = h;
		Configuration config = con.getResources().getConfiguration();
		switch(config.orientation){
			case Configuration.ORIENTATION_LANDSCAPE:	
				viewWidth = 854;
				viewHeight = 480;
				mRot = -90;
				_move =0;
				break;
			case Configuration.ORIENTATION_PORTRAIT:
			case Configuration.ORIENTATION_SQUARE:
				viewWidth = 480;
				viewHeight = 854;
				mRot = 0;
				_move =1;
				break;
		}
	}
	public void RootXY(float uip) {
		if(dipw < diph){
			// Both terms are equal, so _rootX and _rootY are always 0 when dipw is less than diph.
			_rootX = thisw/2 - (thisw/2);
			_rootY = thish/2 - (thish/2);
		}
		else{
			// Integer division, e.g. thisw 1280 and thish 720 give 640 - 360 = 280.
			_rootY = thisw/2 - (thish/2);
			// (dipw-diph)/2 is truncated before scaling, e.g. dipw 854, diph 480, uip 1.5 gives
			// 187 / 1.5 ≈ 124.7.
			_rootX = ((dipw-diph)/2 ) * (1/uip) ;
		}
	}
	
	
	static int iro() {
		Random rnd = new Random();
		int rr = rnd.nextInt(256);
		int gg = rnd.nextInt(256);
		int bb = rnd.nextInt(256);
		// Alpha 255 makes the colour fully opaque; each channel is 0 to 255.
		return Color.argb(255, rr, gg, bb);
	} 
	
	
	
	
	
}
