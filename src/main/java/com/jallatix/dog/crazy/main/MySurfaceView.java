/*
 * Drives a single on-screen pet. It loads a background, nine button textures, seventeen
 * frame-sequence animations and eighteen named sounds, hands them to a SurfaceRenderer and starts
 * rendering from the constructor. onTouchDown routes each touch to one of three kinds of target:
 * body areas reported by a PointingStick, action buttons that stop everything through
 * stopAnimation and start one animation, or buttons that open other activities. The int mStatus
 * records which animation was last started, and through the pattern map mHash it lets the photo
 * button build the path of the frame currently shown. The constructor must run loadSound before
 * loadAnimation, and gThread is assigned here only in surfaceCreated.
 */
package com.jallatix.dog.crazy.main;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.jallatix.dog.crazy.CandroidSurfaceView;
import com.jallatix.dog.crazy.background.Background;
import com.jallatix.dog.crazy.background.FixedBackground;
import com.jallatix.dog.crazy.background.MultibleBackground;
import com.jallatix.dog.crazy.game.GameActivity;
import com.jallatix.dog.crazy.renderable.FileAnimation;
import com.jallatix.dog.crazy.renderable.Sprite;
import com.jallatix.dog.crazy.renderer.SurfaceRenderer;
import com.jallatix.dog.crazy.sound.SFXManager;
import com.jallatix.dog.crazy.texture.Texture;
import com.jallatix.dog.crazy.texture.TextureAtlas;
import com.jallatix.dog.crazy.texture.TextureManager;

import java.util.HashMap;
import java.util.Random;

public class MySurfaceView extends CandroidSurfaceView {
	/**
	 * Raw map from the int State constants (boxed on put and get) to String.format patterns. It is
	 * filled once by initMap and read only by the photo branch of onTouchDown, with mStatus as the
	 * key.
	 */
	public HashMap mHash = new HashMap();
	/**
	 * Starts true and is set false at the end of the constructor, and again by the game button.
	 * onTouchDown tests it first to choose which group of targets to check.
	 */
	public boolean isFirstComing = true;
	/**
	 * Screen size, used both to place buttons in addButton and as the width and height passed to
	 * every FileAnimation.
	 */
	public DisplayMetrics dismetric;
	private SurfaceRenderer spriteRenderer;
	private Texture blueBackground;
	private Texture btnAction1,btnAction2,btnAction3,btnAction4,btnAction5,btnActiontip;
	private Texture btnPhoto;
	private Texture btnGame;
	private Texture btnMore;
	
	/**
	 * Key of the animation last started here. The constructor, onTouchDown and runIdleAction set
	 * it, and the photo button uses it to look up a frame pattern in mHash; stopAnimation does not
	 * reset it.
	 */
	public int mStatus;
	
	/**
	 * Created in loadSound, and the same reference is copied into each animation that has sounds,
	 * so it must exist before loadAnimation runs.
	 */
	private SFXManager sfx;
	
	private Sprite btnAction1_spt,btnAction2_spt,btnAction3_spt,btnAction4_spt,btnAction5_spt,btnActionTip_spt;
	private Sprite btnPhoto_spt;
	private Sprite btnGame_spt;
	private Sprite btnMore_spt;
	
	FileAnimation petAni_action1;
	/**
	 * Frame count. The array below is sized from it and loadAnimation loops from 0 to one less, so
	 * changing it changes both. Field initializers run in declaration order, so each count is set
	 * before its array is created.
	 */
	int IMG_ACTION1 = 100;		//0-99
	Texture petTexture_action1[] = new Texture[IMG_ACTION1];
	
	FileAnimation petAni_action2;
	int IMG_ACTION2 = 124;		//0-123
	Texture petTexture_action2[] = new Texture[IMG_ACTION2];
	
	FileAnimation petAni_action3;
	int IMG_ACTION3 = 185;		//0-184
	Texture petTexture_action3[] = new Texture[IMG_ACTION3];
	
	FileAnimation petAni_action4;
	int IMG_ACTION4 = 144;		//0-143
	Texture petTexture_action4[] = new Texture[IMG_ACTION4];
	
	FileAnimation petAni_action5;
	int IMG_ACTION5 = 109;		//0-108
	Texture petTexture_action5[] = new Texture[IMG_ACTION5];
	
	public FileAnimation petAni_idle1;
	int IMG_IDLE1 = 31;		//0-30
	Texture petTexture_idle1[] = new Texture[IMG_IDLE1];
	
