/*
 * Spawns the enemies of a stage, one at a time on a random lane or as grid formations, and
 * collects every spawned enemy in a shared target list that callers read through getTargetList. A
 * repeating timer built by createSpawnTimeHandler calls addTarget, which asks a PuckiPicker for a
 * monster id and a formation id. Formation id 1 sends one pooled monster through
 * startMonsterCreation, and the other ids hand a lane grid to MonsterFormation. Creating and
 * attaching entities is posted to the engine update thread through runOnUpdateThread. One
 * LowResMoveModifierHandler moves every pooled monster, and pausing stops that mover together with
 * the spawn timer. createSprites must run before any spawn, because it creates the monsterLayer
 * that spawned entities attach to.
 */
package com.caldaro.nightmaredefender.z;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.randomPick.PuckiPicker;
import com.caldaro.nightmaredefender.randomPick.actions.PickedMonsterInformationResult;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.extensions.LowResMoveModifierHandler;
import com.caldaro.nightmaredefender.z.monster.EndgegnerFuss;
import com.caldaro.nightmaredefender.z.monster.EndgegnerHand;
import com.caldaro.nightmaredefender.z.monster.EndgegnerKopf;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.monster.MonsterFormation;
import com.caldaro.nightmaredefender.z.monster.MonsterPool;
import com.caldaro.nightmaredefender.z.monster.rivale.Rivale;
import com.caldaro.nightmaredefender.z.shooting.ProjectilesPool;

