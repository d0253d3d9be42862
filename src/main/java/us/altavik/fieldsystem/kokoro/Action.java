/*
 * Runs a live wallpaper whose engine builds a tree of MyContent nodes under "mcAll" in
 * reStartAction, then drives that tree frame by frame from roopAction. Images and animations are
 * attached only in setR, which roopAction calls on its twelfth call after a rebuild. After that,
 * thirteen decorative objects fade in on the aniS schedule. The koma frame sequence and the date
 * and time digits follow once all thirteen have started, and then two butterflies cross the screen
 * again and again in opposite directions. Unless the stored paid flag is set, trial() shows a
 * tappable overlay and posts a notification once more than a day has passed since the first
 * recorded run, and touchAction opens the billing activity from that overlay.
 */
package us.altavik.fieldsystem.kokoro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;

import java.util.Calendar;
import java.util.Random;

import jp.co.teltetia.livewallpaper_lib.MyContent;
import jp.co.teltetia.livewallpaper_lib.MyWallpaperService;

public class Action extends MyWallpaperService {

	/**
	 * File holding the paid flag under SP_KEY; reStartAction reads it and treats a missing key as
	 * unpaid.
	 */
	public static final String SHARED_PREFS_NAME="us.altavik.fieldsystem.kokoro";
	public static final String SP_KEY="us_license_key"; 
	private static SharedPreferences sp;
	/**
	 * PACK_NAME and BILLING_NAME form the explicit component opened from both the trial
	 * notification and the trial overlay. PACK_NAME is also the notification tag, so notify and
	 * cancel address the same notification.
	 */
	public static final String PACK_NAME = "us.altavik.fieldsystem.kokoro";
	public static final String BILLING_NAME = "us.altavik.fieldsystem.kokoro.Billing";
	
	@Override
	public WallpaperService.Engine onCreateEngine() {

		return new ActionEngine(this.getApplicationContext());
	}
	class ActionEngine extends MyEngine {

		public ActionEngine(Context context) {
			super(context);
		}

		
		/**
		 * Top "mcAll" node; reStartAction positions it from the root offset Kubo computes.
		 */
		private MyContent _root;
		/**
		 * aniF[k] turns true once MC[k]'s fade has been started, so each object starts only once
		 * per scene build.
		 */
		private boolean [] aniF = new boolean[objn];
		/**
		 * komaflg, tokeiflg and chouflg mark, in that order, that the koma sequence, the clock
		 * fade and the butterfly flights have begun.
		 */
		private boolean komaflg;
		private boolean chouflg;
		private boolean tokeiflg;
		/**
		 * Counts the frames skipped before setR runs; firstflg turns true once setR has run.
		 */
		private int firstcnt;
		
		private int stageWidth;
		private int stageHeight;
		private long first;
		private long times;
		private boolean paid;
		private Calendar cal;
		private int mes,dia0,dia1,hour0,hour1,minute0,minute1;
		
		private NotificationManager nfM;
		private boolean mTrial_flag;
		private MyContent myTrial;
		/**
		 * Hour of day last checked by trial(); -1 forces the first check to run.
		 */
		private int prefmaehour;
		private boolean firstflg;
		
		/**
		 * ss is the time setR ran and ns is the current time, both in 100 ms ticks
		 * (currentTimeMillis()/100).
		 */
		private int ss,ns;
		// start delay of each object, in 100 ms ticks after ss
		private int [] aniS = {3,0,7,10,11,13,18,18,17,8,14,18,24};
		/**
		 * Number of staged objects; aniF, aniS and MC all share this length.
		 */
		private static final int objn = 13;
		public void startAction() {
			unsetAll();

			setPreviewX(0.5f); 

			setBgColor(Color.BLACK, false);
		}

