/*
 * Creates and holds the game's texture regions, fonts, background music and sound effects as
 * public fields, and scenes read those fields once the matching load method has run. The
 * constructor only captures the engine, activity, camera, vertex buffer manager and SoundPack from
 * App. The load methods then build BitmapTextureAtlas objects, cut single or tiled regions out of
 * asset images, and call load() on each atlas and font. The public load*Resources methods group
 * the private loaders, and a flag makes the large in-game set build only once. Asset base paths
 * are static factory settings, so each loader resets its path before reading files, and the order
 * the groups run in decides which region ends up in fields that more than one loader assigns.
 */
package com.caldaro.nightmaredefender.manager;

import android.graphics.Typeface;

import com.caldaro.nightmaredefender.util.SoundPack;
import com.caldaro.nightmaredefender.z.util.AnimatedSpriteDJW;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

/**
 * Each atlas and region pair below follows one pattern: the atlas holds the texture memory, the
 * region is what sprites draw, and the region is only usable after a loader has created it and
 * called load() on its atlas. Several fields are assigned by more than one loader, and the last
 * loader to run wins.
 */
public class ResourceManager {
	/*
	 * ganze Bilder
	 */
	public ITextureRegion splash_region;
	/**
	 * Created by loadSplashScreen and released by unloadSplashScreen, which also clears
	 * splash_region.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	
	private BitmapTextureAtlas backgroundUpgradeTextureAtlas;
	public TiledTextureRegion backgroundUpgradeTextureRegion;
	
	private BitmapTextureAtlas moneyBackgroundTextureAtlas;
	public TiledTextureRegion moneyBackgroundTextureRegion;
	
	private BitmapTextureAtlas resultBackgroundTextureAtlas;
	public TiledTextureRegion resultBackgroundTextureRegion;
	
	private BitmapTextureAtlas ingameHUDBackgroundTextureAtlas;
	public TiledTextureRegion ingameHUDBackgroundTextureRegion;
	
	private BitmapTextureAtlas hpMpBackgroundTextureAtlas;
	public TiledTextureRegion hpMpBackgroundTextureRegion;
	
	/**
	 * Filled last in loadUpgradeMenuGraphics, as a single 1 by 1 tile.
	 */
	private BitmapTextureAtlas schatzTextureAtlas;
	public TiledTextureRegion schatzTextureRegion;
	
	/*
	 * Grafiken für Einbauten
	 */
	public BitmapTextureAtlas abortButtonTextureAtlas;
	/**
	 * Cut from abortButtonTextureAtlas in loadMenuGraphics as a 1 column, 2 row grid, so it offers
	 * tile indices 0 and 1.
	 */
	public TiledTextureRegion blackButtonTextureRegion;

	/**
	 * The vibration and sound switch atlases share the same 100 by 193 size and the 1 by 2 grid,
	 * so their tile indices match; the immersive switch uses the same grid on a 95 by 124 atlas.
	 */
	private BitmapTextureAtlas vibrationSwitchTextureAtlas;
	public TiledTextureRegion vibrationSwitchTextureRegion;
	private BitmapTextureAtlas soundSwitchTextureAtlas;
	public TiledTextureRegion soundSwitchTextureRegion;
	private BitmapTextureAtlas immersiveSwitchTextureAtlas;
	public TiledTextureRegion immersiveSwitchTextureRegion;
	
	/**
	 * Rivale and streitwagen are built together in loadGameManagerGraphics, with 4 by 2 (8 tiles)
	 * and 6 by 2 (12 tiles) grids.
	 */
	private BitmapTextureAtlas rivaleTextureAtlas;
	public TiledTextureRegion rivaleTextureRegion;
	private BitmapTextureAtlas streitwagenTextureAtlas;
	public TiledTextureRegion streitwagenTextureRegion;
	
	private BitmapTextureAtlas contactTextureAtlas;
	public TiledTextureRegion contactTextureRegion;
	
	/**
	 * Its region is created in loadMenuGraphics, but load() is only called after the upgrade
	 * button atlas has been built and loaded.
	 */
	private BitmapTextureAtlas slotButtonTextureAtlas;
	public TiledTextureRegion slotButtonTextureRegion;
	
	private BitmapTextureAtlas bannKreisTextureAtlas;
	public TiledTextureRegion bannkreisTextureRegion;
	
	private BitmapTextureAtlas staubwolkeTextureAtlas;
	public TiledTextureRegion staubwolkeTextureRegion;
	
	private BitmapTextureAtlas bonusBadgesTextureAtlas;
	public TiledTextureRegion bonusBadgesTextureRegion;
	
	private BitmapTextureAtlas winFailBadgesTextureAtlas;
	public TiledTextureRegion winFailTextureRegion;
	
	private BitmapTextureAtlas pauseButtonTextureAtlas;
	public TiledTextureRegion pauseButtonTextureRegion;
	
	/**
	 * Public, unlike most atlases. It reads attributeIcons2.png under the gfx/ base path in
	 * loadGameManagerGraphics, whereas attributeIconsTextureAtlas reads a file of the same name
	 * under gfx/kimTeil/.
	 */
	public BitmapTextureAtlas iconsTextureAtlas;
	public TiledTextureRegion iconsTextureRegion;
		
	private BitmapTextureAtlas papageiTextureAtlas;
	public TiledTextureRegion papageiTextureRegion;
	
	private BitmapTextureAtlas papageiGrossTextureAtlas;
	public TiledTextureRegion papageiGrossTextureRegion;
	
	private BitmapTextureAtlas papageiEiTextureAtlas;
	public TiledTextureRegion papageiEiTextureRegion;
	/*
	 * Icons für die AtributeVerteilung
	 */
	private BitmapTextureAtlas guardLockIconTextureAtlas;
	public TiledTextureRegion guardLockIconTextureRegion;
	
	private BitmapTextureAtlas guardIconTextureAtlas;
	public TiledTextureRegion guardIconTextureRegion;
	
	private BitmapTextureAtlas attributeIconsTextureAtlas;
	public TiledTextureRegion attributeIconsTextureRegion;
	private BitmapTextureAtlas attributeBlackFrameIconsTextureAtlas;
	public TiledTextureRegion attributeBlackFrameIconsTextureRegion;
	
	private BitmapTextureAtlas attributeAuswahlMarkerTextureAtlas;
	public TiledTextureRegion attributeAuswahlMarkerTextureRegion;
	
	/**
	 * Created only inside loadGameManagerGraphics. loadUpgradeMenuGraphics also calls load() on
	 * it, so that method needs loadGameManagerGraphics to have run first.
	 */
	private BitmapTextureAtlas eternalYouthTextureAtlas;
	public TiledTextureRegion eternalYouthTextureRegion;
	
	/*
	 * Upgrade Verschönerung
	 */
	public BitmapTextureAtlas heartParticleTextureAtlas;
	public TiledTextureRegion heartParticleTextureRegion;
	private BitmapTextureAtlas wolkenParticleTextureAtlas;
	public TiledTextureRegion wolkenParticleTextureRegion;
	
	private BitmapTextureAtlas entwicklungTextureAtlas;
	public TiledTextureRegion entwicklungTextureRegion;
	private BitmapTextureAtlas entwicklungPfeilTextureAtlas;
	public TiledTextureRegion entwicklungPfeilTextureRegion;
	
	private BitmapTextureAtlas menuPfeilTextureAtlas;
	public TiledTextureRegion menuPfeilTextureRegion;
	
	public TiledTextureRegion placeholderTextureRegion;
	private BitmapTextureAtlas placeholderTextureAtlas;
	
	public TiledTextureRegion placeholder100_93TextureRegion;
	private BitmapTextureAtlas placeholder100_93TextureAtlas;
	
	/**
	 * Backed by a 59 by 110 atlas split into 1 column and 2 rows. If the image fills the atlas,
	 * each tile is 59 by 55 (110 / 2).
	 */
	public TiledTextureRegion placeholder59_55TextureRegion;
	private BitmapTextureAtlas placeholder59_55TextureAtlas;
	