import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MonsterManager {
	
	private TiledTextureRegion mPlayerTextureRegion;
	private TextureRegion mTargetTextureRegion;
	private TextureRegion mProjectileTextureRegion;
	private TiledTextureRegion cowSpriteTextureRegion;
	private TiledTextureRegion snailSpriteTextureRegion;
	private TiledTextureRegion summonMonsterSpriteTextureRegion;
	private TiledTextureRegion summonMonsterAuraTextureRegion;
	private TiledTextureRegion blobTextureRegion;
	private TiledTextureRegion zungenMonsterTextureRegion;
	private TiledTextureRegion faustMonsterTextureRegion;
	private TiledTextureRegion rammMonsterTextureRegion;
	private TiledTextureRegion explosionsMonsterTextureRegion;
	private  TiledTextureRegion witchTextureRegion;
	private TiledTextureRegion relaxoGengarTextureRegion;
	private TiledTextureRegion fuchsMonsterTextureRegion;
	private TiledTextureRegion dickBauchMonsterTextureRegion;
	private TiledTextureRegion raupeTextureRegion;
	private TiledTextureRegion explosionTextureRegion;
	private TiledTextureRegion bloodSpriteTextureRegion;
	private AnimatedSprite bloodSprite;
	private LowResMoveModifierHandler monsterMover;
	private AnimatedSprite playerSprite;
	/**
	 * Number of monsters counted toward this stage's quota. The spawn timer stops calling
	 * addTarget once it reaches stage.getAnzahlMonster(). A formation adds its whole count at
	 * once, before any of its monsters exist, and only resetTargetCounter sets it back to zero.
	 */
	private int targetCounter;
	/**
	 * Built lazily by createSpawnTimeHandler and reused after that, so a given handler object is
	 * registered with the engine at most once at a time.
	 */
	TimerHandler spawnTimerHandler;
	/**
	 * Passed to Lane and used as the exclusive bound for the random lane in addTarget, so lanes
	 * run from 0 to 6. Every formation grid has one row per lane, seven rows in all.
	 */
	private int numberOfLanes = 7;
	private int numberOfMonsters = 10;
	private CameraScene stageScene;
	private Entity monsterLayer;
	private App app;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Stage stage;
	private Sprite projectile;
	private int actualDuration;
	/**
	 * Holds the most recently created pooled monster. createMonster writes it and the runnable in
	 * startMonsterCreation reads it right afterwards, so both steps have to stay inside the same
	 * update-thread run.
	 */
	private Monster monster;
	private Rivale rivale;
	private boolean rivaleAppearingThisTurn;
	private AnimatedSprite auraSprite;
	private Random random;
	private Lane lane;
	private PuckiPicker targetPicker;
	/**
	 * Every pooled monster, boss part, rivale and guard is appended here. setTargetList replaces
	 * the list object itself, so references taken earlier through getTargetList keep pointing at
	 * the old list.
	 */
	private LinkedList<Monster> targetList;
	private LinkedList<Monster> targetsToBeAdded;
	private MonsterPool monsterPool;
	private ProjectilesPool projectilesPool;
	private boolean spawnHandlerRegistered;
	private float lastMonstersWidht;
	/**
	 * Last pause request received by setMonsterMovementPaused. It is fed back in by
	 * startMonsterMovement, so a monster spawned while the game is paused stays still.
	 */
	private boolean stopMonster;
	/**
	 * While true, setMonsterMovementPaused(false) records the unpause but neither resumes the
	 * mover nor restarts the spawn timer. Only setMonsterMovementLocked(false) clears it.
	 */
	private boolean movementLocked;

	//MonsterFormation
	private MonsterFormation monsterFormation;
	/**
	 * Each grid has one row per lane and one column per slot along that lane, with 1 marking a
	 * monster cell. The number of 1 cells matches the amount addTarget adds to targetCounter: here
	 * 1+2+3+4+3+2+1 = 16, the same as the +16 for formation id 8.
	 */
	int[][] filledVFormation = new int[][] 
			{{0,0,0,1}, 	//Lane 1
				{0,0,1,1}, 	//Lane 2
				{0,1,1,1}, 	//Lane 3
				{1,1,1,1}, 	//Lane 4
				{0,1,1,1}, 	//Lane 5
				{0,0,1,1},	//Lane 6
				{0,0,0,1}};	//Lane 7
	
	/**
	 * Formation id 2: a single cell in each of the seven lanes, seven monsters in total.
	 */
	int[][] vFormation = new int[][] 
	{{0,0,0,1}, 	//Lane 1
		{0,0,1,0}, 	//Lane 2
		{0,1,0,0}, 	//Lane 3
		{1,0,0,0}, 	//Lane 4
		{0,1,0,0}, 	//Lane 5
		{0,0,1,0},	//Lane 6
		{0,0,0,1}};	//Lane 7
	int[][] formation_I = new int[][] 
	{{1,0,0,0}, 	//Lane 1
		{1,0,0,0}, 	//Lane 2
		{1,0,0,0}, 	//Lane 3
		{1,0,0,0}, 	//Lane 4
		{1,0,0,0}, 	//Lane 5
		{1,0,0,0},	//Lane 6
		{1,0,0,0}};	//Lane 7
	int[][] formation_I_small = new int[][] 
	{{0,0,0,0}, 	//Lane 1
		{0,0,0,0}, 	//Lane 2
		{1,0,0,0}, 	//Lane 3
		{1,0,0,0}, 	//Lane 4
		{1,0,0,0}, 	//Lane 5
		{0,0,0,0},	//Lane 6
		{0,0,0,0}};	//Lane 7
	int[][] formation_II = new int[][] 
	{{1,1,0,0}, 	//Lane 1
		{1,1,0,0}, 	//Lane 2
		{1,1,0,0}, 	//Lane 3
		{1,1,0,0}, 	//Lane 4
		{1,1,0,0}, 	//Lane 5
		{1,1,0,0},	//Lane 6
		{1,1,0,0}};	//Lane 7
	
	int[][] formation_III = new int[][] 
	{{1,1,1,0}, 	//Lane 1
		{1,1,1,0}, 	//Lane 2
		{1,1,1,0}, 	//Lane 3
		{1,1,1,0}, 	//Lane 4
		{1,1,1,0}, 	//Lane 5
		{1,1,1,0},	//Lane 6
		{1,1,1,0}};	//Lane 7
	
	/**
	 * Rows may be longer than four columns. Here lane 4 alone holds a line of seven monsters,
	 * formation id 6.
	 */
	int[][] formation_minus = new int[][] 
	{{0,0,0,0,0,0,0}, 	//Lane 1
		{0,0,0,0,0,0,0}, 	//Lane 2
		{0,0,0,0,0,0,0}, 	//Lane 3
		{1,1,1,1,1,1,1}, 	//Lane 4
		{0,0,0,0,0,0,0}, 	//Lane 5
		{0,0,0,0,0,0,0},	//Lane 6
		{0,0,0,0,0,0,0}};	//Lane 7
	
	int[][] formation_minus_small = new int[][] 
	{{0,0,0,0}, 	//Lane 1
		{0,0,0,0}, 	//Lane 2
		{0,0,0,0}, 	//Lane 3
		{1,1,1,0}, 	//Lane 4
		{0,0,0,0}, 	//Lane 5
		{0,0,0,0},	//Lane 6
		{0,0,0,0}};	//Lane 7
	
	/**
	 * Formation id 5: three full rows plus the last column of the other four lanes, 4+1+1+4+1+1+4
	 * = 16 cells.
	 */
	int[][] formation_3 = new int[][] 
	{{1,1,1,1}, 	//Lane 1
		{0,0,0,1}, 	//Lane 2
		{0,0,0,1}, 	//Lane 3
		{1,1,1,1}, 	//Lane 4
		{0,0,0,1}, 	//Lane 5
		{0,0,0,1},	//Lane 6
		{1,1,1,1}};	//Lane 7
	
	int[][] formation_triple_minus = new int[][] 
	{{0,0,0,0,0,0,0}, 	//Lane 1
		{0,0,0,0,0,0,0}, 	//Lane 2
		{1,1,1,1,1,1,1}, 	//Lane 3
		{1,1,1,1,1,1,1}, 	//Lane 4
		{1,1,1,1,1,1,1}, 	//Lane 5
		{0,0,0,0,0,0,0},	//Lane 6
		{0,0,0,0,0,0,0}};	//Lane 7
	
	/**
	 * Formation id 11 has a single cell in lane 4. addTarget counts it as one monster and forces
	 * monster id 19 for it.
	 */
	int[][] formation_beschwoerer = new int[][] 
	{{0,0,0,0}, 	//Lane 1
		{0,0,0,0}, 	//Lane 2
		{0,0,0,0}, 	//Lane 3
		{1,0,0,0}, 	//Lane 4
		{0,0,0,0}, 	//Lane 5
		{0,0,0,0},	//Lane 6
		{0,0,0,0}};	//Lane 7
	
	//MonsterFormation ende
	private MonsterShootManager monsterShootManager;
	
	/**
	 * The order matters here. lane has to exist before MonsterFormation is given it, and
	 * monsterLayer is not created in the constructor, so createSprites must be called before any
	 * spawn method runs its runnable.
	 */
	public MonsterManager(App app, BitmapTextureAtlas mBitmapTextureAtlas, Stage stage, MonsterShootManager mMonsterShootManager) {
		this.app = app;
		this.mBitmapTextureAtlas = mBitmapTextureAtlas;
		this.stage = stage;
		this.monsterShootManager = mMonsterShootManager;
		lane = new Lane(numberOfLanes,app);
		createResources();
		this.targetList = new LinkedList<Monster>();
		this.targetsToBeAdded = new LinkedList<Monster>();
		random = new Random();
		monsterFormation = new MonsterFormation(this,lane);
		targetPicker = new PuckiPicker();
		monsterPool = new MonsterPool(app,stage);
		checkIfRivaleWillAppear();
	}
	
	/**
	 * Sets the flag that isRivaleAppearing reports. It is decided once per manager, during
	 * construction.
	 */
	private void checkIfRivaleWillAppear() {
		rivaleAppearingThisTurn = random.nextBoolean();
		rivaleAppearingThisTurn = true;

	}

	

	/**
	 * Only copies region references that the app's resource manager already holds. Nothing is
	 * loaded here.
	 */
	public void createResources(){
		mPlayerTextureRegion = app.getResourceManager().mPlayerTextureRegion;
		cowSpriteTextureRegion = app.getResourceManager().cowSpriteTextureRegion;
		snailSpriteTextureRegion = app.getResourceManager().snailSpriteTextureRegion;
		summonMonsterSpriteTextureRegion = app.getResourceManager().summonMonsterSpriteTextureRegion;
		summonMonsterAuraTextureRegion = app.getResourceManager().summonMonsterAuraTextureRegion;
		faustMonsterTextureRegion = app.getResourceManager().faustMonsterTextureRegion;
		rammMonsterTextureRegion = app.getResourceManager().rammMonsterTextureRegion;
		zungenMonsterTextureRegion = app.getResourceManager().zungenMonsterTextureRegion;
		blobTextureRegion = app.getResourceManager().blobTextureRegion;
		witchTextureRegion = app.getResourceManager().witchTextureRegion;
		relaxoGengarTextureRegion = app.getResourceManager().relaxoGengarTextureRegion;
		fuchsMonsterTextureRegion = app.getResourceManager().fuchsMonsterTextureRegion;
		dickBauchMonsterTextureRegion = app.getResourceManager().dickBaumMonsterTextureRegion;
		raupeTextureRegion = app.getResourceManager().raupeTextureRegion;
		explosionsMonsterTextureRegion = app.getResourceManager().explosionsMonsterTextureRegion;
		explosionTextureRegion = app.getResourceManager().explosionTextureRegion;
	}
	
	/**
	 * The parameter named stage is a Scene and shadows the Stage field. The new monster layer is
	 * attached to this scene, and the player sprite goes on playerLayer.
	 */
	public void createSprites(Scene stage, Entity playerLayer){
		
		monsterLayer = new Entity();
		stage.attachChild(monsterLayer);
		
		createPlayer(playerLayer);
		
	}
	
	/**
	 * Replaces auraSprite on every call. animateAura relies on this having run first, otherwise it
	 * dereferences null.
	 */
	private void createAura(int id){
		if (id == 3){
		auraSprite = new AnimatedSprite(0, 0, summonMonsterAuraTextureRegion, app.getVbom());
		}
		else{
			auraSprite = new AnimatedSprite(0, 0, summonMonsterAuraTextureRegion, app.getVbom());
		}
	}
	
	
	private void animateAura(){
		// Four frames of 110 ms play the tile sequence 0,1,2,1 in a loop, so one full cycle takes
		// 440 ms.
		auraSprite.animate(new long[]{110,110,110,110},new int[]{0,1,2,1},true);
	}
	
	
	
	private void createPlayer(Entity playerLayer){
		float playerLastX = mPlayerTextureRegion.getWidth()/2;
		float playerLastY = (int)((app.getCamera().getHeight() - mPlayerTextureRegion.getHeight()) / 2);
		
		// The player always appears at the fixed position (10, 120), whatever the camera size.
		playerSprite = new AnimatedSprite(10, 120, mPlayerTextureRegion, app.getVbom());
		playerLayer.attachChild(playerSprite);
		// AndEngine applies z-index ordering only when the parent's children are sorted.
		playerSprite.setZIndex(100);
	}
	
	/**
	 * The rivale is built at y -1000, far outside the view. Attaching it and adding it to
	 * targetList happen later on the update thread, so getRivale already returns it before it is
	 * in the target list.
	 */
	public void createRivale(final GameManagerScene2 gameScene, final boolean havingGuard) {
		
		rivale = new Rivale(10, -1000, app.getResourceManager().rivaleTextureRegion, app.getVbom(), 0, app, stage,gameScene,havingGuard,this);
		rivale.setCullingEnabled(true);
		
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				monsterLayer.attachChild(rivale);
				if (rivale!=null){
					targetList.add(rivale);
		}
				
			}
		});
	}
	
	
	/**
	 * Unlike the spawn methods, this appends on the caller's thread straight away instead of
	 * posting to the update thread.
	 */
	public void addGuardToTargetList(Monster addMonster){
		targetList.add(addMonster);
	}
	
	
	/**
	 * Each call makes its own bilinear atlas of sizeX by sizeY, slices the asset from its top-left
	 * corner into tiles, and loads the atlas once the region has been defined. The atlas has to be
	 * big enough for the whole asset image.
	 */
	private TiledTextureRegion createTextureRegion(int sizeX, int sizeY, int rowNumber, int colNumber, String filePath) {

		BitmapTextureAtlas animatedSpriteTextureAtlas = new BitmapTextureAtlas(
				app.getBaseGameActivity().getTextureManager(), sizeX, sizeY,
				TextureOptions.BILINEAR);
		TiledTextureRegion animatedSpriteTextureRegion = BitmapTextureAtlasTextureRegionFactory
				 .createTiledFromAsset(animatedSpriteTextureAtlas,
				app.getBaseGameActivity(), filePath, 0, 0,
				rowNumber, colNumber);
		animatedSpriteTextureAtlas.load();
		return animatedSpriteTextureRegion;
	}
	
	/**
	 * Maps a picker formation id to its grid. Id 1 never reaches this method because addTarget
	 * spawns such monsters one at a time, and any unlisted id falls back to the triple minus grid.
	 * For example, id 7 picks formation_minus_small: three monsters in lane 4.
	 */
	public void summonMonsterFormation(int formationId, int monsterId, float startX){
		int[][] formationToFollow = null;
		switch (formationId){
		case 2:
			formationToFollow = vFormation;
			break;
		case 3:
			formationToFollow = formation_I;
			break;
		case 4:
			formationToFollow = formation_I_small;
			break;
		case 5:
			formationToFollow = formation_3;
			break;
		case 6:
			formationToFollow = formation_minus;
			break;
		case 7:
			formationToFollow = formation_minus_small;
			break;
		case 8:
			formationToFollow = filledVFormation;
			break;
		case 9:
			formationToFollow = formation_II;
			break;
		case 10:
			formationToFollow = formation_triple_minus;
			break;
		case 11:
			formationToFollow = formation_beschwoerer;
			break;
		default:
			formationToFollow = formation_triple_minus;
		}
			
			
			monsterFormation.createMonsterFormationFromArray(formationToFollow,monsterId, startX);	
		}

	/**
	 * synchronized only guards the posting of the runnable, because the actual work runs later on
	 * the update thread.
	 */
	public synchronized void startMonsterCreation(final int spawningXCoordinate, final int spawningYCoordinate,
			final int monsterType) {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				

		createMonster(spawningXCoordinate,spawningYCoordinate,monsterType);
		// Pooled monsters can still be attached from an earlier use. AndEngine throws if an entity
		// that already has a parent is attached again, which is what this check prevents.
		if (!monster.hasParent()){
			monsterLayer.attachChild(monster);
		}
		// The monster is registered with the shared mover before its walk starts, and that
		// registration also reapplies the current pause state.
		startMonsterMovement(monster);
		monster.moveMonster(monster.getPathForWalking(), monster.getSpeed(), 0);
		targetList.add(monster);
			}});
		
	}

	/**
	 * Always records the request, but with no mover yet nothing else happens. Pausing stops the
	 * mover and the spawn timer. Unpausing restarts both only when not locked. For example, with
	 * movementLocked true, a call with false clears stopMonster but leaves the monsters frozen.
	 * The out string is used only for the log line.
	 */
	public void setMonsterMovementPaused(boolean pause, String out) {
		Log.d("Stoppy","setMonsterMovementPaused = " +pause +" who: " +out);
		stopMonster = pause;
		if (monsterMover != null){
			if (pause){
				monsterMover.stop();
				unregisterSpawnTimerHandler();
			}
			else if (!movementLocked){
				monsterMover.resume();
				createSpawnTimeHandler();
			}
				
		}
		
	}
	
	/**
	 * The lock flag is set before delegating, so that setMonsterMovementPaused sees the new lock
	 * state when deciding whether to resume.
	 */
	public void setMonsterMovementLocked(boolean pause , String out){
		movementLocked = pause;
		setMonsterMovementPaused(pause,out);
	}
	
	
	/**
	 * Lazily creates a single mover and registers it with the engine once. When nothing is paused,
	 * the call below resumes the mover and re-registers the spawn timer on each spawn.
	 */
	private void startMonsterMovement(Monster mMonster){
		if (monsterMover == null){
			monsterMover = new LowResMoveModifierHandler();
			app.getEngine().registerUpdateHandler(monsterMover);
		}
		
		monsterMover.addMoveable(mMonster);
		setMonsterMovementPaused(movementLocked || stopMonster, "Starting method of MonsterManager");
	}
	
	
	/**
	 * Drops the mover. The next spawn builds a fresh one, and monsters added to the dropped mover
	 * are no longer updated by it.
	 */
	public void stopMonsterMovement(){
		
		if (monsterMover != null){
			app.getEngine().unregisterUpdateHandler(monsterMover);
			monsterMover = null;
		}
		
	}
	
	
	/**
	 * Boss parts are built new rather than taken from MonsterPool. They are never handed to the
	 * shared mover, so their motion is not controlled by setMonsterMovementPaused through that
	 * mover. startAttack receives the defender and this manager.
	 */
	public void createEndgegnerHand(final int spawningXCoordinate, final int spawningYCoordinate, final DefendingObject animatedThalia) {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				EndgegnerHand monster = new EndgegnerHand(spawningXCoordinate,spawningYCoordinate,app.getResourceManager().endgegnerHandTextureRegion, app.getVbom(), -1000,app,stage);
				monster.setCurrentTileIndex(0);
				monsterLayer.attachChild(monster);
				monster.startAttack(animatedThalia,MonsterManager.this);
				targetList.add(monster);
			}});
				
	}
	
	public void createEndgegnerFuss(final int spawningXCoordinate, final int spawningYCoordinate, final DefendingObject animatedThalia) {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				EndgegnerFuss monster = new EndgegnerFuss(spawningXCoordinate,spawningYCoordinate,app.getResourceManager().endgegnerFussTextureRegion, app.getVbom(), -1000,app,stage);
				monsterLayer.attachChild(monster);
				monster.startAttack(animatedThalia,MonsterManager.this);
				targetList.add(monster);
			}});
				
	}
	
	/**
	 * Same pattern as createEndgegnerHand, using the head texture region.
	 */
	public void createEndgegnerKopf(final int spawningXCoordinate, final int spawningYCoordinate, final DefendingObject animatedThalia) {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {

				EndgegnerKopf monster = new EndgegnerKopf(spawningXCoordinate,spawningYCoordinate,app.getResourceManager().endgegnerKopfTextureRegion, app.getVbom(), -1000,app,stage);
				monsterLayer.attachChild(monster);
				monster.startAttack(animatedThalia,MonsterManager.this);
				targetList.add(monster);
			}});
				
	}