		/**
		 * Rebuilds the whole scene for a surface of mWidth by mHeight, laid out on a 480 by 854
		 * design stage that Kubo maps onto the real view. It also resets every progress flag, so
		 * the startup sequence replays after each rebuild.
		 */
		public void reStartAction(int mWidth, int mHeight) {
			unsetAll();
			System.gc();

			stageWidth = 480;
			stageHeight = 854;
			thiswid = mWidth;
			thishei = mHeight;
			
			Kubo kk = new Kubo(myContext);

			kk.MyOrientation(stageWidth,stageHeight,mWidth,mHeight);																								 

			setDisplayDeg(kk.mRot);

			setViewSize(kk.viewWidth, kk.viewHeight, 0.5f);

			kk.RootXY(getUiPer());

			// The paid flag is read again on every rebuild.
			sp = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
	        paid = sp.getBoolean(SP_KEY, false);
	        nfM = (NotificationManager)myContext.getSystemService(Context.NOTIFICATION_SERVICE);

	        for (int i = 0; i < objn; i++) {
	        	aniF[i] = false;
	        }
	         
	        komaflg = false;
	        chouflg = false;
	        tokeiflg = false;
			mTrial_flag = false;
			prefmaehour = -1;
			firstflg = false;
			firstcnt=0;
			
			// koushin fills cal, which trial() reads at the end of this method, so it has to run
			// first.
			this.koushin();
			
			set("mcAll");
			_root = get("mcAll");


			
			get("mcAll").set("bg");
			
			get("mcAll").get("bg").addImage(R.drawable.bg);

			_root.setMoveTypeX(kk._move);

			_root.nowX = kk._rootX;
			_root.nowY = kk._rootY;
			
			get("mcAll").set("OBJ");
			
			get("mcAll").get("OBJ").nowY = 58;
			get("mcAll").get("OBJ").set("H6a");
			get("mcAll").get("OBJ").set("H4a");
			get("mcAll").get("OBJ").set("H3a");
			get("mcAll").get("OBJ").set("H1a");
			
			get("mcAll").get("OBJ").set("H6");
			get("mcAll").get("OBJ").set("H5a");
			get("mcAll").get("OBJ").set("H7a");
			get("mcAll").get("OBJ").set("H5");
			get("mcAll").get("OBJ").set("H2a");
			get("mcAll").get("OBJ").set("H4");
			get("mcAll").get("OBJ").set("H3");
			get("mcAll").get("OBJ").set("H1");
			
			get("mcAll").get("OBJ").set("H2");
			// MC index k is the slot that aniS[k] and setR's k-th setAlphaAnim call refer to, and
			// it differs from the order the children were created in. For example, MC[1] (H1) has
			// delay 0 and starts first, while MC[12] (H6a) has delay 24 and starts last.
			MC[0] = get("mcAll").get("OBJ").get("H2");
			MC[1] = get("mcAll").get("OBJ").get("H1");
			MC[2] = get("mcAll").get("OBJ").get("H3");
			MC[3] = get("mcAll").get("OBJ").get("H4");
			MC[4] = get("mcAll").get("OBJ").get("H2a");
			MC[5] = get("mcAll").get("OBJ").get("H5");
			MC[6] = get("mcAll").get("OBJ").get("H7a");
			MC[7] = get("mcAll").get("OBJ").get("H5a");
			MC[8] = get("mcAll").get("OBJ").get("H6");
			MC[9] = get("mcAll").get("OBJ").get("H1a");
			MC[10] = get("mcAll").get("OBJ").get("H3a");
			MC[11] = get("mcAll").get("OBJ").get("H4a");
			MC[12] = get("mcAll").get("OBJ").get("H6a");
			
			get("mcAll").get("OBJ").set("koma");
			get("mcAll").get("OBJ").get("koma").nowX = -1;
			get("mcAll").get("OBJ").get("koma").nowY = 276;
			get("mcAll").get("OBJ").get("koma").visible = false;
			
			get("mcAll").get("OBJ").set("tokei");
			get("mcAll").get("OBJ").get("tokei").set("mon");
			get("mcAll").get("OBJ").get("tokei").set("day0");
			get("mcAll").get("OBJ").get("tokei").set("day1");	
			get("mcAll").get("OBJ").get("tokei").set("h0");
			get("mcAll").get("OBJ").get("tokei").set("h1");		
			get("mcAll").get("OBJ").get("tokei").set("ten");
			get("mcAll").get("OBJ").get("tokei").set("mn0");
			get("mcAll").get("OBJ").get("tokei").set("mn1");
			
			// Clock nodes are the month, two day digits, two hour digits, the separator and two
			// minute digits; their x offsets below are relative to the tokei node.
			month = get("mcAll").get("OBJ").get("tokei").get("mon");
			d0 = get("mcAll").get("OBJ").get("tokei").get("day0");
			d1 = get("mcAll").get("OBJ").get("tokei").get("day1");
			t0 = get("mcAll").get("OBJ").get("tokei").get("h0");
			t1 = get("mcAll").get("OBJ").get("tokei").get("h1");
			tenten = get("mcAll").get("OBJ").get("tokei").get("ten");
			t2 = get("mcAll").get("OBJ").get("tokei").get("mn0");
			t3 = get("mcAll").get("OBJ").get("tokei").get("mn1");
			
			get("mcAll").get("OBJ").get("tokei").nowX = 110;
			get("mcAll").get("OBJ").get("tokei").nowY = 491; 
			d0.nowX = 0;
			d1.nowX = 20;
			t0.nowX = 116;
			t1.nowX = 138;
			tenten.nowX = 152;
			t2.nowX = 168;
			t3.nowX = 189;
			
			get("mcAll").set("fly0");
			get("mcAll").get("fly0").setWidth(stageWidth);
			get("mcAll").get("fly0").setHeight(stageHeight);
			
			get("mcAll").get("fly0").set("btf");
			// Each butterfly lives in its own stage-sized fly container, so the container can be
			// rotated as a whole while the butterfly moves inside it.
			chouMC[0] = get("mcAll").get("fly0").get("btf");
			setchouXY(chouMC[0],0,get("mcAll").get("fly0"));
			
			get("mcAll").set("fly1");
			get("mcAll").get("fly1").setWidth(stageWidth);
			get("mcAll").get("fly1").setHeight(stageHeight);
			
			get("mcAll").get("fly1").set("btf");
			chouMC[1] = get("mcAll").get("fly1").get("btf");
			setchouXY(chouMC[1],1,get("mcAll").get("fly1"));


			set("trial"); 
			// Trial overlay: image 0 is the idle state and image 1 the pressed state set by
			// touchAction. It stays hidden until trial() finds that the period has expired.
			myTrial = get("trial");
			myTrial.addImage(R.drawable.trial);
			myTrial.addImage(R.drawable.trial_on);
			myTrial.setMoveType(0);
			myTrial.visible = false;
			myTrial.nowX = (mWidth > mHeight)? (mWidth/2)*(1/getUiPer()) - myTrial.getWidth()/2 : (mWidth/2)*(1/getUiPer()) - myTrial.getWidth()/2;
			// In landscape the overlay sits above the vertical centre by its own height plus 150;
			// in portrait it is fixed at y 80.
			myTrial.nowY = (mWidth > mHeight)? (mHeight/2) - myTrial.getHeight() - 150:80;
			myTrial.nowImage = 0;


			// When the paid flag is set, any earlier trial notification is removed instead of
			// running a new check.
			if(!paid){
				trial();
			}else{
				nfM.cancel(PACK_NAME, 0);
			}
		}