	FileAnimation petAni_idle2;
	int IMG_IDLE2 = 48;		//0-47
	Texture petTexture_idle2[] = new Texture[IMG_IDLE2];
	
	FileAnimation petAni_idle3;
	/**
	 * A single frame; loadAnimation fills index 0 with a fixed file name instead of looping.
	 */
	int IMG_IDLE3 = 1;		//0-0
	Texture petTexture_idle3[] = new Texture[IMG_IDLE3];
	
	FileAnimation petAni_prologue;
	int IMG_PROLOGUE = 21;		//0-20
	Texture petTexture_prologue[] = new Texture[IMG_PROLOGUE];
	
	FileAnimation petAni_left;
	int IMG_LEFT = 32;		//0-31
	Texture petTexture_left[] = new Texture[IMG_LEFT];
	
	FileAnimation petAni_right;
	int IMG_RIGHT = 30;		//0-29
	Texture petTexture_right[] = new Texture[IMG_RIGHT];
	
	FileAnimation petAni_laugh;
	int IMG_LAUGH = 41;		//0-40
	Texture petTexture_laugh[] = new Texture[IMG_LAUGH];
	
	FileAnimation petAni_head;
	int IMG_HEAD = 27;		//0-26
	Texture petTexture_head[] = new Texture[IMG_HEAD];
	
	FileAnimation petAni_trunl;
	int IMG_TRUNL = 25;		//0-24
	Texture petTexture_trunl[] = new Texture[IMG_TRUNL];
	
	FileAnimation petAni_trunr;
	int IMG_TRUNR = 23;		//0-22
	Texture petTexture_trunr[] = new Texture[IMG_TRUNR];
	
	public FileAnimation petAni_listen;
	/**
	 * One frame, filled in loadAnimation from a fixed name like idle3.
	 */
	int IMG_LISTEN = 1;		//0-0
	Texture petTexture_listen[] = new Texture[IMG_LISTEN];
	
	public FileAnimation petAni_speak;
	int IMG_SPEAK = 28;		//0-27
	Texture petTexture_speak[] = new Texture[IMG_SPEAK];
	
	FixedBackground bluescreen;
	
	/**
	 * Built from the screen size; onTouchDown acts on the touchLocale results 1 to 4.
	 */
	private PointingStick ps;
	MultibleBackground allinone;
	
	/**
	 * Assigned only in surfaceCreated; onTouchDown and surfaceDestroyed call setStopFlag on it.
	 */
	public GameBackGroundThread gThread;
	
	/**
	 * One Random shared by every call to run.
	 */
	private Random generator = new Random();		
	
	private RateDialog rDialog;
	/**
	 * Hosting activity cast from the constructor context; used to start activities, stop
	 * recording, and build the dialog, animations and sound manager.
	 */
	MainActivity mcontext;
	
	/**
	 * Last frame path built by the photo button. It is kept between presses and sent as the
	 * "bmpValue" extra.
	 */
	private String fileName;

