/*
 * Loads the game's textures, sounds and fonts through AndEngine's factories and exposes them as
 * public fields that scenes read once the matching loader has run. Each loader first sets the
 * static asset base path of the factory it uses, then creates atlases, creates regions on them and
 * calls load() to hand them to the engine. That base path is global factory state, so setting it
 * at the start of each loader is what resolves a file name against the right folder. Fields stay
 * null until their loader is called, and all loaders synchronize on the one instance.
 */
package com.welvavio.flappyselfie.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class ResourceManager {
	private static ResourceManager instance;
	
	/**
	 * Bilinear filtering with premultiplied alpha, shared by every atlas and font texture created
	 * here.
	 */
	public static final TextureOptions textureOptions = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	
	private BitmapTextureAtlas medalsTextureAtlas;
	private BitmapTextureAtlas gamePausedTextureAtlas;
	private BitmapTextureAtlas dialogBGTextureAtlas;
	private BitmapTextureAtlas menuButtonTextureAtlas;
	private BitmapTextureAtlas restartButtonTextureAtlas;
	private BitmapTextureAtlas tutorialTextureAtlas;
	private BitmapTextureAtlas instructionsTextureAtlas;
	private BitmapTextureAtlas backgroundTextureAtlas;
	private BitmapTextureAtlas groundTextureAtlas;
	private BitmapTextureAtlas obstacleTextureAtlas;
	/**
	 * Public, unlike the other atlases, so code elsewhere can reach the texture that holds the
	 * character frames.
	 */
	public BitmapTextureAtlas menuCharacterTextureAtlas;
	/**
	 * Regions on this atlas get no position until build() packs them; the other atlases place each
	 * region at a fixed offset.
	 */
	private BuildableBitmapTextureAtlas menuButtonsTextureAtlas;
	
	//splash scene
	public TextureRegion splashLogoTextureRegion;
	//menu scene
	public TextureRegion menuTitleTextureRegion;
	public TextureRegion playButtonTextureRegion;
	public TextureRegion scoresButtonTextureRegion;
	public TextureRegion facebookButtonTextureRegion;
	public TextureRegion rateButtonTextureRegion;
	public TextureRegion galleryButtonTextureRegion;
	public TextureRegion takePhotoButtonTextureRegion;
	public TextureRegion pauseButtonTextureRegion;
	public TiledTextureRegion soundButtonTextureRegion;
	public PixelPerfectTiledTextureRegion defaultCharacterTextureRegion;
	
	//game scene
	public TextureRegion instructionsTextureRegion;
	public TextureRegion groundTextureRegion;
	public TextureRegion backgroundTextureRegion;
	public TextureRegion tutorialTextureRegion;
	public PixelPerfectTextureRegion obstacleTextureRegion;
	public PixelPerfectTextureRegion faceSpriteTextureRegion;
	public PixelPerfectTiledTextureRegion faceTiledSpriteTextureRegion;
	public TiledTextureRegion medalsTextureRegion;
	public TextureRegion dialogBGTextureRegion;
	public TextureRegion menuButtonTextureRegion;
	public TextureRegion restartButtonTextureRegion;
	public TextureRegion gamePausedTextureRegion;
	
	//audio
	public Sound playerHitSound;
	public Sound wingsFlapSound;
	public Sound coinObjectSound;
	public Sound buttonClickSound;
	 
	//fonts
	public StrokeFont strokeGameFont;
	public StrokeFont strokeSmallGameFont;
	public Font largeGameFont;
	
	
	
	private ResourceManager() {

	}

	/**
	 * Created on the first call; synchronized so two threads cannot each create one.
	 */
	public static synchronized ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}
	
	public synchronized void loadSplashResources(Context pContext, Engine pEngine){
		// The region sits at offset 10,10, so this atlas and the fixed-offset ones below must be
		// at least 10 px larger than their image in each direction. The folder is written out, so
		// the base path that a later loader set in an earlier launch is cleared.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		BitmapTextureAtlas splashLogoTextureAtlas = new BitmapTextureAtlas(pEngine.getTextureManager(), 512, 128, textureOptions);
		splashLogoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashLogoTextureAtlas, pContext, "gfx/splash_logo.png", 10, 10);
		splashLogoTextureAtlas.load();
	}
	
	public synchronized void loadMenuTextures(Context pContext, Engine pEngine){
		// Menu files are named without a folder, so the base path must be set before any
		// createFromAsset below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");	
		final TextureManager texManager = pEngine.getTextureManager();	
		menuButtonsTextureAtlas = new BuildableBitmapTextureAtlas(texManager,512, 512, textureOptions);
		menuTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext,"menu_title.png");	
		playButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext,"button_play.png");
		scoresButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext,"button_leaderboards.png");
		facebookButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext, "button_facebook.png");
		rateButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext, "button_rate.png");
		galleryButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext, "button_gallery.png");
		takePhotoButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext, "button_take_photo.png");
		// Cuts button_sound.png into 2 columns and 1 row, so each frame is half the image's width.
		soundButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonsTextureAtlas, pContext, "button_sound.png",2,1);
		pauseButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonsTextureAtlas, pContext,"button_pause.png");
		try {
			// Packs every region added above with a 0 px border, 1 px between sources and 0 px
			// padding, so bilinear sampling at a region's edge does not pick up its neighbour.
			menuButtonsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			menuButtonsTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		} 
		// 1024x512 with the 10,10 offset fits a tutorial image up to 1014x502.
		tutorialTextureAtlas = new BitmapTextureAtlas(texManager, 1024, 512, textureOptions);
		tutorialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tutorialTextureAtlas, pContext, "tutorial.png", 10, 10);
		tutorialTextureAtlas.load();
		
	
		
	}
	
	public synchronized void loadGameTextures(Context pContext, Engine pEngine){
		// Both factories keep their own base path, so each must be pointed at the gfx folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");	
		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/");
		final TextureManager texManager = pEngine.getTextureManager();	
		// The background image may be up to 1014x502 once the offset is taken off.
		backgroundTextureAtlas = new BitmapTextureAtlas(texManager, 1024, 512, textureOptions);
		backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, pContext, "background.png", 10, 10);
		backgroundTextureAtlas.load();
		// 720x90 minus the 10 px offset leaves room for a ground image up to 710x80.
		groundTextureAtlas = new BitmapTextureAtlas(texManager, 720, 90, textureOptions);
		groundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(groundTextureAtlas, pContext, "ground.png", 10, 10);
		groundTextureAtlas.load();
		instructionsTextureAtlas = new BitmapTextureAtlas(texManager, 160, 320, textureOptions);
		// Instructions image up to 150x310.
		instructionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionsTextureAtlas, pContext, "instructions.png", 10, 10);
		instructionsTextureAtlas.load();	
		
		menuCharacterTextureAtlas = new BitmapTextureAtlas(texManager, 310, 210, textureOptions);
		// Placed at 0,0 with no offset; each of the 3 by 2 frames is a third of the image's width
		// and half its height, six frames in all.
		defaultCharacterTextureRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(menuCharacterTextureAtlas, pContext.getAssets(), "face_sprite.png", 0, 0, 3, 2,0);
		menuCharacterTextureAtlas.load();
		
		obstacleTextureAtlas = new BitmapTextureAtlas(texManager, 147, 470, textureOptions);
		// obstacle.png must fit within 137x460, the 147x470 atlas less the 10,10 offset.
		obstacleTextureRegion = PixelPerfectTextureRegionFactory.createFromAsset(obstacleTextureAtlas,pContext.getAssets(), "obstacle.png", 10, 10,0);
		obstacleTextureAtlas.load();
		
		// Paused banner up to 522x138 and, below, dialog background up to 590x393, given the 10 px
		// offset.
		gamePausedTextureAtlas = new BitmapTextureAtlas(texManager, 532, 148, textureOptions);
		gamePausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gamePausedTextureAtlas, pContext, "game_paused.png", 10, 10);
		gamePausedTextureAtlas.load();
		dialogBGTextureAtlas = new BitmapTextureAtlas(texManager, 600, 403, textureOptions);
		dialogBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dialogBGTextureAtlas, pContext, "dialog_background.png", 10, 10);
		dialogBGTextureAtlas.load();
		
		// The menu and restart buttons each get their own 253x124 atlas, so either image may be up
		// to 243x114.
		menuButtonTextureAtlas = new BitmapTextureAtlas(texManager, 253, 124, textureOptions);
		menuButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonTextureAtlas, pContext, "dialog_button_menu.png", 10, 10);
		menuButtonTextureAtlas.load();
		restartButtonTextureAtlas = new BitmapTextureAtlas(texManager, 253, 124, textureOptions);
		restartButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(restartButtonTextureAtlas, pContext, "dialog_button_restart.png", 10, 10);
		restartButtonTextureAtlas.load();
		
		medalsTextureAtlas = new BitmapTextureAtlas(texManager, 204, 294, textureOptions);
		// Placed at 0,0; the 2 by 2 grid gives four frames, each half the image's width and
		// height.
		medalsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(medalsTextureAtlas, pContext.getAssets(), "medals.png",0,0,2,2);
		medalsTextureAtlas.load();
		
		
	}
	
	public synchronized void loadGameSounds(Context pContext, Engine pEngine) {
		// Sound files resolve under sfx/, set before the first createSoundFromAsset.
		SoundFactory.setAssetBasePath("sfx/");
		final SoundManager soundManager = pEngine.getSoundManager();
		// One try covers all four loads, so when a file fails, that sound and the ones after it
		// stay unassigned while those before keep their new value; a failure on coin_object.wav,
		// for example, leaves playerHitSound as it was.
		try {
			buttonClickSound = SoundFactory.createSoundFromAsset(soundManager, pContext, "button_click.mp3");
			wingsFlapSound = SoundFactory.createSoundFromAsset(soundManager, pContext, "wings_flap.wav");
			coinObjectSound = SoundFactory.createSoundFromAsset(soundManager, pContext, "coin_object.wav");
			playerHitSound = SoundFactory.createSoundFromAsset(soundManager, pContext, "player_hit.wav");
			
			
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public synchronized void loadGameFonts(Context pContext, Engine pEngine) { 
		// Font files resolve under fonts/.
		FontFactory.setAssetBasePath("fonts/");
		final FontManager fontManager = pEngine.getFontManager();
		final TextureManager texManager = pEngine.getTextureManager();
		final AssetManager assetManager = pContext.getAssets();
		// The factory builds a 512x512 texture for this 42 px anti-aliased font filled with
		// rgb(238,203,171); load() then hands that texture to the engine.
		this.largeGameFont = FontFactory.createFromAsset(fontManager, texManager, 512, 512, textureOptions,assetManager,"government_agent_bold.ttf",42f, true, Color.rgb(238, 203, 171));
		this.largeGameFont.load();
		// Each stroke font gets its own 256x256 atlas; the two differ only in size, 30 px here and
		// 60 px below, both white with a 3 px stroke in the large font's fill colour.
		final BitmapTextureAtlas strokeSmallGameFontTexture = new BitmapTextureAtlas(texManager, 256, 256, textureOptions);
		this.strokeSmallGameFont = FontFactory.createStrokeFromAsset(fontManager,strokeSmallGameFontTexture, assetManager, "government_agent_bold.ttf", 30f, true, Color.WHITE, 3f, Color.rgb(238, 203, 171));
		this.strokeSmallGameFont.load();
		final BitmapTextureAtlas strokeGameFontTexture = new BitmapTextureAtlas(texManager, 256, 256, textureOptions);
		this.strokeGameFont = FontFactory.createStrokeFromAsset(fontManager,strokeGameFontTexture, assetManager, "government_agent_bold.ttf", 60f, true, Color.WHITE, 3f, Color.rgb(238, 203, 171));
		this.strokeGameFont.load();
	}
}