		/**
		 * Runs its check only when the hour of day differs from the last check. The first check
		 * stores the current time in "pref0" as the trial start. Once the elapsed time exceeds
		 * 86,400,000 (24*60*60*1000), for example a start at 09:00 checked at 10:00 the next day,
		 * it shows the overlay, sets mTrial_flag so roopAction stops calling it, and posts a
		 * notification that opens the billing activity.
		 */
		public void trial(){
			int myhour;
			
			myhour = cal.get(Calendar.HOUR_OF_DAY);
			if(myhour!= prefmaehour){
				prefmaehour = myhour;
				SharedPreferences pref = getSharedPreferences("pref0", MODE_PRIVATE);
				first = pref.getLong("key", 0);
				times = myCommon.miriTime();	

				// A stored value of 0 means no start time has been recorded yet.
				if(first == 0){
					e = pref.edit();
					e.putLong("key", times);
					e.commit();
					first = times;
				}				
				if((times - first)> (long)(24 * 60 * 60 * 1000)){
					mTrial_flag = true;
					myTrial.visible = true;
					int icon = R.drawable.icon; 
					String appName = getResources().getString(R.string.app_name);
					String title = getResources().getString(R.string.trial_message);
					String message = getResources().getString(R.string.trial_message);
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction("Intent.ACTION_MAIN");
		        	intent.setClassName(PACK_NAME,BILLING_NAME);   	
					PendingIntent pIntent = PendingIntent.getActivity(myContext,0, intent, 0);
					Notification nf = new Notification.Builder(myContext).setSmallIcon(icon).setTicker(title).setWhen(System.currentTimeMillis())
							.setContentTitle(appName).setContentText(message).setContentIntent(pIntent).build();
					nfM.notify(PACK_NAME,0, nf);
				}
			}
		}
			