	public TiledTextureRegion tabTextureRegion;
	private BitmapTextureAtlas tabTextureAtlas;
	
	public TiledTextureRegion playbuttonTextureRegion;
	private BitmapTextureAtlas playbuttonTextureAtlas;
	
	public TiledTextureRegion equipButtonTextureRegion;
	private BitmapTextureAtlas equipButtonTextureAtlas;
	
	public TiledTextureRegion infoboxTextureRegion;
	private BitmapTextureAtlas infoboxTextureAtlas;
	
	public TiledTextureRegion upgradeButtonTextureRegion;
	private BitmapTextureAtlas upgradeButtonTextureAtlas;
	
	public TiledTextureRegion evolveButtonTextureRegion;
	private BitmapTextureAtlas evolveButtonTextureAtlas;
	
	public TiledTextureRegion moneyTextureRegion;
	private BitmapTextureAtlas moneyTextureAtlas;
	
	public TiledTextureRegion experienceTextureRegion;
	private BitmapTextureAtlas experienceTextureAtlas;
	
	private BitmapTextureAtlas tutorialSymbolsTextureAtlas;
	public TiledTextureRegion tutorialSymbolsTextureRegion;
	
	/**
	 * The 75 by 72 slot image, loaded with the spell graphics in loadGameManagerGraphics.
	 */
	public BitmapTextureAtlas slotTextureAtlas;
	public TiledTextureRegion slotTextureRegion;
	
	public BitmapTextureAtlas tunnelOfLightTextureAtlas;
	public TiledTextureRegion tunnelOfLightTextureRegion;
	
	public BitmapTextureAtlas solomonsWisdomTextureAtlas;
	public TiledTextureRegion solomonsWisdomTextureRegion;
	
	public BitmapTextureAtlas glimmerOfHopeTextureAtlas;
	public TiledTextureRegion glimmerOfHopeTextureRegion;
	
	public BitmapTextureAtlas blindingDeathTextureAtlas;
	public TiledTextureRegion blindingDeathTextureRegion;
	
	public BitmapTextureAtlas slowPoisonTextureAtlas;
	public TiledTextureRegion slowPoisonTextureRegion;
	
	public BitmapTextureAtlas passOfTimeTextureAtlas;
	public TiledTextureRegion passOfTimeTextureRegion;
	
	public BitmapTextureAtlas stopShotTextureAtlas;
	public TiledTextureRegion stopShotTextureRegion;
	
	private BitmapTextureAtlas warnKugelTextureAtlas;
	public TiledTextureRegion warnKugelTextureRegion;
	
	public BitmapTextureAtlas dogMagicTextureAtlas;
	public TiledTextureRegion dogMagicTextureRegion;

	public BitmapTextureAtlas hundekopfMagicTextureAtlas;
	public TiledTextureRegion hundekopfMagicTextureRegion;
	
	private BitmapTextureAtlas healingBreezeTextureAtlas;
	public TiledTextureRegion healingBreezeTextureRegion;
	
	public BitmapTextureAtlas godsBlessingTextureAtlas;
	public TiledTextureRegion godsBlessingTextureRegion;
	
	/**
	 * Set by loadGameAudio. If the very first load fails it stays null; if a later load fails, the
	 * Music from an earlier call stays in place.
	 */
	public Music backgroundMusic;
	/**
	 * The SoundPack taken from App in the constructor. loadGameAudio writes each Sound it creates
	 * into this object and keeps no Sound fields of its own.
	 */
	private SoundPack soundPack;
	
	/*
	 * Gameplay Figuren und Gegner 
	 */
	public TiledTextureRegion mPlayerTextureRegion;
	/**
	 * These character and monster sheets are built in loadGameManagerGraphics through
	 * createTiledTextureRegion, so each one sits in its own atlas that no field holds.
	 */
	public TiledTextureRegion bow1TextureRegion;
	public TiledTextureRegion summonMonsterSpriteTextureRegion;
	public TiledTextureRegion summonMonsterAuraTextureRegion;
	public TiledTextureRegion cowSpriteTextureRegion;
	public TiledTextureRegion snailSpriteTextureRegion;
	public TiledTextureRegion witchTextureRegion;
	public TiledTextureRegion faustMonsterTextureRegion;
	public TiledTextureRegion rammMonsterTextureRegion;
	public TiledTextureRegion blobTextureRegion;
	public TiledTextureRegion dickBaumMonsterTextureRegion;
	public TiledTextureRegion zungenMonsterTextureRegion;
	public TiledTextureRegion propellerMonsterTextureRegion;
	public TiledTextureRegion vogelMonsterTextureRegion;
	public TiledTextureRegion relaxoGengarTextureRegion;
	public TiledTextureRegion fuchsMonsterTextureRegion;
	public TiledTextureRegion explosionsMonsterTextureRegion;
	public TiledTextureRegion raupeTextureRegion;
	public TiledTextureRegion endgegnerFussTextureRegion;
	public TiledTextureRegion endgegnerHandTextureRegion;
	public TiledTextureRegion endgegnerKopfTextureRegion;
	public TiledTextureRegion explosionTextureRegion;
	
	/**
	 * Assigned only by loadGameGraphics, and shares mMenuTexture with the load region.
	 */
	private TextureRegion mMenuSaveTextureRegion;

	/**
	 * Returns null until loadGameGraphics has run.
	 */
	public TextureRegion getmMenuSaveTextureRegion() {
		return mMenuSaveTextureRegion;
	}

	public void setmMenuSaveTextureRegion(TextureRegion mMenuSaveTextureRegion) {
		this.mMenuSaveTextureRegion = mMenuSaveTextureRegion;
	}

	/**
	 * Returns null until loadGameGraphics has run. The region sits at y 50 on the same atlas as
	 * the save region.
	 */
	public TextureRegion getmMenuLoadTextureRegion() {
		return mMenuLoadTextureRegion;
	}

	public void setmMenuLoadTextureRegion(TextureRegion mMenuLoadTextureRegion) {
		this.mMenuLoadTextureRegion = mMenuLoadTextureRegion;
	}

	/**
	 * Returns whichever region was assigned last: hero.png (1 by 1) from loadGameManagerGraphics,
	 * or the 4 by 4 zombie sheet from loadGameGraphics.
	 */
	public TiledTextureRegion getmPlayerTextureRegion() {
		return mPlayerTextureRegion;
	}

	public void setmPlayerTextureRegion(TiledTextureRegion mPlayerTextureRegion) {
		this.mPlayerTextureRegion = mPlayerTextureRegion;
	}

	/**
	 * Returns null until loadGameGraphics has run. The base region starts at x 0 of
	 * mOnScreenControlTexture.
	 */
	public TextureRegion getmOnScreenControlBaseTextureRegion() {
		return mOnScreenControlBaseTextureRegion;
	}

	public void setmOnScreenControlBaseTextureRegion(
			TextureRegion mOnScreenControlBaseTextureRegion) {
		this.mOnScreenControlBaseTextureRegion = mOnScreenControlBaseTextureRegion;
	}

	/**
	 * Returns null until loadGameGraphics has run. The knob region starts at x 128 of the shared
	 * control atlas.
	 */
	public TextureRegion getmOnScreenControlKnobTextureRegion() {
		return mOnScreenControlKnobTextureRegion;
	}

	public void setmOnScreenControlKnobTextureRegion(
			TextureRegion mOnScreenControlKnobTextureRegion) {
		this.mOnScreenControlKnobTextureRegion = mOnScreenControlKnobTextureRegion;
	}