	/**
	 * Order matters here. TextureManager.load receives the atlas before addButton builds sprites
	 * from those textures. loadSound comes before loadAnimation so sfx is not null when copied
	 * into animations. loadAnimation comes before the addRenderable calls, which would otherwise
	 * receive null fields. The context must be a MainActivity, or the cast throws
	 * ClassCastException.
	 */
	public MySurfaceView(Context context, DisplayMetrics metrics) {
		super(context, metrics);
		mcontext = (MainActivity) context;
		this.dismetric = metrics;
		
		spriteRenderer = new SurfaceRenderer();
		TextureAtlas texAtlas = new TextureAtlas();

		blueBackground = new Texture("drawable/bg.jpg");
		texAtlas.addTexture(blueBackground);
		
		btnAction1 = new Texture("drawable/btn_act1_normal.png");
		texAtlas.addTexture(btnAction1);
		btnAction2 = new Texture("drawable/btn_act2_normal.png");
		texAtlas.addTexture(btnAction2);
		btnAction3 = new Texture("drawable/btn_act3_normal.png");
		texAtlas.addTexture(btnAction3);
		btnAction4 = new Texture("drawable/btn_act4_normal.png");
		texAtlas.addTexture(btnAction4);
		btnAction5 = new Texture("drawable/btn_act5_normal.png");
		texAtlas.addTexture(btnAction5);
		btnActiontip = new Texture("drawable/btn_tip_normal.png");
		texAtlas.addTexture(btnActiontip);
		
		btnGame = new Texture("drawable/game.png");
		texAtlas.addTexture(btnGame);
		
		btnPhoto = new Texture("drawable/camera.png");
		texAtlas.addTexture(btnPhoto);
		
		btnMore = new Texture("drawable/more.png");
		texAtlas.addTexture(btnMore);
		
		// The ten textures added above are loaded as one atlas; the animation frame textures are
		// not added to it.
		TextureManager.load(context, texAtlas);
		
		loadSound();
		loadAnimation();
		// bluescreen wraps blueBackground at screen size and is the only layer in the one-element
		// array given to MultibleBackground, which becomes the renderer background.
		bluescreen = new FixedBackground(blueBackground, dismetric);
		ps = new PointingStick(dismetric);
		
		Background[] bg = new Background[1];
		bg[0] = bluescreen;
		allinone = new MultibleBackground(bg);
		
		rDialog = new RateDialog(mcontext);
		
		// All seventeen animations are registered once here. After this, onTouchDown and
		// runIdleAction only start and stop them and never add or remove any.
		spriteRenderer.addRenderable(petAni_action1);
		spriteRenderer.addRenderable(petAni_action2);
		spriteRenderer.addRenderable(petAni_action3);
		spriteRenderer.addRenderable(petAni_action4);
		spriteRenderer.addRenderable(petAni_action5);
		spriteRenderer.addRenderable(petAni_prologue);
		spriteRenderer.addRenderable(petAni_laugh);
		spriteRenderer.addRenderable(petAni_left);
		spriteRenderer.addRenderable(petAni_head);
		spriteRenderer.addRenderable(petAni_right);
		spriteRenderer.addRenderable(petAni_trunr);
		spriteRenderer.addRenderable(petAni_trunl);
		spriteRenderer.addRenderable(petAni_listen);
		spriteRenderer.addRenderable(petAni_speak);
		spriteRenderer.addRenderable(petAni_idle1);
		spriteRenderer.addRenderable(petAni_idle2);
		spriteRenderer.addRenderable(petAni_idle3);
		addButton();
		
		initMap();
		
		spriteRenderer.setBackground(allinone);
		
		// Rendering is started only after the renderables and the background are in place.
		this.setRendererAndStart(spriteRenderer);
		
		// The constructor always enters this block, because isFirstComing starts true. The
		// prologue plays first, and State.PROLOGUE is its key in mHash.
		if(isFirstComing){
            isFirstComing = false;
            petAni_prologue.start();
            mStatus = State.PROLOGUE;
		}
	}
	