		/**
		 * Attaches every image and animation to the nodes built by reStartAction. roopAction calls
		 * it once, just before recording ss, and starts the animations on later frames.
		 */
		public void setR(){

			// Each call places the image at double the given coordinates (MC[0] lands at 102, 282
			// and is scaled 0.8), starts it transparent, and gives it a fade to 255 with the first
			// number passed to addAnim.
			setAlphaAnim(MC[0],800,51,141,0.8f,R.drawable.heart0);
			setAlphaAnim(MC[1],800,7,104,1.0f,R.drawable.heart0);
			setAlphaAnim(MC[2],900,69,57,0.64f,R.drawable.heart0);
			setAlphaAnim(MC[3],900,77,245,1.0f,R.drawable.b0);
			setAlphaAnim(MC[4],800,52,142,1.0f,R.drawable.heart2);

			setAlphaAnim(MC[5],900,160,206,1.0f,R.drawable.b1);
			setAlphaAnim(MC[6],700,156,245,1.0f,R.drawable.b2);
			setAlphaAnim(MC[7],700,162,202,1.0f,R.drawable.b3);

			setAlphaAnim(MC[8],900,157,82,1.0f,R.drawable.tulip);

			setAlphaAnim(MC[9],800,7,104,1.0f,R.drawable.heart1);
			setAlphaAnim(MC[10],700,70,242,1.0f,R.drawable.b4);
			setAlphaAnim(MC[11],700,69,57,1.0f,R.drawable.heart3);
			setAlphaAnim(MC[12],600,154,80,1.0f,R.drawable.tulip2);


			// The 38 koma frames each get 100; they are played once komaflg is set.
			for(int j=0;j< koma.length;j++){
				get("mcAll").get("OBJ").get("koma").addImage(koma[j],100L); 
			}

			// The clock parts get increasing values from tokeianiS, from 600 for the month up to
			// 2800 for the last minute digit.
			setAlphaAnim(month,tokeianiS[0]);
			setAlphaAnim(d0,tokeianiS[1]);
			setAlphaAnim(d1,tokeianiS[2]);
			setAlphaAnim(t0,tokeianiS[3]);
			setAlphaAnim(t1,tokeianiS[4]);
			setAlphaAnim(tenten,tokeianiS[5]);
			setAlphaAnim(t2,tokeianiS[6]);
			setAlphaAnim(t3,tokeianiS[7]);
			
			// One month image for each value of mes, 0..11.
			for(int j=0;j< tuki.length;j++){
				month.addImage(tuki[j]);
			}
			// digitCount is 10, so each digit node receives only the ten digit images and never
			// the separator.
			int digitCount = suuji.length - 1;
			for(int j=0;j< digitCount;j++){
				d0.addImage(suuji[j]);
			}
			for(int j=0;j< digitCount;j++){
				d1.addImage(suuji[j]);
			}
			tenten.addImage(suuji[10]);
			for(int j=0;j< digitCount;j++){
				t0.addImage(suuji[j]);
			}
			for(int j=0;j< digitCount;j++){
				t1.addImage(suuji[j]);
			}
			for(int j=0;j< digitCount;j++){
				t2.addImage(suuji[j]);
			}
			for(int j=0;j< digitCount;j++){
				t3.addImage(suuji[j]);
			}
			
			// Butterfly flapping frames: 4 for the first butterfly and 5 for the second, each with
			// 80.
			chouMC[0].addImage(R.drawable.b0001,80L);
			chouMC[0].addImage(R.drawable.b0002,80L);
			chouMC[0].addImage(R.drawable.b0003,80L);
			chouMC[0].addImage(R.drawable.b0004,80L);

			chouMC[1].addImage(R.drawable.bb0001,80L);
			chouMC[1].addImage(R.drawable.bb0002,80L);
			chouMC[1].addImage(R.drawable.bb0003,80L);
			chouMC[1].addImage(R.drawable.bb0004,80L);
			chouMC[1].addImage(R.drawable.bb0005,80L);

			
		}
		