	/**
	 * The intact and destroyed wall regions come from two separate atlases of the same 170 by 480
	 * size, both built in loadGameManagerGraphics.
	 */
	public TiledTextureRegion mWallTextureRegion;
	public TiledTextureRegion destroyedWallTextureRegion;
	/**
	 * dog1TextureRegion is assigned by both loadGameManagerGraphics (file under gfx/) and
	 * loadGameGraphics (file under gfx/kimTeil/), so it holds the copy from whichever ran last.
	 */
	public TiledTextureRegion dog1TextureRegion;
	public TiledTextureRegion pig1TextureRegion;
	public TiledTextureRegion intDogTextureRegion;
	public TiledTextureRegion strengthDogTextureRegion;
	public TiledTextureRegion strengthDog2TextureRegion;
	/**
	 * Cut from dog2TextureAtlas, which reads dog2Charset.png.
	 */
	public TiledTextureRegion intDog2TextureRegion;
	public TiledTextureRegion golem1TextureRegion;
	public TiledTextureRegion blockGuard1TextureRegion;
	/**
	 * Cut from the 5 by 26 arrowTextureAtlas, which uses TextureOptions.DEFAULT instead of a
	 * bilinear option.
	 */
	public TiledTextureRegion arrowTextureRegion;
	public TiledTextureRegion drawLineButtonTextureRegion;

	/**
	 * Set only by loadGameGraphics. The hero.png region that loadGameManagerGraphics puts into
	 * mPlayerTextureRegion uses an unnamed atlas inside createTiledTextureRegion and leaves this
	 * field untouched.
	 */
	private BitmapTextureAtlas mPlayerTextureAtlas;
	/**
	 * A 256 by 128 atlas shared by the control base (x 0) and the knob (x 128). The base image
	 * must be at most 128 pixels wide, or the two would overlap.
	 */
	public BitmapTextureAtlas mOnScreenControlTexture;
	public TextureRegion mOnScreenControlBaseTextureRegion;
	public TextureRegion mOnScreenControlKnobTextureRegion;
	public BitmapTextureAtlas destroyedWallBitmapTextureAtlas;
	public BitmapTextureAtlas mBitmapTextureAtlas;
	public Texture mBackgroundTexture;
	public TextureRegion mBackgroundTextureRegion;
	public TextureRegion mPausedTextureRegion;
	public TextureRegion mFailTextureRegion;
	/**
	 * Placed at y 50 of mMenuTexture, below the save image, so the save image must be at most 50
	 * pixels tall.
	 */
	private TextureRegion mMenuLoadTextureRegion;
	public BitmapTextureAtlas pauseBitmapTextureAtlas;
	public BitmapTextureAtlas failBitmapTextureAtlas;
	public BitmapTextureAtlas winBitmapTextureAtlas;
	public TextureRegion startTextureRegion;
	public BitmapTextureAtlas startBitmapTextureAtlas;
	public BitmapTextureAtlas wallBitmapTextureAtlas;

	/*
	 * Hintergründe
	 */
	private BitmapTextureAtlas backgroundSkyTextureAtlas;
	public TiledTextureRegion backgroundSkyTextureRegion;
	private BitmapTextureAtlas backgroundTextureAtlas;
	public TiledTextureRegion backgroundTextureRegion;

	/**
	 * The 256 by 128 atlas holding both menu_save.png and menu_load.png. Only loadGameGraphics
	 * creates it.
	 */
	private BitmapTextureAtlas mMenuTexture;

	/**
	 * Built at size 31 in loadGameManagerGraphics, and only loaded after all the game sheets have
	 * been created.
	 */
	public Font fontGameManager;

	/**
	 * Unlike the ArmWrestler fonts, this one and fontMagicManagerMana are built with the Font
	 * constructor from the system default typeface, on a texture made for them.
	 */
	public Font fontMagicManager;
	
	public Font fontMagicManagerMana;
	
	public Font fontResultScene;
	
	public Font fontResultSceneSmall;

	public Font menuTextFont;

	/**
	 * The only font built with the FontFactory overload that takes no TextureOptions. Otherwise it
	 * matches menuTextFont: size 24, white.
	 */
	public Font loadingFont;
	public Font menuTextFontBlack;
	public Font menuTextFontWhite;
	public Font menuTextFontRed;
	public Font menuSmallTextFont;
	public Font menuMiddleTextFont;
	public Font menuSmallTextFontWhite;
	public Font menuSmallTextFontBlue;
	public Font menuMiddleTextFontYellow;
	public Font menuMiddleTextFontRed;
	private Sound zombieMoanSound;
	private BitmapTextureAtlas pig1TextureAtlas;
	private BitmapTextureAtlas dog1TextureAtlas;
	private BitmapTextureAtlas dog2TextureAtlas;
	private BitmapTextureAtlas golem1TextureAtlas;
	private BitmapTextureAtlas blockGuard1TextureAtlas;
	private BitmapTextureAtlas strengthDogTextureAtlas;
	private BitmapTextureAtlas strengthDog2TextureAtlas;
	/**
	 * A single 1 by 1 tile, loaded in loadGameManagerGraphics.
	 */
	private BitmapTextureAtlas logoKopfTextureAtlas;
	public TiledTextureRegion logoKopfTextureRegion;
	
	/**
	 * Copied from App in the constructor. The loaders use activity for the texture, font and asset
	 * managers, and engine for the music and sound managers.
	 */
	public Engine engine;
	public BaseGameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;
	/**
	 * Becomes true only as the last step of loadGameManagerGraphics. If that method throws part
	 * way through, the flag stays false and the next call starts again from the first step.
	 */
	public boolean gameManagerGraphicsLoaded = false;
	public App app;

	/**
	 * Only copies references and loads nothing, so a load method must run before any region, font
	 * or sound field is read. The App getters are read once here and never read again. The App's
	 * SoundPack must be non-null before loadGameAudio runs, because loadGameAudio calls its
	 * setters directly.
	 */
	public ResourceManager(App app) {
		this.engine = app.getEngine();
		this.activity = app.getBaseGameActivity();
		this.camera = app.getCamera();
		this.vbom = app.getVbom();
		this.soundPack = app.getSoundPack();
		this.app = app;
		
	}