/**
 * Spawns all three boss parts together at one point and adds each one to targetList.
 */
public synchronized void createMonsterForTest(final int spawningXCoordinate, final int spawningYCoordinate, final DefendingObject animatedThalia) {
	app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
		
		@Override
		public void run() {
			// the passed x coordinate is ignored; the test bosses spawn at the middle of the screen
			int spawningXCoordinate = (int) app.getCamera().getWidth()/2;
			
			EndgegnerHand monster = new EndgegnerHand(spawningXCoordinate,spawningYCoordinate,app.getResourceManager().endgegnerHandTextureRegion, app.getVbom(), -1000,app,stage);
			monster.setCurrentTileIndex(0);
			monsterLayer.attachChild(monster);
			monster.startAttack(animatedThalia,MonsterManager.this);
			targetList.add(monster);
			
			
			EndgegnerKopf monster2 = new EndgegnerKopf(spawningXCoordinate,spawningYCoordinate,app.getResourceManager().endgegnerKopfTextureRegion, app.getVbom(), -1000,app,stage);
			monsterLayer.attachChild(monster2);
			monster2.startAttack(animatedThalia,MonsterManager.this);
			targetList.add(monster2);
			
			EndgegnerFuss monster3 = new EndgegnerFuss(spawningXCoordinate,spawningYCoordinate,app.getResourceManager().endgegnerFussTextureRegion, app.getVbom(), -1000,app,stage);
			monsterLayer.attachChild(monster3);
			monster3.startAttack(animatedThalia,MonsterManager.this);
			targetList.add(monster3);
		}});

}

	

	/**
	 * Ids 12 to 24 each take a monster from its own pool getter, set its position and mark it in
	 * use. Any other id skips the switch and repositions whatever monster was created last; before
	 * the first creation that field is null and getWidth throws.
	 */
	public Monster createMonster(int spawningXCoordinate, int spawningYCoordinate,int monsterId) {
	
	switch (monsterId){
	case 12:
		monster = monsterPool.getBlobMonster();
		monster.setPosition(spawningXCoordinate, spawningYCoordinate);
		monster.setInUse(true);
		
		break;
		case 13:
			monster = monsterPool.getZungenMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;

		case 14:
			monster = monsterPool.getFoxMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;			
		case 15:
			monster = monsterPool.getExplosionsMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 16:
			monster = monsterPool.getWitchMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 17:
			monster = monsterPool.getDickBauchMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 18:
			monster = monsterPool.getRaupenMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 19:
			monster = monsterPool.getBeschwoererMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 20:
			monster = monsterPool.getHornMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 21:
			monster = monsterPool.getRelaxoGengarMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 22:
			monster = monsterPool.getFaustMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 23:
			monster = monsterPool.getPropellerMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
			
		case 24:
			monster = monsterPool.getVogelMonster();
			monster.setPosition(spawningXCoordinate, spawningYCoordinate);
			monster.setInUse(true);
			break;
	}
	// Records the width for getLastMonstersWidht, so it always reflects the latest monster
	// created.
	setLastMonstersWidth(monster.getWidth());
	// Shifts the position back by the monster's own additions. For example, a spawn x of 800 with
	// an XAddition of 20 gives a final x of 780.
	monster.setPosition(monster.getX()- monster.getXAddition(), monster.getY()- monster.getYAddition());
	return monster;
	}
	
	
	
	private void setLastMonstersWidth(float monsterWidth){
		this.lastMonstersWidht = monsterWidth;
	}
	
	public float getLastMonstersWidht(){
		return this.lastMonstersWidht;
	}

	/**
	 * Returns the live list, not a copy. Changes a caller makes show up here, and entries are
	 * appended on the update thread.
	 */
	public LinkedList<Monster> getTargetList(){
		return targetList;
	}
	
	
	public void setTargetList(LinkedList<Monster> newTargetList){
		this.targetList = newTargetList;
	}
	
	public Sprite getPlayerSprite(){
		return playerSprite;
	}
	
	/**
	 * Detaches every child of the monster layer but leaves targetList and the mover untouched.
	 */
	public void removeMonster(){
		monsterLayer.detachChildren();
	}
	
	public Entity getMonsterLayer(){
		return monsterLayer;
	}
	
	public ProjectilesPool getProjectilesPool(){
		return projectilesPool;
	}
	
	
	
	/**
	 * Restarts each monster's walk along its own path at its own speed.
	 */
	public void moveCollidedMonsters(LinkedList<Monster> mMonsterList){
		for(Monster monster : mMonsterList){
			monster.moveMonster(monster.getPathForWalking(), monster.getSpeed(), 0);
		}
	}
	
	/**
	 * Picks the spawn delay in seconds from the stage number. Stages up to 2 give 2, 3 to 40 give
	 * 3, 41 to 60 give 4, 61 to 100 give 6, and above 100 give 8; for example, stage 50 gives 4
	 * seconds.
	 */
	public void createSpawnTimeHandler(){
		float mEffectSpawnDelay = 2;
		if (stage.getCurrentStage()>2 && stage.getCurrentStage()<=40){
			mEffectSpawnDelay = 3;
		}
		else if(stage.getCurrentStage()>40 && stage.getCurrentStage()<=60){
			mEffectSpawnDelay = 4;
		}
		else if(stage.getCurrentStage()>60 && stage.getCurrentStage()<=100){
			mEffectSpawnDelay = 6;
		}
		else if(stage.getCurrentStage()>100){
			mEffectSpawnDelay = 8;
		}
		
		// The delay is fixed when the handler is first built. Later calls only unregister and
		// re-register the same handler, so the interval of the first call stays in effect.
		if (spawnTimerHandler == null){
			spawnTimerHandler = new TimerHandler(mEffectSpawnDelay,
					true, new ITimerCallback()
					{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
						{
					
					// The timer keeps firing after the quota is reached but adds nothing more. One
					// formation can push the counter past the quota: with a quota of 20 and a
					// counter at 10, a triple minus formation ends at 31.
					if(targetCounter < stage.getAnzahlMonster()){
					addTarget();
					}
				}
					});
		}else
		{
		app.getEngine().unregisterUpdateHandler(spawnTimerHandler);
		}
		app.getEngine().registerUpdateHandler(spawnTimerHandler);
		
	}
	
	public void unregisterSpawnTimerHandler(){
		app.getEngine().unregisterUpdateHandler(spawnTimerHandler);
	}
	
	public void addTarget() {
		
		// The picker chooses both the monster id and the formation id from the current stage
		// number.
		PickedMonsterInformationResult gewaehlteZusammenstellung = targetPicker.startPicking(stage.getCurrentStage());
		
		
		// Formation id 1 means a single monster. It counts as one toward the quota and starts at
		// the spawning point of a random lane from 0 to 6.
		if (gewaehlteZusammenstellung.getPickedFormationId()==1){
			targetCounter++;
			int runwayCoordinate;
			int spawningXCoordinate;
			int spawningYCoordinate;
			runwayCoordinate = random.nextInt(numberOfLanes);
			spawningXCoordinate = lane.getSpawningPoint(runwayCoordinate).x;
			spawningYCoordinate = lane.getSpawningPoint(runwayCoordinate).y;
			int monsterType = gewaehlteZusammenstellung.getPickedMonsterId();
			startMonsterCreation(spawningXCoordinate, spawningYCoordinate, monsterType);
			
			
		}
		else{
			int monsterType = gewaehlteZusammenstellung.getPickedMonsterId();
			
			// In formations, monster id 19 is swapped for 16. Only formation id 11 sets 19 again
			// below, so in a grid that monster appears solely in its own formation.
			if (monsterType == 19){
				monsterType = 16;
			}
			
			int formationType = gewaehlteZusammenstellung.getPickedFormationId();
			// Formations start 10 pixels past the camera's width.
			float spawningXCoordinate = app.getCamera().getWidth() + 10;
			
			// Monsterzaehler passen die Anzahl an Monster ausspucken
			if (formationType == 4 || formationType == 7){
				// These increments equal the number of 1 cells in the grids chosen in
				// summonMonsterFormation. Ids 4 and 7 have 3 cells, ids 2, 3 and 6 have 7, ids 5
				// and 8 have 16, and id 9 has 14.
				this.targetCounter = targetCounter + 3;
			}
			else if (formationType == 3 || formationType == 6 || formationType == 2){
				this.targetCounter = targetCounter + 7;
			}
			
			else if (formationType == 5 || formationType == 8 ){
				this.targetCounter = targetCounter + 16;
			}
			
			else if (formationType == 9){
				this.targetCounter = targetCounter + 14;
			}
			else if (formationType == 11){
				monsterType = 19;
				targetCounter++;
			}
			else {
				// formation_triple_minus (id 10 and any other id) holds 3 full rows of 7, so 21.
				this.targetCounter = targetCounter + 21;
			}
			
			
			summonMonsterFormation(formationType, monsterType, spawningXCoordinate);
		}

	}
	
	/**
	 * Lets the spawn timer add monsters again, for example when a new stage starts.
	 */
	public void resetTargetCounter(){
		this.targetCounter = 0;
	}
	
	public MonsterShootManager getMonsterShootManager() {
		return monsterShootManager;
	}
	
	public Lane getLane(){
		return this.lane;
	}

	public Rivale getRivale() {
		return rivale;
	}

	/**
	 * Reports the flag decided in checkIfRivaleWillAppear during construction.
	 */
	public boolean isRivaleAppearing() {
		return rivaleAppearingThisTurn;
	}

}