		/**
		 * Clock variant: starts the node transparent and animates it to full opacity. Unlike the
		 * other overload, it sets no image, position or scale.
		 */
		public void setAlphaAnim(MyContent myc,int t){
			myc.nowAlpha = 0;
			myc.addAnim(t);
			myc.getAnim(0).toAlpha(255, 1);
		}
		
		/**
		 * Sets up the first flight of butterfly num. Butterfly 0 takes a random direction from
		 * Kubo and butterfly 1 takes the negated value, so the two fly opposite ways. A value of 1
		 * flies from x -80 to 550, and any other value from 550 to -80, starting at y 450 to 469
		 * and ending at y 10 to 29. The heading is 90 plus the angle to the target in degrees:
		 * from (-80, 460) to (550, 20), atan2(-440, 630) is about -34.9, giving about 55.1. The
		 * container gets a random rotation of -20 to 19 times the direction.
		 */
		public void setchouXY(MyContent myc,int num,MyContent _myc){
			chousayu[num] = (num == 0)? Kubo.sayuurandom(): chousayu[0] * -1;
			myc.nowX = (chousayu[num] == 1)? -80: 550;						
			myc.nowY = rnd.nextInt(20) + 450;
			
			myc.startImage(true);
			
			nx = myc.nowX;
			ny = myc.nowY;
			dx = (chousayu[num]==1)? 550:-80;
			dy = rnd.nextInt(20) + 10;
			myc.nowDegrees = 90 + (float)(Math.atan2(dy - ny, dx - nx) * (180 / Math.PI));

			myc.addAnim((num==0)?7000:6500);
			myc.getAnim(0).toMove(dx, dy);

			_myc.addAnim((num==0)?7000:6500);
			_myc.getAnim(0).toRotate((rnd.nextInt(40)-20) * chousayu[num]);
		}
		