	/**
	 * Builds eleven fonts from the same ArmWrestler TrueType asset, each on its own 256 by 256
	 * texture with antialiasing on. They differ only in size (24, 19, 17 or 15) and colour. Each
	 * font's load() is called straight after it is created. The fnt/ folder is part of the path,
	 * so the texture factory's base path has no effect here.
	 */
	public void loadFonts() {
		loadingFont = FontFactory.createFromAsset(activity.getFontManager(),
				activity.getTextureManager(), 256, 256, activity.getAssets(),
				"fnt/ArmWrestler.ttf", 24, true, android.graphics.Color.WHITE);
		loadingFont.load();
		// Same size and colour as loadingFont, but with premultiplied-alpha bilinear filtering.
		menuTextFont = FontFactory.createFromAsset(activity.getFontManager(),
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getAssets(),
				"fnt/ArmWrestler.ttf", 24, true, android.graphics.Color.WHITE);
		menuTextFont.load();
		menuTextFontBlack = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 24, true, android.graphics.Color.BLACK);
		menuTextFontBlack.load();
		menuTextFontWhite = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 24, true, android.graphics.Color.WHITE);
		menuTextFontWhite.load();
		menuTextFontRed = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 24, true, android.graphics.Color.RED);
		menuTextFontRed.load();
		// The size-15 fonts are white, blue and white again (menuSmallTextFontWhite), so
		// menuSmallTextFont and menuSmallTextFontWhite are built with identical arguments.
		menuSmallTextFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 15, true, android.graphics.Color.WHITE);
		menuSmallTextFont.load();
		menuSmallTextFontBlue = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 15, true, android.graphics.Color.BLUE);
		menuSmallTextFontBlue.load();
		// The only size-19 font.
		menuMiddleTextFontYellow = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 19, true, android.graphics.Color.YELLOW);
		menuMiddleTextFontYellow.load();
		menuSmallTextFontWhite = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 15, true, android.graphics.Color.WHITE);
		menuSmallTextFontWhite.load();
		// menuMiddleTextFontRed and menuMiddleTextFont are both size 17 and differ only in colour.
		menuMiddleTextFontRed = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 17, true, android.graphics.Color.RED);
		menuMiddleTextFontRed.load();
		menuMiddleTextFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				activity.getAssets(), "fnt/ArmWrestler.ttf", 17, true, android.graphics.Color.WHITE);
		menuMiddleTextFont.load();
	}

	/**
	 * The order matters. loadMenuGraphics runs first and ends by calling loadGameManagerGraphics,
	 * which creates eternalYouthTextureAtlas and the game audio. loadUpgradeMenuGraphics can then
	 * load that atlas, and it also replaces the 3-row upgrade button region with its 2-row one.
	 * loadMenuAudio does nothing, and the fonts come last.
	 */
	public void loadMenuResources() {
		loadMenuGraphics();
		loadUpgradeMenuGraphics();
		loadMenuAudio();
		loadFonts();
	}
	/**
	 * Loads only the loadGameGraphics set: the zombie player sheet, dog1, the menu save and load
	 * images, the on-screen control and the background.
	 */
	public void loadTestResources() {
		loadGameGraphics();
	}
	/**
	 * Needs eternalYouthTextureAtlas to exist, which means loadGameManagerGraphics must already
	 * have run (for example through loadMenuResources). Otherwise the load() call on that atlas
	 * throws NullPointerException. Each call builds new atlases and reassigns the fields.
	 */
	public void loadUpgradeMenuResources() {
		loadUpgradeMenuGraphics();
	}

	/**
	 * loadGameFonts is empty, so this loads the loadGameGraphics set and then the audio.
	 * loadGameAudio creates fresh Sound and Music objects and puts them into soundPack, replacing
	 * any that loadGameManagerGraphics created earlier.
	 */
	public void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}
	
	/**
	 * Resets the base path first, because an earlier call to loadGameManagerGraphics leaves it at
	 * gfx/. Each block creates an atlas sized to the image, cuts the region from (0, 0) with the
	 * given column and row counts, and loads the atlas.
	 */
	private void loadUpgradeMenuGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/kimTeil/");
		backgroundUpgradeTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.backgroundUpgradeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.backgroundUpgradeTextureAtlas, activity, "hintergrundUpgrade3.png", 0, 0, 1, 1);
		backgroundUpgradeTextureAtlas.load();
		
		// The money, result and HUD backgrounds use NEAREST filtering, which samples texels
		// without interpolation; most other images here use bilinear filtering.
		moneyBackgroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 282, 128, TextureOptions.NEAREST);
		this.moneyBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.moneyBackgroundTextureAtlas, activity, "slimMenuBackground2.png", 0, 0, 1, 1);
		moneyBackgroundTextureAtlas.load();
		
		resultBackgroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 580, 502, TextureOptions.NEAREST);
		this.resultBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.resultBackgroundTextureAtlas, activity, "grafikenresultBackground1.png", 0, 0, 1, 1);
		resultBackgroundTextureAtlas.load();
		
		ingameHUDBackgroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 560, 73, TextureOptions.NEAREST);
		this.ingameHUDBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ingameHUDBackgroundTextureAtlas, activity, "zauberHpHUDHintergrund.png", 0, 0, 1, 1);
		ingameHUDBackgroundTextureAtlas.load();
		
		moneyTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 33, 33, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.moneyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.moneyTextureAtlas, activity, "muenze.png", 0, 0, 1, 1);
		moneyTextureAtlas.load();
		
		experienceTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 47, 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.experienceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.experienceTextureAtlas, activity, "erfahrung.png", 0, 0, 1, 1);
		experienceTextureAtlas.load();
		
		placeholderTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 36, 33, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.placeholderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.placeholderTextureAtlas, activity, "placeholder33.png", 0, 0, 1, 1);
		placeholderTextureAtlas.load();
		
		placeholder100_93TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 100, 93, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.placeholder100_93TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.placeholder100_93TextureAtlas, activity, "placeholder100_93.png", 0, 0, 1, 1);
		placeholder100_93TextureAtlas.load();
		
		tabTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 100, 83, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tabTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.tabTextureAtlas, activity, "tabsGraphic3.png", 0, 0, 1, 1);
		tabTextureAtlas.load();
		
		// A 1 by 2 grid, giving two tiles. If the image fills the 130 by 260 atlas, each tile is
		// 130 by 130.
		playbuttonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 130, 260, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.playbuttonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.playbuttonTextureAtlas, activity, "playButton2.png", 0, 0, 1, 2);
		playbuttonTextureAtlas.load();
		
		infoboxTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 265, 198, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.infoboxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.infoboxTextureAtlas, activity, "infoBoxBackground3.png", 0, 0, 1, 1);
		infoboxTextureAtlas.load();
		
		// A 1 by 2 grid. When loadMenuResources runs, this replaces the 1 by 3 region that
		// loadMenuGraphics stored in the same field.
		upgradeButtonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 265, 159, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.upgradeButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.upgradeButtonTextureAtlas, activity, "upgradeButton2.png", 0, 0, 1, 2);
		upgradeButtonTextureAtlas.load();
		
		evolveButtonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 115, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.evolveButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.evolveButtonTextureAtlas, activity, "entwicklungsbutton.png", 0, 0, 1, 2);
		evolveButtonTextureAtlas.load();
		
		equipButtonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 70, 61, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.equipButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.equipButtonTextureAtlas, activity, "equipButton2.png", 0, 0, 1, 2);
		equipButtonTextureAtlas.load();
		
		// Two rows on a 59 by 110 atlas, giving two 59 by 55 tiles when the image fills it.
		placeholder59_55TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 59, 110, TextureOptions.NEAREST);
		this.placeholder59_55TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.placeholder59_55TextureAtlas, activity, "placeholder59_55.png", 0, 0, 1, 2);
		placeholder59_55TextureAtlas.load();
		
		attributeAuswahlMarkerTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 69, 63, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.attributeAuswahlMarkerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.attributeAuswahlMarkerTextureAtlas, activity, "attributeAuswahlMarker.png", 0, 0, 1, 1);
		attributeAuswahlMarkerTextureAtlas.load();
		
		// No atlas is created here. This loads the one built in loadGameManagerGraphics, so that
		// method must already have run.
		eternalYouthTextureAtlas.load();
		
		// Three tiles side by side. guardIconTextureAtlas below uses the same 3 by 1 grid at half
		// the size in each dimension: 540 / 2 = 270 and 160 / 2 = 80.
		guardLockIconTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 540, 160, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.guardLockIconTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.guardLockIconTextureAtlas, activity, "guardLockIcons.png", 0, 0, 3, 1);
		guardLockIconTextureAtlas.load();
		
		guardIconTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 270, 80, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.guardIconTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.guardIconTextureAtlas, activity, "guarIconsSmall.png", 0, 0, 3, 1);
		guardIconTextureAtlas.load();
		
		// A 9 by 4 grid gives 36 tiles. If the image fills the atlas, each tile is 69 by 61 (621 /
		// 9 and 244 / 4).
		attributeIconsTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 621, 244, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.attributeIconsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.attributeIconsTextureAtlas, activity, "attributeIcons2.png", 0, 0, 9, 4);
		attributeIconsTextureAtlas.load();
		
		// Uses the same size and grid as attributeIconsTextureAtlas, so a tile index picks the
		// same cell in the coloured sheet and in the black-frame sheet.
		attributeBlackFrameIconsTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 621, 244, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.attributeBlackFrameIconsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.attributeBlackFrameIconsTextureAtlas, activity, "attributeIcons2black.png", 0, 0, 9, 4);
		attributeBlackFrameIconsTextureAtlas.load();
		
		heartParticleTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 29, 30, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.heartParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.heartParticleTextureAtlas, activity, "heart.png", 0, 0, 1, 1);
		heartParticleTextureAtlas.load();
		
		wolkenParticleTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 47, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.wolkenParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.wolkenParticleTextureAtlas, activity, "wolkenPartikel.png", 0, 0, 1, 1);
		wolkenParticleTextureAtlas.load();
		
		// A 6 by 2 grid, 12 frames. The arrow sheet below uses the same grid on an atlas one pixel
		// taller.
		entwicklungTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 480, 160, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.entwicklungTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.entwicklungTextureAtlas, activity, "entwicklungsGluehen.png", 0, 0, 6, 2);
		entwicklungTextureAtlas.load();
		
		entwicklungPfeilTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 480, 161, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.entwicklungPfeilTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.entwicklungPfeilTextureAtlas, activity, "entwicklungsPfeile.png", 0, 0, 6, 2);
		entwicklungPfeilTextureAtlas.load();
		
		menuPfeilTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 60, 114, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.menuPfeilTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menuPfeilTextureAtlas, activity, "menuPfeil2.png", 0, 0, 1, 2);
		menuPfeilTextureAtlas.load();
		
		schatzTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 92, 61, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.schatzTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.schatzTextureAtlas, activity, "schatz.png", 0, 0, 1, 1);
		schatzTextureAtlas.load();
	}
	
	/**
	 * Sets the gfx/kimTeil/ base path, builds the main menu images and switches, and then calls
	 * loadGameManagerGraphics. That call comes last because, on its first run, it changes the base
	 * path to gfx/.
	 */
	private void loadMenuGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/kimTeil/");
		
		backgroundSkyTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.backgroundSkyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.backgroundSkyTextureAtlas, activity, "startBildschirmV11.png", 0, 0, 1, 1);
		backgroundSkyTextureAtlas.load();
		
		// The region from this atlas goes into blackButtonTextureRegion; no region field carries
		// the atlas's own name.
		abortButtonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 130, 113, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.blackButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.abortButtonTextureAtlas, activity, "abortButton.png", 0, 0, 1, 2);
		abortButtonTextureAtlas.load();
		
		vibrationSwitchTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 100, 193, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.vibrationSwitchTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vibrationSwitchTextureAtlas, activity, "vibrationSwitch.png", 0, 0, 1, 2);
		vibrationSwitchTextureAtlas.load();
		
		soundSwitchTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 100, 193, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.soundSwitchTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.soundSwitchTextureAtlas, activity, "soundSwitch.png", 0, 0, 1, 2);
		soundSwitchTextureAtlas.load();
		
		immersiveSwitchTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 95, 124, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.immersiveSwitchTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.immersiveSwitchTextureAtlas, activity, "immersiveModeSwitch.png", 0, 0, 1, 2);
		immersiveSwitchTextureAtlas.load();
		
		contactTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 110, 173, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.contactTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.contactTextureAtlas, activity, "contactSymbol.png", 0, 0, 1, 2);
		contactTextureAtlas.load();
		
		// The region is created here, but the atlas is loaded further down, after the upgrade
		// button.
		slotButtonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 370, 306, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.slotButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.slotButtonTextureAtlas, activity, "menuBackground4.png", 0, 0, 1, 1);
		
		// A 1 by 3 grid, three tiles. When loadUpgradeMenuGraphics runs afterwards, it replaces
		// both this atlas and this region with a 1 by 2 version.
		upgradeButtonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 265, 159, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.upgradeButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.upgradeButtonTextureAtlas, activity, "upgradeButton2.png", 0, 0, 1, 3);
		upgradeButtonTextureAtlas.load();
		
		slotButtonTextureAtlas.load();
		// Placed after the kimTeil images so their paths are resolved before this call switches
		// the base path. After the first full run, the flag makes this call return without doing
		// anything.
		loadGameManagerGraphics();

	}

	/**
	 * Empty. Menu audio, including the background music, comes from loadGameAudio, which
	 * loadGameManagerGraphics calls.
	 */
	private void loadMenuAudio() {
	}
	
	/**
	 * Builds the in-game set once: audio, walls, hero and monster sheets, guard sheets, boss
	 * parts, badges, arena sprites, spell animations, arrows and the in-game fonts. The images are
	 * read from gfx/. The whole body sits inside the flag check, so later calls return at once and
	 * do not build the atlases again.
	 */
	public void loadGameManagerGraphics() {
		if (!gameManagerGraphicsLoaded) {
			// Runs first. It catches its own load errors, so a missing sound file never stops the
			// graphics below from loading.
			loadGameAudio();
			// Every region created below, including those made through createTiledTextureRegion,
			// is resolved against this path.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(
					activity.getTextureManager(), 512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.startBitmapTextureAtlas = new BitmapTextureAtlas(
					this.activity.getTextureManager(), 200, 50,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Occupies the 200 by 50 start atlas from (0, 0).
			this.startTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.startBitmapTextureAtlas, activity,
							"start.png", 0, 0);

			wallBitmapTextureAtlas = new BitmapTextureAtlas(
					this.activity.getTextureManager(), 170, 480,
					TextureOptions.BILINEAR);
			destroyedWallBitmapTextureAtlas = new BitmapTextureAtlas(
					this.activity.getTextureManager(), 170, 480,
					TextureOptions.BILINEAR);
			this.mWallTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(this.wallBitmapTextureAtlas, activity,
							"mauer3.png", 0, 0, 1, 1);
			this.destroyedWallTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(
							this.destroyedWallBitmapTextureAtlas, activity,
							"mauer3kaputt.png", 0, 0, 1, 1);

			this.mBitmapTextureAtlas.load();

			this.startBitmapTextureAtlas.load();

			this.wallBitmapTextureAtlas.load();

			this.destroyedWallBitmapTextureAtlas.load();

			// Each helper call creates, fills and loads its own atlas with BILINEAR filtering,
			// sized by the first two arguments.
			this.mPlayerTextureRegion = createTiledTextureRegion(34, 60, 1, 1, "hero.png");
			this.bow1TextureRegion = createTiledTextureRegion(59, 24, 1, 1, "bogen1.png");
			// Most monster sheets use a 9 by 4 grid, 36 frames. For example, 720 / 9 gives tiles
			// 80 pixels wide.
			this.summonMonsterSpriteTextureRegion = createTiledTextureRegion(720, 574, 9, 4, "beschwoererCharsetBig.png");
			this.summonMonsterAuraTextureRegion = createTiledTextureRegion(174, 100, 3, 1, "auraBeschwoerer.png");
			this.faustMonsterTextureRegion = createTiledTextureRegion(1395, 761, 9, 4, "biggestMonsterWalkingCycle.png");
			this.rammMonsterTextureRegion = createTiledTextureRegion(1476, 431, 9, 4, "rammMonsterWalkingCycle.png");
			// If the image fills the atlas, each tile is 62 by 64 (558 / 9 and 256 / 4).
			this.zungenMonsterTextureRegion = createTiledTextureRegion(558, 256, 9, 4, "zungenMonsterWalkingCycle.png");
			this.blobTextureRegion = createTiledTextureRegion(549, 252, 9, 4, "blobWalkingCycle.png");
			this.propellerMonsterTextureRegion = createTiledTextureRegion(549, 252, 9, 4, "propellerMonsterCharset.png");
			this.vogelMonsterTextureRegion = createTiledTextureRegion(810, 372, 9, 4, "vogelMonsterCharset.png");
			this.witchTextureRegion = createTiledTextureRegion(990, 499, 9, 4, "hexeWalkingCycle.png");
			this.relaxoGengarTextureRegion = createTiledTextureRegion(900, 453, 9, 4, "relaxoGengarWalkingCycle.png");
			this.fuchsMonsterTextureRegion = createTiledTextureRegion(810, 408, 9, 4, "foxMonsterWalkingCycle.png");
			this.explosionsMonsterTextureRegion = createTiledTextureRegion(504, 232, 9, 4, "explosionMonsterWalkingCycle.png");
			// A 9 by 2 grid, 18 frames, unlike the 9 by 4 walking sheets around it.
			this.explosionTextureRegion = createTiledTextureRegion(972, 408, 9, 2, "explosionFuerExplo.png");
			this.dickBaumMonsterTextureRegion = createTiledTextureRegion(801, 337, 9, 4, "dickBauchMonsterWalkingCycle.png");
			this.raupeTextureRegion = createTiledTextureRegion(999, 420, 9, 4, "raupeWalkingCycle.png");
			
			// The boss hand and foot use 2 by 5 grids (10 tiles each), and the head uses 4 by 3
			// (12 tiles).
			this.endgegnerHandTextureRegion = createTiledTextureRegion(600, 618, 2, 5, "endgegnerHand.png");
			this.endgegnerKopfTextureRegion = createTiledTextureRegion(1272, 788, 4, 3, "endgegnerKopf.png");
			this.endgegnerFussTextureRegion = createTiledTextureRegion(780, 1132, 2, 5, "endgegnerFuss.png");

			// The pause, fail and win atlases are 200 by 50 each and are loaded further down, with
			// the other game atlases.
			this.pauseBitmapTextureAtlas = new BitmapTextureAtlas(
					this.activity.getTextureManager(), 200, 50,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.failBitmapTextureAtlas = new BitmapTextureAtlas(
					this.activity.getTextureManager(), 200, 50,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.winBitmapTextureAtlas = new BitmapTextureAtlas(
					this.activity.getTextureManager(), 200, 50,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// The three game fonts are created here at sizes 31, 26 and 20, but load() is called
			// on them only after the badges and other atlases have been loaded.
			this.fontGameManager = FontFactory.createFromAsset(
					activity.getFontManager(), activity.getTextureManager(), 256,
					256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
					activity.getAssets(), "fnt/ArmWrestler.ttf", 31, true, android.graphics.Color.WHITE);
			new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			this.fontResultScene = FontFactory.createFromAsset(
					activity.getFontManager(), activity.getTextureManager(), 256,
					256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
					activity.getAssets(), "fnt/ArmWrestler.ttf", 26, true, android.graphics.Color.WHITE);
			this.fontResultSceneSmall = FontFactory.createFromAsset(
					activity.getFontManager(), activity.getTextureManager(), 256,
					256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
					activity.getAssets(), "fnt/ArmWrestler.ttf", 20, true, android.graphics.Color.WHITE);
			new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

			// The paused and fail images each sit at (0, 0) of their own atlas.
			this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.pauseBitmapTextureAtlas, activity,
							"AEexample_paused.png", 0, 0);
			this.mFailTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.failBitmapTextureAtlas, activity,
							"fail.png", 0, 0);

			/*
			 * Hintergründe
			 */
			this.backgroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The atlas for this region is loaded further down, after the guard sheets. This copy
			// is read from gfx/, while loadGameGraphics reads a file of the same name from
			// gfx/kimTeil/.
			this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.backgroundTextureAtlas, activity, "backgroundV3.png", 0, 0, 1, 1);

			// The region is created here, but its atlas is loaded only near the end of the batch
			// below. If loadGameGraphics runs later, it replaces both this atlas and this region.
			dog1TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 603, 249, TextureOptions.BILINEAR);
			this.dog1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dog1TextureAtlas, activity, "dog1Charset.png", 0, 0, 9, 4);
			pig1TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 603, 249, TextureOptions.BILINEAR);
			// pig1TextureRegion reads rivaleGuard.png.
			this.pig1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pig1TextureAtlas, activity, "rivaleGuard.png", 0, 0, 9, 4);
			pig1TextureAtlas.load();
			// The dog2 atlas feeds intDog2TextureRegion.
			dog2TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 999, 297, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.intDog2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dog2TextureAtlas, activity, "dog2Charset.png", 0, 0, 9, 4);
			dog2TextureAtlas.load();
			golem1TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 900, 470, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.golem1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.golem1TextureAtlas, activity, "Golem1Charset.png", 0, 0, 9, 4);
			papageiTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 693, 286, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.papageiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.papageiTextureAtlas, activity, "papageiCharset3.png", 0, 0, 9, 4);
			papageiTextureAtlas.load();
			// A 3 by 2 grid on a 69 by 47 atlas, six tiles.
			papageiEiTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 69, 47, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.papageiEiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.papageiEiTextureAtlas, activity, "papageiEi.png", 0, 0, 3, 2);
			golem1TextureAtlas.load();
			papageiEiTextureAtlas.load();
			blockGuard1TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 900, 400, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.blockGuard1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.blockGuard1TextureAtlas, activity, "BlockGuard1Charset.png", 0, 0, 9, 4);
			blockGuard1TextureAtlas.load();
			strengthDog2TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 999, 297, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.strengthDog2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.strengthDog2TextureAtlas, activity, "dog3Charset.png", 0, 0, 9, 4);
			strengthDog2TextureAtlas.load();
			// Uses the helper overload that takes an option, to get premultiplied alpha instead of
			// the helper's BILINEAR default.
			this.strengthDogTextureRegion = createTiledTextureRegion(900, 268, 9, 4, "strengthDog2Charset.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.intDogTextureRegion = createTiledTextureRegion(900, 268, 9, 4, "IntDogCharset.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// A 9 by 2 grid, 18 frames. Unlike most spell atlases, it uses plain BILINEAR
			// filtering.
			godsBlessingTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1433, 353, TextureOptions.BILINEAR);
			this.godsBlessingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.godsBlessingTextureAtlas, activity, "godsBlessingAnimation.png", 0, 0, 9, 2);
			this.backgroundTextureAtlas.load();
			// A 5 by 2 grid, ten symbols.
			tutorialSymbolsTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 337, TextureOptions.BILINEAR);
			this.tutorialSymbolsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.tutorialSymbolsTextureAtlas, activity, "touchGestenUndPfeil.png", 0, 0, 5, 2);
			tutorialSymbolsTextureAtlas.load();
			warnKugelTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 70, 140, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.warnKugelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.warnKugelTextureAtlas, activity, "warnKugel.png", 0, 0, 1, 2);
			// A 2 by 2 grid, four badges.
			bonusBadgesTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 320, 319, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.bonusBadgesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bonusBadgesTextureAtlas, activity, "badgesGedreht.png", 0, 0, 2, 2);
			winFailBadgesTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 140, 280, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.winFailTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.winFailBadgesTextureAtlas, activity, "winFailBadges.png", 0, 0, 1, 2);
			pauseButtonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 70, 140, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.pauseButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pauseButtonTextureAtlas, activity, "pauseButton.png", 0, 0, 1, 2);
			logoKopfTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 46, 80, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.logoKopfTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.logoKopfTextureAtlas, activity, "logoKopf.png", 0, 0, 1, 1);
			// The load() calls for atlases created above are batched here. Each atlas must already
			// be assigned in this method by this point, or the call would hit a null field.
			logoKopfTextureAtlas.load();
			pauseButtonTextureAtlas.load();
			winFailBadgesTextureAtlas.load();
			bonusBadgesTextureAtlas.load();
			warnKugelTextureAtlas.load();
			dog1TextureAtlas.load();
			this.pauseBitmapTextureAtlas.load();
			this.failBitmapTextureAtlas.load();
			this.winBitmapTextureAtlas.load();
			godsBlessingTextureAtlas.load();
			this.fontGameManager.load();
			this.fontResultScene.load();
			this.fontResultSceneSmall.load();

			/*
			 * Rivale und Streitwagen für Arenakampf
			 */
			rivaleTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 532, 219, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Both arena sheets are 219 pixels tall. If the images fill their atlases, the tiles
			// have the same width in both: 532 / 4 = 133 and 798 / 6 = 133.
			streitwagenTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 798, 219, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.rivaleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.rivaleTextureAtlas, this.app.getBaseGameActivity(), "rivale.png", 0, 0, 4, 2);
			this.streitwagenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.streitwagenTextureAtlas, this.app.getBaseGameActivity(), "streitwagen.png", 0, 0, 6, 2);
			rivaleTextureAtlas.load();
			streitwagenTextureAtlas.load();
			/*
			 * Fonts für die MagicManager Dinge
			 */
			ITexture fontTexture2 = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// The Font constructor takes a ready-made texture instead of sizing one itself, so
			// each magic font gets its own 256 by 256 atlas here.
			ITexture fontTextureMana = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			
			// Uses the system default typeface in bold at size 16, with AndEngine's Color rather
			// than an Android colour int. fontMagicManagerMana below is the normal-weight version
			// at size 14.
			this.fontMagicManager = new Font(this.app.getBaseGameActivity().getFontManager(), fontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.WHITE);
			fontMagicManagerMana = new Font(this.app.getBaseGameActivity().getFontManager(), fontTextureMana, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 14, true, Color.WHITE);
			/*
			 * Notwendige Grafiken für die Zauber, der Kreise mit der Farbe usw
			 */
			drawLineTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 256, 240, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The spell atlases are all created first. Their regions are cut in one block
			// afterwards, and they are loaded together after that.
			slotTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 75, 72, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Tall single-column strips, such as tunnelOfLight with 6 rows and glimmerOfHope with
			// 8, stack their frames vertically.
			tunnelOfLightTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 950, 1542, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			glimmerOfHopeTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 207, 1490, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			blindingDeathTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 1024, 1275, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			slowPoisonTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 1710, 337, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			passOfTimeTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 1485, 366, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			stopShotTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 702, 164, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// Same file name and 9 by 4 grid as attributeIconsTextureAtlas, but resolved under
			// gfx/ because of the current base path.
			iconsTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 621, 244, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			bannKreisTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 850, 522, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			dogMagicTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 1000, 351, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			solomonsWisdomTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 765, 179, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			healingBreezeTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 1000, 342, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			eternalYouthTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 500, 171, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			hundekopfMagicTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 798, 233, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// A 4 by 1 grid, four frames side by side.
			staubwolkeTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 400, 45, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.staubwolkeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.staubwolkeTextureAtlas, this.app.getBaseGameActivity(), "staubwolkeSheet.png", 0, 0, 4, 1);
			
			this.hundekopfMagicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.hundekopfMagicTextureAtlas, this.app.getBaseGameActivity(), "dogGrossKopfMagic.png", 0, 0, 3, 1);
			// This is the atlas that loadUpgradeMenuGraphics loads a second time. It has a 5 by 2
			// grid, ten frames.
			this.eternalYouthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.eternalYouthTextureAtlas, this.app.getBaseGameActivity(), "eternalYouthAnimation.png", 0, 0, 5, 2);
			this.healingBreezeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.healingBreezeTextureAtlas, this.app.getBaseGameActivity(), "healingBreezeAnimation2.png", 0, 0, 5, 2);
			this.solomonsWisdomTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.solomonsWisdomTextureAtlas, this.app.getBaseGameActivity(), "solomonsWisdom.png", 0, 0, 9, 2);
			this.dogMagicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dogMagicTextureAtlas, this.app.getBaseGameActivity(), "dogMagic1.png", 0, 0, 5, 1);
			this.bannkreisTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bannKreisTextureAtlas, this.app.getBaseGameActivity(), "bannkreisAnimation2.png", 0, 0, 4, 1);
			this.iconsTextureRegion = BitmapTextureAtlasTextureRegionFactory .createTiledFromAsset(this.iconsTextureAtlas, this.app.getBaseGameActivity(), "attributeIcons2.png", 0, 0, 9, 4);
			this.slotTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.slotTextureAtlas, this.app.getBaseGameActivity(), "slotV1.png", 0, 0, 1, 1);
			// If the image fills the atlas, each of the six frames is 950 by 257 (1542 / 6).
			this.tunnelOfLightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.tunnelOfLightTextureAtlas, this.app.getBaseGameActivity(), "tunnelOfLight2.png", 0, 0, 1, 6);
			this.glimmerOfHopeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.glimmerOfHopeTextureAtlas, this.app.getBaseGameActivity(), "glimmerOfHope.png", 0, 0, 1, 8);
			// Five rows, so each frame is 1024 by 255 (1275 / 5) when the image fills the atlas.
			this.blindingDeathTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.blindingDeathTextureAtlas, this.app.getBaseGameActivity(), "blindingDeathSmaller.png", 0, 0, 1, 5);
			// slowPoison, passOfTime and stopShot all use 9 by 2 grids, 18 frames each.
			this.slowPoisonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.slowPoisonTextureAtlas, this.app.getBaseGameActivity(), "slowPoison.png", 0, 0, 9, 2);
			this.passOfTimeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.passOfTimeTextureAtlas, this.app.getBaseGameActivity(), "passOfTime.png", 0, 0, 9, 2);
			this.stopShotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.stopShotTextureAtlas, this.app.getBaseGameActivity(), "stopShot2.png", 0, 0, 9, 2);
			staubwolkeTextureAtlas.load();
			drawLineTextureAtlas.load();
			slotTextureAtlas.load();
			tunnelOfLightTextureAtlas.load();
			glimmerOfHopeTextureAtlas.load();
			blindingDeathTextureAtlas.load();
			slowPoisonTextureAtlas.load();
			passOfTimeTextureAtlas.load();
			stopShotTextureAtlas.load();
			iconsTextureAtlas.load();
			// The magic fonts are loaded alongside the spell atlases.
			fontMagicManager.load();
			fontMagicManagerMana.load();
			bannKreisTextureAtlas.load();
			dogMagicTextureAtlas.load();
			solomonsWisdomTextureAtlas.load();
			healingBreezeTextureAtlas.load();
			eternalYouthTextureAtlas.load();
			hundekopfMagicTextureAtlas.load();

			// TextureOptions.DEFAULT for this small 5 by 26 image and for the light arrow below.
			arrowTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 5, 26, TextureOptions.DEFAULT);
			this.arrowTextureRegion = BitmapTextureAtlasTextureRegionFactory .createTiledFromAsset(this.arrowTextureAtlas, this.app.getBaseGameActivity(), "pfeilKlein.png", 0, 0, 1, 1);
			arrowTextureAtlas.load();
			// A 2 by 1 grid, two frames. Each frame is 15 by 54 when the image fills the 30 by 54
			// atlas.
			lightArrowTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), 30, 54, TextureOptions.DEFAULT);
			this.lightArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory .createTiledFromAsset(this.lightArrowTextureAtlas, this.app.getBaseGameActivity(), "lichtPfeilKleinAnimiert.png", 0, 0, 2, 1);
			lightArrowTextureAtlas.load();
			// Set only after every step above has completed, so it marks a full build.
			gameManagerGraphicsLoaded = true;
		}
	}


	/**
	 * Not guarded by a flag, so every call builds new atlases. It reads from gfx/kimTeil/ and
	 * overwrites mPlayerTextureRegion, dog1TextureRegion and backgroundTextureRegion, which
	 * loadGameManagerGraphics also assigns.
	 */
	private void loadGameGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/kimTeil/");
		mPlayerTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 148, 248, TextureOptions.BILINEAR);
		// A 4 by 4 grid, 16 frames. If the image fills the atlas, each frame is 37 by 62 (148 / 4
		// and 248 / 4).
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mPlayerTextureAtlas, activity, "zombieLaufanimation1.png", 0, 0, 4, 4);
		mPlayerTextureAtlas.load();
		// Replaces the dog1 atlas and region from loadGameManagerGraphics with the kimTeil copy of
		// the same file name.
		dog1TextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 603, 249, TextureOptions.BILINEAR);
		this.dog1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dog1TextureAtlas, activity, "dog1Charset.png", 0, 0, 9, 4);
		dog1TextureAtlas.load();
		this.mMenuTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mMenuSaveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, activity, "menu_save.png", 0, 0);
		// Placed at y 50 so it sits below the save image in the shared 256 by 128 atlas.
		this.mMenuLoadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, activity, "menu_load.png", 0, 50);

		this.mMenuTexture.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, activity, "onscreen_control_base.png", 0, 0);
		// Placed at x 128 so it sits beside the base image in the shared atlas.
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, activity, "onscreen_control_knob.png", 128, 0);

		this.mOnScreenControlTexture.load();
		
		// Writes a progress line to standard output once the menu and control atlases have been
		// loaded.
		System.out.println("buggy - die Ressourcen wurden geladen");
		/*
		 * Hintergründe
		 */
		this.backgroundTextureAtlas  = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Replaces the background region from loadGameManagerGraphics with the kimTeil copy.
		this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory .createTiledFromAsset(this.backgroundTextureAtlas, activity, "backgroundV3.png", 0, 0, 1, 1);
		this.backgroundTextureAtlas.load();

	}
	/**
	 * Returns null until loadGameGraphics has run. loadGameManagerGraphics never sets this atlas.
	 */
	public BitmapTextureAtlas getPlayerTextureAtlas() {
		return this.mPlayerTextureAtlas;
	}

	/**
	 * Empty. loadGameResources still calls it, and the in-game fonts are built in
	 * loadGameManagerGraphics.
	 */
	private void loadGameFonts() {
	}

	/**
	 * Creates the looping background Music and each Sound from mfx/, sets their volumes and stores
	 * them in soundPack. Each asset has its own try block, so a missing or unreadable file only
	 * prints a stack trace and leaves that SoundPack entry as it was, while the remaining files
	 * still load. Every call builds new objects and replaces those already stored.
	 */
	private void loadGameAudio() {
		// MusicFactory and SoundFactory keep separate static base paths, so each one is set to
		// mfx/ before it is used.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.backgroundMusic = MusicFactory.createMusicFromAsset(
					this.engine.getMusicManager(), this.activity,
					"backgroundMusic.ogg");
			// Looping makes the track start again on its own when it ends.
			backgroundMusic.setVolume(0.3f);
			backgroundMusic.setLooping(true);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
    	SoundFactory.setAssetBasePath("mfx/");
		try {
			// The arrow shot is among the quietest effects, at volume 0.06.
			Sound arrowShoot = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"pfeil1.ogg");
			arrowShoot.setVolume(0.06f);
			soundPack.setArrowShootSound(arrowShoot);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound wagen = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"wagen.ogg");
			// The quietest volume in this method, 0.008.
			wagen.setVolume(0.008f);
			soundPack.setWagenSound(wagen);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			// The only mp3 asset here; the other effects are ogg files.
			Sound dogBark = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"bellSound.mp3");
			dogBark.setVolume(0.3f);
			soundPack.setDogSound(dogBark);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		System.out.println();
		try {
			Sound biggerDogBark = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"barkSoundBiggerDog.ogg");
			biggerDogBark.setVolume(1f);
			soundPack.setBiggerDogSound(biggerDogBark);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound oinkSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"pigOinking.ogg");
			oinkSound.setVolume(0.3f);
			soundPack.setPigSound(oinkSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound knurren = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"knurren.ogg");
			knurren.setVolume(1f);
			soundPack.setDogKnurrSound(knurren);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound laughter = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"stupidLaughingLauter.ogg");
			laughter.setVolume(3f);
			soundPack.setLachSound(laughter);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound godsBlessing = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"godsBlessingSound.ogg");
			godsBlessing.setVolume(3f);
			soundPack.setGodsBlessingSound(godsBlessing);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		try {
			Sound tunnelOfLightSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"tunnelOfLightSound.ogg");
			tunnelOfLightSound.setVolume(3f);
			soundPack.setTunnelOfLightSound(tunnelOfLightSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		try {
			Sound blindingDeathSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"blindingDeathDragon.ogg");
			// The highest volume value passed in this method, 10.
			blindingDeathSound.setVolume(10f);
			soundPack.setBlindingDeathSound(blindingDeathSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		try {
			Sound healingBreezeSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"healingBreezeSound.ogg");
			healingBreezeSound.setVolume(3f);
			soundPack.setHealingBreezeSound(healingBreezeSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound eternalYouthSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"eternalYouthSound.ogg");
			eternalYouthSound.setVolume(3f);
			soundPack.setEternalYouthSound(eternalYouthSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound glimmerOfHopeSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"glimmerOfHopeSound.ogg");
			glimmerOfHopeSound.setVolume(3f);
			soundPack.setGlimmerOfHopeSound(glimmerOfHopeSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			// Reads eulenUhuuLauter.ogg and stores it as the solomonsWisdom sound.
			Sound solomonsWisdomSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"eulenUhuuLauter.ogg");
			solomonsWisdomSound.setVolume(5f);
			soundPack.setSolomonsWisdomSound(solomonsWisdomSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound slimeSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"slimeSound.ogg");
			slimeSound.setVolume(3f);
			soundPack.setSlimeSound(slimeSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound oldManLaughingSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"oldManLaughingSound.ogg");
			oldManLaughingSound.setVolume(3f);
			soundPack.setOldManLaughingSound(oldManLaughingSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound clockSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"clockSound1.ogg");
			clockSound.setVolume(3f);
			soundPack.setClockSound(clockSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		System.out.println();
		try {
			Sound magicBeginSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"magicBeginSound4.ogg");
			magicBeginSound.setVolume(3f);
			soundPack.setMagicBeginSound(magicBeginSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound detonationSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"detonationSoundLauter.ogg");
			detonationSound.setVolume(3f);
			soundPack.setDetonationSound(detonationSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound clockDetonationSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"clockDetonationSound.ogg");
			clockDetonationSound.setVolume(3f);
			soundPack.setClockDetonationSound(clockDetonationSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			Sound hundekopfKnurrSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"hundekopfZauberKnurren.ogg");
			hundekopfKnurrSound.setVolume(3f);
			soundPack.setHundekopfKnurrSound(hundekopfKnurrSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		try {
			// Despite the local variable's name, the sound is stored through
			// setStachelballShotSound.
			Sound stachelballShotKnurrSound = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.activity,
					"stachelballShot.ogg");
			stachelballShotKnurrSound.setVolume(3f);
			soundPack.setStachelballShotSound(stachelballShotKnurrSound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// Null only when no Music has been created yet, which means the first load failed. In that
		// case soundPack is not given a background track.
		if (this.backgroundMusic != null) {
			soundPack.setBackgroundMusic(backgroundMusic);
		}
	}

	/**
	 * Sets its own base path and places splash.png at (0, 0) of a 200 by 199 atlas.
	 */
	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/kimTeil/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 200, 199, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, this.activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Must follow loadSplashScreen, or the unload call hits a null atlas. Afterwards splash_region
	 * is null, so no new sprite can be created from it.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}
	

	
	/***************************************************************************************
	 * Hilfsmethode um Grafiken zu laden
	 ***************************************************/
	private TiledTextureRegion createTiledTextureRegion(int breite, int hoehe, int column, int row, String fileName) {
		// Defaults to BILINEAR filtering. The hero, bow and most monster sheets use this overload.
		return this.createTiledTextureRegion(breite, hoehe, column, row, fileName, TextureOptions.BILINEAR);
	}
	
	/**
	 * Creates an atlas of exactly breite by hoehe, cuts a column by row tiled region from (0, 0),
	 * loads the atlas and returns the region. The atlas is not stored in a field. fileName is
	 * resolved against whatever base path was last set on the factory. For example, (549, 252, 9,
	 * 4) gives 36 tiles of 61 by 63 when the image fills the atlas.
	 */
	private TiledTextureRegion createTiledTextureRegion(int breite, int hoehe, int column, int row, String fileName, TextureOptions textureOption) {
		BitmapTextureAtlas animatedSpriteTextureAtlas = new BitmapTextureAtlas(this.app.getBaseGameActivity().getTextureManager(), breite, hoehe, textureOption);
		TiledTextureRegion animatedSpriteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(animatedSpriteTextureAtlas, this.app.getBaseGameActivity(), fileName, 0, 0, column, row);
		// Loaded before returning, so the caller gets a region whose atlas has already been
		// through load().
		animatedSpriteTextureAtlas.load();
		
		return animatedSpriteTextureRegion;
	}
	
	/**
	 * Places the sprite at (0, 0) and takes the vertex buffer manager from app on every call
	 * rather than from the vbom field. The caller positions the sprite afterwards.
	 */
	public AnimatedSpriteDJW createAnimatedSprite(TiledTextureRegion region) {
		AnimatedSpriteDJW sprite = new AnimatedSpriteDJW(0, 0, region, this.app.getVbom());
		return sprite;
	}

	/**
	 * Created and loaded in loadGameManagerGraphics at 256 by 240.
	 */
	public BitmapTextureAtlas drawLineTextureAtlas;

	public BitmapTextureAtlas arrowTextureAtlas;

	/**
	 * Two frames, built in loadGameManagerGraphics.
	 */
	public TiledTextureRegion lightArrowTextureRegion;
	public BitmapTextureAtlas lightArrowTextureAtlas;
}