	/**
	 * Creates and registers the nine button sprites in one of three layouts chosen by
	 * GameUtil.bitmpScaleY: below 1, exactly 1, or above 1 (a NaN scale also falls to the last
	 * branch). Each position is a fixed offset from a screen edge scaled by bitmpScaleX or
	 * bitmpScaleY and truncated to int. For example, with heightPixels 800 and bitmpScaleY 0.75,
	 * the first branch puts btnAction1 at y = (int)(800 - 300*0.75) = 575.
	 */
	private void addButton()
	{
		// Below 1, the rows sit 300, 215 and 130 scaled pixels above the bottom, the left margin
		// is 5 and the right column starts 90 in from the right edge.
		if(GameUtil.bitmpScaleY-1 < 0){
			// Add the btnAction1
			btnAction1_spt = new Sprite(btnAction1,
					(int) (5 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 300 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction1_spt);
			
			// Add the btnAction2
			btnAction2_spt = new Sprite(btnAction2,
					(int) (5 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 215 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction2_spt);
			
			// Add the btnAction3
			btnAction3_spt = new Sprite(btnAction3,
					(int) (5 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 130 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction3_spt);
			
			// Add the btnAction4
			btnAction4_spt = new Sprite(btnAction4,
					(int) (dismetric.widthPixels - 90 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 300 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction4_spt);
			
			// Add the btnAction5
			btnAction5_spt = new Sprite(btnAction5,
					(int) (dismetric.widthPixels - 90 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 215 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction5_spt);
			
			// Add the btnActionTip
			btnActionTip_spt = new Sprite(btnActiontip,
					(int) (dismetric.widthPixels - 90 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 130 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnActionTip_spt);
			
			// Add the btnMore_spt
			btnMore_spt = new Sprite(btnMore, 
					(int) (dismetric.widthPixels - 90 * GameUtil.bitmpScaleX),
					(int) (90 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnMore_spt);
			
			// Add the btnGame_spt
			btnGame_spt = new Sprite(
					btnGame, 
					(int) (dismetric.widthPixels - 90 * GameUtil.bitmpScaleX),
					(int) (5 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnGame_spt);
			
			// Add the btnPhoto_spt
			btnPhoto_spt = new Sprite(
					btnPhoto, 
					(int) (5 * GameUtil.bitmpScaleX),
					(int) (5 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnPhoto_spt);
		}else if((GameUtil.bitmpScaleY-1) <= 0){
			// Add the btnAction1
			btnAction1_spt = new Sprite(btnAction1,
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 240 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction1_spt);
			
			// Add the btnAction2
			btnAction2_spt = new Sprite(btnAction2,
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction2_spt);
			
			// Add the btnAction3
			btnAction3_spt = new Sprite(btnAction3,
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 100 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction3_spt);
			
			// Add the btnAction4
			btnAction4_spt = new Sprite(btnAction4,
					(int) (dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 240 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction4_spt);
			
			// Add the btnAction5
			btnAction5_spt = new Sprite(btnAction5,
					(int) (dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction5_spt);
			
			// Add the btnActionTip
			btnActionTip_spt = new Sprite(btnActiontip,
					(int) (dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 100 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnActionTip_spt);
			
			// Add the btnMore_spt
			btnMore_spt = new Sprite(btnMore, 
					(int) (dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
					(int) (80 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnMore_spt);
			
			// Add the btnGame_spt
			btnGame_spt = new Sprite(
					btnGame, 
					(int) (dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
					(int) (10 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnGame_spt);
			
			// Add the btnPhoto_spt
			btnPhoto_spt = new Sprite(
					btnPhoto, 
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (15 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnPhoto_spt);
		}else{
			// Add the btnAction1
			btnAction1_spt = new Sprite(btnAction1,
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 240 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction1_spt);
			
			// Add the btnAction2
			btnAction2_spt = new Sprite(btnAction2,
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction2_spt);
			
			// Add the btnAction3
			btnAction3_spt = new Sprite(btnAction3,
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 100 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction3_spt);
			
			// Add the btnAction4
			btnAction4_spt = new Sprite(btnAction4,
					(int) (dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 240 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction4_spt);
			
			// Add the btnAction5
			btnAction5_spt = new Sprite(btnAction5,
					(int) (dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction5_spt);
			
			// Add the btnActionTip
			btnActionTip_spt = new Sprite(btnActiontip,
					(int) (dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
					(int) (dismetric.heightPixels - 100 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnActionTip_spt);
			
			// Add the btnMore_spt
			btnMore_spt = new Sprite(btnMore, 
					(int) (dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
					(int) (65 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnMore_spt);
			
			// Add the btnGame_spt
			btnGame_spt = new Sprite(
					btnGame, 
					(int) (dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
					(int) (15 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnGame_spt);
			
			// Add the btnPhoto_spt
			btnPhoto_spt = new Sprite(
					btnPhoto, 
					(int) (10 * GameUtil.bitmpScaleX),
					(int) (15 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnPhoto_spt);
		}
	}
	
	// Maps each mStatus value to the frame file pattern of its animation
	private void initMap(){
		mHash.put(State.SPEAK, "animation/speak/speak_%03d.png");
		mHash.put(State.PROLOGUE, "animation/prologue/prologue_%03d.png");
		// These two patterns are the file names loadAnimation uses for petAni_trunr and
		// petAni_trunl, so a saved path names one of those frames.
		mHash.put(State.TURN_RIGHT, "animation/turnl/turnleft_%03d.png");
		mHash.put(State.TURN_LEFT, "animation/turnr/turnright_%03d.png");
		mHash.put(State.TOUCH_HEAD, "animation/head/touchhead_%03d.png");
		mHash.put(State.TOUCH_BELLY, "animation/belly/touchbelly_%03d.png");
		mHash.put(State.TOUCH_FEET1, "animation/feet/touchfeet1_%03d.png");
		mHash.put(State.TOUCH_FEET2, "animation/feet2/touchfeet2_%03d.png");
		mHash.put(State.ACTION1, "animation/action1/action1_%03d.png");
		mHash.put(State.ACTION2, "animation/action2/action2_%03d.png");
		mHash.put(State.ACTION3, "animation/action3/action3_%03d.png");
		mHash.put(State.ACTION4, "animation/action4/action4_%03d.png");
		mHash.put(State.ACTION5, "animation/action5/action5_%03d.png");
		mHash.put(State.IDLE1, "animation/idle1/idle1_%03d.png");
		mHash.put(State.IDLE2, "animation/idle2/idle2_%03d.png");
		// This pattern has no %03d, and String.format ignores the extra frame argument, so the
		// built path is always idle3.png.
		mHash.put(State.IDLE3, "animation/idle3/idle3.png");
	}
	
	/**
	 * Builds each animation the same way. It fills the texture array from a "%03d" pattern (index
	 * 7 gives "action1_007.png"), then creates a FileAnimation with the screen width and height,
	 * the value 80 and this view. It stops the animation at once so nothing plays until something
	 * starts it. Where sounds belong to it, it attaches sfx and soundlist entries.
	 */
	private void loadAnimation(){
		for(int i=0;i<IMG_ACTION1;i++){
			petTexture_action1[i] = new Texture(
					String.format("animation/action1/action1_%03d.png", i));
		}
		petAni_action1 = new FileAnimation(mcontext, petTexture_action1,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_action1.stop();
		petAni_action1.sfx = sfx;
		// soundlist values must be names registered in loadSound. Each key is a number below that
		// animation's frame count; here 2 and 65 are both below 100.
		petAni_action1.soundlist.put("2", "ACTION1");
		petAni_action1.soundlist.put("65", "ACTION1_66");
		
		for(int i=0;i<IMG_ACTION2;i++){
			petTexture_action2[i] = new Texture(
					String.format("animation/action2/action2_%03d.png", i));
		}
		petAni_action2 = new FileAnimation(mcontext, petTexture_action2,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_action2.stop();
		petAni_action2.sfx = sfx;
		petAni_action2.soundlist.put("1", "ACTION2");
		petAni_action2.soundlist.put("56", "ACTION2_66");
		
		for(int i=0;i<IMG_ACTION3;i++){
			petTexture_action3[i] = new Texture(
					String.format("animation/action3/action3_%03d.png", i));
		}
		petAni_action3 = new FileAnimation(mcontext, petTexture_action3,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_action3.stop();
		petAni_action3.sfx = sfx;
		petAni_action3.soundlist.put("5", "ACTION3");
		petAni_action3.soundlist.put("67", "ACTION3_72");
		petAni_action3.soundlist.put("119", "ACTION3_136");
		
		for(int i=0;i<IMG_ACTION4;i++){
			petTexture_action4[i] = new Texture(
					String.format("animation/action4/action4_%03d.png", i));
		}
		petAni_action4 = new FileAnimation(mcontext, petTexture_action4,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_action4.stop();
		petAni_action4.sfx = sfx;
		petAni_action4.soundlist.put("1", "ACTION4");
		petAni_action4.soundlist.put("70", "ACTION4_67");
		
		for(int i=0;i<IMG_ACTION5;i++){
			petTexture_action5[i] = new Texture(
					String.format("animation/action5/action5_%03d.png", i));
		}
		petAni_action5 = new FileAnimation(mcontext, petTexture_action5,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_action5.stop();
		petAni_action5.sfx = sfx;
		petAni_action5.soundlist.put("1", "ACTION5");
		petAni_action5.soundlist.put("70", "ACTION5_70");
		
		// The three idle animations get no sfx or soundlist entries, so they play silently and
		// stopAnimation stops no sounds for them.
		for(int i=0;i<IMG_IDLE1;i++){
			petTexture_idle1[i] = new Texture(
					String.format("animation/idle1/idle1_%03d.png", i));
		}
		petAni_idle1 = new FileAnimation(mcontext, petTexture_idle1,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_idle1.stop();
		
		for(int i=0;i<IMG_IDLE2;i++){
			petTexture_idle2[i] = new Texture(
					String.format("animation/idle2/idle2_%03d.png", i));
		}
		petAni_idle2 = new FileAnimation(mcontext, petTexture_idle2,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_idle2.stop();
		
		petTexture_idle3[0] = new Texture("animation/idle3/idle3.png");
		petAni_idle3 = new FileAnimation(mcontext, petTexture_idle3,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_idle3.stop();
		
		for(int i=0;i<IMG_PROLOGUE;i++){
			petTexture_prologue[i] = new Texture(
					String.format("animation/prologue/prologue_%03d.png", i));
		}
		petAni_prologue = new FileAnimation(mcontext, petTexture_prologue,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_prologue.stop();
		petAni_prologue.sfx = sfx;
		petAni_prologue.soundlist.put("2", "PROLOGUE");
		
		// petAni_left loads the touchfeet1 frames, the same pattern mHash holds for TOUCH_FEET1,
		// which onTouchDown sets when it starts this animation; right, head and laugh pair with
		// TOUCH_FEET2, TOUCH_HEAD and TOUCH_BELLY the same way.
		for(int i=0;i<IMG_LEFT;i++){
			petTexture_left[i] = new Texture(
					String.format("animation/feet/touchfeet1_%03d.png", i));
		}
		petAni_left = new FileAnimation(mcontext, petTexture_left,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_left.stop();
		petAni_left.sfx = sfx;
		petAni_left.soundlist.put("1", "LEFT");
		
		for(int i=0;i<IMG_RIGHT;i++){
			petTexture_right[i] = new Texture(
					String.format("animation/feet2/touchfeet2_%03d.png", i));
		}
		petAni_right = new FileAnimation(mcontext, petTexture_right,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_right.stop();
		petAni_right.sfx = sfx;
		petAni_right.soundlist.put("2", "RIGHT");
		
		for(int i=0;i<IMG_HEAD;i++){
			petTexture_head[i] = new Texture(
					String.format("animation/head/touchhead_%03d.png", i));
		}
		petAni_head = new FileAnimation(mcontext, petTexture_head,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_head.stop();
		petAni_head.sfx = sfx;
		petAni_head.soundlist.put("10", "HEAD");
		
		for(int i=0;i<IMG_LAUGH;i++){
			petTexture_laugh[i] = new Texture(
					String.format("animation/belly/touchbelly_%03d.png", i));
		}
		petAni_laugh = new FileAnimation(mcontext, petTexture_laugh,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_laugh.stop();
		petAni_laugh.sfx = sfx;
		petAni_laugh.soundlist.put("2", "LAUGH");
		
		for(int i=0;i<IMG_TRUNL;i++){
			petTexture_trunl[i] = new Texture(
					String.format("animation/turnr/turnright_%03d.png", i));
		}
		petAni_trunl = new FileAnimation(mcontext, petTexture_trunl,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_trunl.stop();
		petAni_trunl.sfx = sfx;
		petAni_trunl.soundlist.put("0", "TURNL");
		
		for(int i=0;i<IMG_TRUNR;i++){
			petTexture_trunr[i] = new Texture(
					String.format("animation/turnl/turnleft_%03d.png", i));
		}
		petAni_trunr = new FileAnimation(mcontext, petTexture_trunr,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_trunr.stop();
		petAni_trunr.sfx = sfx;
		petAni_trunr.soundlist.put("0", "TURNR");
		
		// listen and speak are the only animations set to repeat, and neither gets sounds; initMap
		// has a speak pattern but none for listen.
		petTexture_listen[0] = new Texture("animation/listen/listen.png");
		petAni_listen = new FileAnimation(mcontext, petTexture_listen,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_listen.stop();
		petAni_listen.setRepeat();
		
		for(int i=0;i<IMG_SPEAK;i++){
			petTexture_speak[i] = new Texture(
					String.format("animation/speak/speak_%03d.png", i));
		}
		petAni_speak = new FileAnimation(mcontext, petTexture_speak,
				dismetric.widthPixels, dismetric.heightPixels, 80, this);
		petAni_speak.stop();
		petAni_speak.setRepeat();
	}
	
	/**
	 * Registers eighteen sound names with their ogg asset paths. soundlist values in loadAnimation
	 * and the stop calls in stopAnimation refer to these same names, so a new sound has to be
	 * added in all three places.
	 */
	private void loadSound(){
		sfx = new SFXManager(mcontext);
		sfx.addSound("PROLOGUE", "sounds/prologue.ogg");
		sfx.addSound("ACTION1", "sounds/action1.ogg");
		sfx.addSound("ACTION1_66", "sounds/action1_66.ogg");
		sfx.addSound("ACTION2", "sounds/action2.ogg");
		sfx.addSound("ACTION2_66", "sounds/action2_66.ogg");
		sfx.addSound("ACTION3", "sounds/action3.ogg");
		// Only the name is referenced elsewhere; the numbers in the name and in the file path need
		// not agree.
		sfx.addSound("ACTION3_72", "sounds/action3_67.ogg");
		sfx.addSound("ACTION3_136", "sounds/action3_121.ogg");
		sfx.addSound("ACTION4", "sounds/action4.ogg");
		sfx.addSound("ACTION4_67", "sounds/action4_67.ogg");
		sfx.addSound("ACTION5", "sounds/action5.ogg");
		sfx.addSound("ACTION5_70", "sounds/action5_70.ogg");
		sfx.addSound("LEFT", "sounds/leftfoot.ogg");
		sfx.addSound("RIGHT", "sounds/rightfoot.ogg");
		sfx.addSound("HEAD", "sounds/head.ogg");
		sfx.addSound("LAUGH", "sounds/laugh.ogg");
		sfx.addSound("TURNL", "sounds/turnl.ogg");
		sfx.addSound("TURNR", "sounds/turnr.ogg");
	}

	@Override
	public void onTouchDown(final int x, final int y, final int pointerId) {
		if(!isFirstComing){
			if (btnPhoto_spt.pointOnSprite(x, y))
			{// Photo button
				// gThread's stop flag and the activity's stopRecord are called before leaving for
				// PopActivity, as in most branches below.
				gThread.setStopFlag();
				mcontext.stopRecord();
				// Formats the mHash pattern for the current mStatus with the current frame. For
				// example, mStatus ACTION1 and FileAnimation.mCurrent 5 give
				// "animation/action1/action1_005.png". If mStatus is outside 0 to 15, fileName
				// keeps its previous value, and that value is null if the button has never been
				// pressed.
				for(int i=0;i<16;i++){
					if(i==mStatus){
						fileName = String.format((String) mHash.get(i), FileAnimation.mCurrent);
					}
				}
				// The built frame path reaches PopActivity as the "bmpValue" extra.
				Intent intent = new Intent(mcontext, PopActivity.class);
				intent.putExtra("bmpValue", fileName);
				mcontext.startActivity(intent);
			}
		}else if(btnPhoto_spt.pointOnSprite(x, y)){
			// Same steps as the photo branch above, taken while isFirstComing is true.
			gThread.setStopFlag();
			mcontext.stopRecord();
			for(int i=0;i<16;i++){
				if(i==mStatus){
					fileName = String.format((String) mHash.get(i), FileAnimation.mCurrent);
				}
			}
			Intent intent = new Intent(mcontext, PopActivity.class);
			intent.putExtra("bmpValue", fileName);
			mcontext.startActivity(intent);
		} else if(ps.touchLocale(x, y) == 1){
            stopAnimation();
            petAni_head.start();
            mStatus = State.TOUCH_HEAD;
            gThread.setStopFlag();
            mcontext.stopRecord();
        } else if(ps.touchLocale(x, y) == 2){
            stopAnimation();
            petAni_laugh.start();
            mStatus = State.TOUCH_BELLY;
            gThread.setStopFlag();
            mcontext.stopRecord();
        }else if(ps.touchLocale(x, y) == 3){
            stopAnimation();
            petAni_left.start();
            mStatus = State.TOUCH_FEET1;
            gThread.setStopFlag();
            mcontext.stopRecord();
        }else if(ps.touchLocale(x, y) == 4){
            stopAnimation();
            petAni_right.start();
            mStatus = State.TOUCH_FEET2;
            gThread.setStopFlag();
            mcontext.stopRecord();
        }else if (btnAction1_spt.pointOnSprite(x, y)) {
            stopAnimation();
            petAni_action1.start();
            mStatus = State.ACTION1;
            gThread.setStopFlag();
            mcontext.stopRecord();
        } else if (btnAction2_spt.pointOnSprite(x, y)) {
        	stopAnimation();
            petAni_action2.start();
            mStatus = State.ACTION2;
            gThread.setStopFlag();
            mcontext.stopRecord();
        } else if (btnAction3_spt.pointOnSprite(x, y)) {
        	stopAnimation();
            petAni_action3.start();
            mStatus = State.ACTION3;
            gThread.setStopFlag();
            mcontext.stopRecord();
        } else if (btnAction4_spt.pointOnSprite(x, y)) {
        	stopAnimation();
            petAni_action4.start();
            mStatus = State.ACTION4;
            gThread.setStopFlag();
            mcontext.stopRecord();
        } else if (btnAction5_spt.pointOnSprite(x, y)) {
        	stopAnimation();
            petAni_action5.start();
            mStatus = State.ACTION5;
            gThread.setStopFlag();
            mcontext.stopRecord();
        } else if (btnGame_spt.pointOnSprite(x, y)) {
        	// mStatus is set to PROLOGUE after the game activity is started, so on return the prologue
        	// pattern is used for file names.
        	isFirstComing = false;
        	gThread.setStopFlag();
        	mcontext.stopRecord();
        	Intent intent = new Intent(mcontext, GameActivity.class);
			mcontext.startActivity(intent);
			mStatus = State.PROLOGUE;
        } else if (btnActionTip_spt.pointOnSprite(x, y)) {
        	mcontext.stopRecord();
        	rDialog.show();
		} else if (btnMore_spt.pointOnSprite(x, y)) {
			gThread.setStopFlag();
			mcontext.stopRecord();
			Intent intent = new Intent(mcontext, DialogActivity.class);
			mcontext.startActivity(intent);
		}
		super.onTouchDown(x, y, pointerId);
	}
	
	/**
	 * Returns true with chance about 1/frequency. nextInt can be negative, but a negative value
	 * with remainder zero still passes. run(1) is always true, and a frequency of 0 throws
	 * ArithmeticException.
	 */
	public boolean run(int frequency){
		return generator.nextInt() % frequency == 0;
	}
	
	/**
	 * Picks an idle animation at random: idle3 with chance about 1/4; otherwise idle2 with 1/3 of
	 * the remaining 3/4, about 1/4; otherwise idle1, about 1/2, because run(1) always succeeds. It
	 * starts the choice without calling stopAnimation, so anything already playing is not stopped
	 * here.
	 */
	public void runIdleAction(){
		if(run(4)){
			petAni_idle3.start();
			mStatus = State.IDLE3;
		}else if(run(3)){
			petAni_idle2.start();
			mStatus = State.IDLE2;
		}else if(run(1)){
			petAni_idle1.start();
			mStatus = State.IDLE1;
		}
	}
	
	/**
	 * Passes straight through to the renderer.
	 */
	public void setReRender(){
		spriteRenderer.setReRender();
	}
	
	/**
	 * Stops all seventeen animations and all eighteen sounds registered in loadSound, whichever is
	 * playing, so callers can start a new one without tracking the old one. Any animation or sound
	 * added in loadAnimation or loadSound must also be added here.
	 */
	public void stopAnimation(){
		// Logs at error level on every call.
		Log.e("aaa", "stopAnimation ++++++++++++++++++++++++++++++++++ ");
			petAni_action1.stop();
			sfx.stop("ACTION1");
			sfx.stop("ACTION1_66");
			petAni_action2.stop();
			sfx.stop("ACTION2");
			sfx.stop("ACTION2_66");
			petAni_action3.stop();
			sfx.stop("ACTION3");
			sfx.stop("ACTION3_72");
			sfx.stop("ACTION3_136");
			petAni_action4.stop();
			sfx.stop("ACTION4");
			sfx.stop("ACTION4_67");
			petAni_action5.stop();
			sfx.stop("ACTION5");
			sfx.stop("ACTION5_70");
			petAni_idle1.stop();
			petAni_idle2.stop();
			petAni_idle3.stop();
			petAni_prologue.stop();
			sfx.stop("PROLOGUE");
			petAni_left.stop();
			sfx.stop("LEFT");
			petAni_right.stop();
			sfx.stop("RIGHT");
			petAni_head.stop();
			sfx.stop("HEAD");
			petAni_laugh.stop();
			sfx.stop("LAUGH");
			petAni_trunl.stop();
			sfx.stop("TURNL");
			petAni_trunr.stop();
			sfx.stop("TURNR");
			petAni_listen.stop();
			petAni_speak.stop();
	}
	
	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.surfaceChanged(holder, format, width, height);
	}
	
	/**
	 * Each time the surface is created, a new GameBackGroundThread is built and started, replacing
	 * any earlier gThread reference. Its stop flag is set right after start, the same call the
	 * touch handlers make.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		gThread = new GameBackGroundThread(this);
		gThread.start();
		gThread.setStopFlag();
		
	}
	
	/**
	 * Stops all animations and sounds first, then calls the inherited onDestroy, then sets the
	 * thread stop flag and stops recording. gThread must already have been assigned by
	 * surfaceCreated.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		stopAnimation();
		onDestroy();
		gThread.setStopFlag();
		mcontext.stopRecord();
	}

}