		/**
		 * Relaunches a finished flight by reusing animation 0 created by setchouXY, so setchouXY
		 * must already have run for both butterflies. Each new flight reverses direction relative
		 * to the other butterfly, and if the two directions end up equal, butterfly 1 is redrawn
		 * at random. The end y is now -29 to 10, and the container's rotation is reset to 0 before
		 * it gets a new random rotation.
		 */
		public void chouXY(MyContent myc,int num,MyContent _myc){
			chousayu[num] = (num == 0)? chousayu[1] * -1: chousayu[num] * -1;
			if(chousayu[0] == chousayu[1])chousayu[1] = Kubo.sayuurandom();
			
			myc.nowX = (chousayu[num] == 1)? -80: 550;						
			myc.nowY = rnd.nextInt(20) + 450;
			
			nx = myc.nowX;
			ny = myc.nowY;
			dx = (chousayu[num]==1)? 550:-80;
			dy = 10 - rnd.nextInt(40);
			myc.nowDegrees = 90 + (float)(Math.atan2(dy - ny, dx - nx) * (180 / Math.PI));

			myc.getAnim(0).toMove(dx, dy);
			myc.startAnim();
			
			_myc.nowDegrees = 0;
			_myc.getAnim(0).toRotate((rnd.nextInt(40)-20) * chousayu[num]);
			_myc.startAnim();
		}
		
		
		/**
		 * Shared setup for the thirteen objects: base point 1, image Rid, position (xx*2, yy*2),
		 * uniform scale sca, and a fade from 0 to 255 on animation 0 with t passed to addAnim.
		 */
		public void setAlphaAnim(MyContent myc,int t,int xx,int yy,float sca,int Rid){
			myc.setBasePoint(1);
			
			myc.addImage(Rid);
			myc.nowX = xx * 2;
			myc.nowY = yy * 2;
			myc.nowScaleX = sca;
			myc.nowScaleY = sca;
			
			myc.nowAlpha=0;
			myc.addAnim(t);
			myc.getAnim(0).toAlpha(255);
		}	
		
			
		/**
		 * Per-frame driver. The first 11 calls only count, and the 12th runs setR and records ss.
		 * After that, each frame starts any object whose delay has passed, then the koma sequence
		 * and the clock once all objects have started, then the butterflies, and it refreshes the
		 * clock digits.
		 */
		public void roopAction(long nowTime, long oneTime, float xOffset,float yOffset) {


			boolean komastart;
			if(firstflg){
				ns = (int) ((System.currentTimeMillis()/100));
				
				komastart = true;
				for (int k=0;k<objn;k++){
					// The comparison is strict: an object with delay d starts on the first frame
					// where ns exceeds ss + d, so delay 24 waits for a tick more than 2.4 s after
					// ss.
					if (ss + aniS[k] < ns && !aniF[k]) {
						MC[k].startAnim();
						aniF[k] = true;
					}		
					// komastart stays true only if every object has started by this frame.
					komastart = komastart&&aniF[k];	
				}
					
				
				if(!komaflg && komastart){
					komaflg = true;
					get("mcAll").get("OBJ").get("koma").visible = true;
					get("mcAll").get("OBJ").get("koma").startImage();
					
				}

				// Runs on the same frame as the koma start, because komaflg is already true by
				// then.
				if(komaflg && !tokeiflg){ 
					tokeiflg = true;
					month.startAnim();
					d0.startAnim();
					d1.startAnim();
					t0.startAnim();
					t1.startAnim();
					tenten.startAnim();
					t2.startAnim();
					t3.startAnim();					
				}

				
				this.koushin();
				
				// Digit values index the images directly; for example, 14:07 gives hour digits 1
				// and 4 and minute digits 0 and 7.
				month.nowImage = mes;
				d0.nowImage = dia0;
				d1.nowImage = dia1;
				t0.nowImage = hour0;
				t1.nowImage = hour1;
				t2.nowImage = minute0;
				t3.nowImage = minute1;
				
				// Shifts the month image left by its own width so it ends at the tokei origin.
				// This is recomputed every frame because the current image is reset just above.
				month.nowX = -month.getWidth();
				
				
				// The butterflies start once koma is flagged and koma's imageStartFlag is false.
				if (komaflg && !get("mcAll").get("OBJ").get("koma").imageStartFlag && !chouflg ) {
					chouMC[0].startAnim();
					chouMC[1].startAnim();
					get("mcAll").get("fly0").startAnim();
					get("mcAll").get("fly1").startAnim();
					
					chouflg = true;
				}

				if (chouflg) {
					for (int i=0;i<2;i++){
						// A butterfly is relaunched only after both its own movement and its
						// container's rotation have finished.
						if (!chouMC[i].animStartFlag &&
							!get("mcAll").get("fly"+i).animStartFlag) {
							chouXY(chouMC[i],i,get("mcAll").get("fly"+i));
						}		
					}
				}	


			
				// Repeats the trial check each frame until the period expires or the paid flag is
				// set; trial() itself only does work when the hour changes.
				if (!mTrial_flag && !paid) {
					trial();
				}
			} else {
				if (firstcnt > 10) {
					setR();
					ss = (int) ((System.currentTimeMillis()/100));					
					firstflg = true;
				} else {
					firstcnt = firstcnt + 1;
				}				
				
			}
		}
		/**
		 * Splits the current date and time into single digits for the clock; for example, day 7
		 * gives dia0 0 and dia1 7. mes is Calendar.MONTH, which is 0 for January.
		 */
		public void koushin(){
			
			cal = Calendar.getInstance();
			mes = cal.get(Calendar.MONTH);
			dia0 = cal.get(Calendar.DATE)/ 10;
			dia1 = cal.get(Calendar.DATE) % 10;
			hour0 = cal.get(Calendar.HOUR_OF_DAY) / 10;
			hour1 = cal.get(Calendar.HOUR_OF_DAY) % 10;
			minute0 = cal.get(Calendar.MINUTE) / 10;
			minute1 = cal.get(Calendar.MINUTE) % 10;
		}
		/**
		 * Reacts only while the trial overlay is shown and the paid flag is false. Event code 2
		 * inside the overlay opens the billing activity, and code 0 switches the overlay to its
		 * pressed image.
		 */
		public void touchAction(int me, int mx, int my) {
			if(me == 2){
				if (isTouch("trial",mx,my)&&mTrial_flag && !paid){
	            	Intent intent = new Intent();
	            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            	intent.setAction("Intent.ACTION_MAIN");
	            	intent.setClassName(PACK_NAME,BILLING_NAME);
	            	startActivity(intent);
				}
			}else if(me == 0){
				if (isTouch("trial",mx,my)&&mTrial_flag&&!paid){
					myTrial.nowImage = 1;
				}	
			}
		}

		public String prefName() {
			return PACK_NAME;
		}

		
		private SharedPreferences.Editor e;
		/**
		 * Ten digit images whose indexes 0 to 9 match the digit values, then the separator at
		 * index 10.
		 */
		private int [] suuji = { 
								R.drawable.n0001,
								R.drawable.n0002,
								R.drawable.n0003,
								R.drawable.n0004,
								R.drawable.n0005,
								R.drawable.n0006,
								R.drawable.n0007, 
								R.drawable.n0008, 
								R.drawable.n0009, 
								R.drawable.n0010,
								R.drawable.n0011
								};
		
		private int [] koma ={	R.drawable.k0001,R.drawable.k0002,R.drawable.k0003,R.drawable.k0004,R.drawable.k0005,
								R.drawable.k0006,R.drawable.k0007,R.drawable.k0008,R.drawable.k0009,R.drawable.k0010,
								R.drawable.k0011,R.drawable.k0012,R.drawable.k0013,R.drawable.k0014,R.drawable.k0015,
								R.drawable.k0016,R.drawable.k0017,R.drawable.k0018,R.drawable.k0019,R.drawable.k0020,
								R.drawable.k0021,R.drawable.k0022,R.drawable.k0023,R.drawable.k0024,R.drawable.k0025,
								R.drawable.k0026,R.drawable.k0027,R.drawable.k0028,R.drawable.k0029,R.drawable.k0030,
								R.drawable.k0031,R.drawable.k0032,R.drawable.k0033,R.drawable.k0034,R.drawable.k0035,
								R.drawable.k0036,R.drawable.k0037,R.drawable.k0038};
		
		
		private int [] tuki = { 
								R.drawable.m0001,
								R.drawable.m0002,
								R.drawable.m0003,
								R.drawable.m0004,
								R.drawable.m0005,
								R.drawable.m0006,
								R.drawable.m0007, 
								R.drawable.m0008, 
								R.drawable.m0009, 
								R.drawable.m0010,
								R.drawable.m0011,
								R.drawable.m0012};
		
		
		private MyContent month,d0,d1,t0,t1,t2,t3,tenten;
		
		private MyContent[] MC = new MyContent[objn];
	

		private MyContent[] chouMC = new MyContent[2];
		/**
		 * Direction of each butterfly; 1 means it flies from left to right.
		 */
		private int[] chousayu = new int[2];
		/**
		 * Scratch start and target coordinates shared by setchouXY and chouXY.
		 */
		private float dx, dy ,nx, ny; 
		private int thiswid, thishei;
		/**
		 * Values passed to addAnim for the clock parts, in the order month, day0, day1, h0, h1,
		 * separator, mn0, mn1.
		 */
		private int [] tokeianiS = {600,800,1200,1600,2000,2000,2400,2800};
	
		private Random rnd = new Random();	
		

	}
}
