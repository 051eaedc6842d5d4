/*
 * Keeps one list per monster kind and hands out monsters for reuse instead of building new ones
 * each time. Every getter returns the first monster in its list that is not in use. If none is
 * free, it builds exactly one new monster, appends it and takes it from the list end. Either way
 * it enables culling and marks the monster in use before returning it. Lists only grow: a monster
 * becomes available again only when its in-use flag is cleared outside this class. Texture regions
 * are read once in the constructor, and every generator depends on them.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.Stage;

import java.util.LinkedList;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MonsterPool {
	/**
	 * Regions are copied from the resource manager and each is handed to one monster class. The
	 * ramm region feeds HornMonster, the fuchs region feeds FuchsMonster and the summon region
	 * feeds SummonMonster.
	 */
	private TiledTextureRegion fuchsMonsterTextureRegion,faustMonsterTextureRegion, rammMonsterTextureRegion,
			zungenMonsterTextureRegion, blobTextureRegion, explosionsMonsterTextureRegion, witchTextureRegion;
	private TiledTextureRegion relaxoGengarTextureRegion;
	private TiledTextureRegion dickBauchMonsterTextureRegion;
	private TiledTextureRegion raupeTextureRegion;
	private TiledTextureRegion summonMonsterSpriteTextureRegion;
	/**
	 * Passed only to ExplosionsMonster, as its extra constructor argument.
	 */
	private TiledTextureRegion explosionTextureRegion;
	private TiledTextureRegion propellerMonsterTextureRegion;
	private TiledTextureRegion vogelMonsterTextureRegion;
	/**
	 * One list per kind. A monster stays in its list for the pool's lifetime, and isInUse decides
	 * whether a getter may hand it out again.
	 */
	private LinkedList<Monster> hornMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> raupenMonsterList = new LinkedList<Monster>();
	/**
	 * Holds SummonMonster instances.
	 */
	private LinkedList<Monster> beschwoererMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> faustMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> zungenMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> blobMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> explosionsMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> witchMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> relaxoGengarMonsterList = new LinkedList<Monster>();
	/**
	 * Holds FuchsMonster instances.
	 */
	private LinkedList<Monster> foxMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> dickBauchMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> propellerMonsterList = new LinkedList<Monster>();
	private LinkedList<Monster> vogelMonsterList = new LinkedList<Monster>();
	/**
	 * Source of the resource manager, the vertex buffer object manager and the camera width used
	 * when building monsters.
	 */
	private App app;
	private Stage stage;

	/**
	 * MonsterPool, die bereits erzeugte Monster verwaltet.
	 * 
	 * @param app
	 * @param stage
	 */
	public MonsterPool(App app, Stage stage) {
		this.app = app;
		this.stage = stage;
		// Must run before any generator, which would otherwise pass null regions to the monster
		// constructors.
		createRessources();
	}

	/**
	 * Holt die TextureRegions der Monster aus dem
	 * Ressourcenmanager
	 */
	private void createRessources() {
		// Each resource manager field is read once. Changes made to the resource manager later do
		// not reach regions already cached here.
		faustMonsterTextureRegion = app.getResourceManager().faustMonsterTextureRegion;
		rammMonsterTextureRegion = app.getResourceManager().rammMonsterTextureRegion;
		zungenMonsterTextureRegion = app.getResourceManager().zungenMonsterTextureRegion;
		blobTextureRegion = app.getResourceManager().blobTextureRegion;
		witchTextureRegion = app.getResourceManager().witchTextureRegion;
		relaxoGengarTextureRegion = app.getResourceManager().relaxoGengarTextureRegion;
		fuchsMonsterTextureRegion = app.getResourceManager().fuchsMonsterTextureRegion;
		// Reads the resource manager field under its own name dickBaumMonsterTextureRegion.
		dickBauchMonsterTextureRegion = app.getResourceManager().dickBaumMonsterTextureRegion;
		raupeTextureRegion = app.getResourceManager().raupeTextureRegion;
		explosionsMonsterTextureRegion = app.getResourceManager().explosionsMonsterTextureRegion;
		summonMonsterSpriteTextureRegion = app.getResourceManager().summonMonsterSpriteTextureRegion;
		explosionTextureRegion = app.getResourceManager().explosionTextureRegion;
		propellerMonsterTextureRegion = app.getResourceManager().propellerMonsterTextureRegion;
		vogelMonsterTextureRegion = app.getResourceManager().vogelMonsterTextureRegion;
	}

	/**
	 * 
	 * @return HornMonster
	 */
	public synchronized Monster getHornMonster() {
		// Linear scan in insertion order, so the oldest free monster is reused first.
		Monster returnMonster = null;
		for (Monster monster : hornMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		// Nothing is free. Example: with 3 horn monsters all in use, one more is built, the list
		// grows to 4 and the new last element is returned.
		if (returnMonster == null) {
			generateHornMonster(1);
			returnMonster = hornMonsterList.getLast();
		}
		// Applied to reused and newly built monsters alike. Setting in-use here keeps the next
		// call from returning the same monster.
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return RaupenMonster
	 */
	public synchronized Monster getRaupenMonster() {
		// Same search-then-grow steps as the horn getter, over the caterpillar list.
		Monster returnMonster = null;
		for (Monster monster : raupenMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateRaupenMonster(1);
			returnMonster = raupenMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return BeschwoererMonster
	 */
	public synchronized Monster getBeschwoererMonster() {
		// Hands out SummonMonster instances through the same free-first, then-build-one steps.
		Monster returnMonster = null;
		for (Monster monster : beschwoererMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateBeschwoererMonster(1);
			returnMonster = beschwoererMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return FaustMonster
	 */
	public synchronized Monster getFaustMonster() {
		// Same reuse-or-build steps over the faust list.
		Monster returnMonster = null;
		for (Monster monster : faustMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateFaustMonster(1);
			returnMonster = faustMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return ZungenMonster
	 */
	public synchronized Monster getZungenMonster() {
		// Same reuse-or-build steps over the zungen list.
		Monster returnMonster = null;
		for (Monster monster : zungenMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateZungenMonster(1);
			returnMonster = zungenMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return BlobMonster
	 */
	public synchronized Monster getBlobMonster() {
		// Same reuse-or-build steps, and the monsters are of class Blob.
		Monster returnMonster = null;
		for (Monster monster : blobMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateBlobMonster(1);
			returnMonster = blobMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return ExplosionsMonster
	 */
	public synchronized Monster getExplosionsMonster() {
		// Same reuse-or-build steps. Newly built monsters also receive the explosion region.
		Monster returnMonster = null;
		for (Monster monster : explosionsMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateExplosionsMonster(1);
			returnMonster = explosionsMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * Same reuse-or-build steps, yielding Witch monsters.
	 */
	public synchronized Monster getWitchMonster() {
		Monster returnMonster = null;
		for (Monster monster : witchMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateWitchMonster(1);
			returnMonster = witchMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return RelaxoGengar Monster
	 */
	public synchronized Monster getRelaxoGengarMonster() {
		// Same reuse-or-build steps, yielding RelaxoGengar monsters.
		Monster returnMonster = null;
		for (Monster monster : relaxoGengarMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateRelaxoGengarMonster(1);
			returnMonster = relaxoGengarMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return FuchsMonster
	 */
	public synchronized Monster getFoxMonster() {
		// Same reuse-or-build steps, yielding FuchsMonster instances.
		Monster returnMonster = null;
		for (Monster monster : foxMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateFoxMonster(1);
			returnMonster = foxMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return DickBauchMonster
	 */
	public synchronized Monster getDickBauchMonster() {
		// Same reuse-or-build steps over the dickBauch list.
		Monster returnMonster = null;
		for (Monster monster : dickBauchMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateDickBauchMonster(1);
			returnMonster = dickBauchMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return PropellerMonster
	 */
	public Monster getPropellerMonster() {
		// Unlike the getters above it, this method and getVogelMonster are not declared
		// synchronized.
		Monster returnMonster = null;
		for (Monster monster : propellerMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generatePropellerMonster(1);
			returnMonster = propellerMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * 
	 * @return VogelMonster
	 */
	public Monster getVogelMonster() {
		Monster returnMonster = null;
		for (Monster monster : vogelMonsterList) {
			if (!monster.isInUse()) {
				returnMonster = monster;
				break;
			}
		}
		if (returnMonster == null) {
			generateVogelMonster(1);
			returnMonster = vogelMonsterList.getLast();
		}
		returnMonster.setCullingEnabled(true);
		returnMonster.setInUse(true);
		return returnMonster;
	}

	/**
	 * Erzeugt PropellerMonsters
	 * @param anzahl
	 */
	private void generatePropellerMonster(int anzahl) {
		// Builds anzahl monsters at (0, 0) with 0 as the fifth constructor argument. The getters
		// always pass 1.
		for (int i = 0; i < anzahl; i++) {
			Monster monster = new PropellerMonster(0, 0, this.propellerMonsterTextureRegion,
					app.getVbom(), 0, app, stage);
			this.propellerMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt VogelMonsters
	 * @param anzahl
	 */
	private void generateVogelMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			Monster monster = new VogelMonster(0, 0, this.vogelMonsterTextureRegion,
					app.getVbom(), 0, app, stage);
			this.vogelMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt HornMonster
	 * @param anzahl
	 */
	private void generateHornMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			// The fifth argument is a quarter of the camera width at build time. With a width of
			// 800 that is 200.
			Monster monster = new HornMonster(0, 0, this.rammMonsterTextureRegion,
					app.getVbom(), 0.25f * app.getCamera().getWidth(), app, stage);
			this.hornMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt RaupenMonster
	 * @param anzahl
	 */
	private void generateRaupenMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			// The fifth argument is half the camera width: 400 for a width of 800.
			Monster monster = new RaupenMonster(0, 0, this.raupeTextureRegion,
					app.getVbom(), 0.5f * app.getCamera().getWidth(), app, stage);
			this.raupenMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt BeschwoererMonster
	 * @param anzahl
	 */
	private void generateBeschwoererMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			// The fifth argument is 0.6 of the camera width: 480 for a width of 800.
			Monster monster = new SummonMonster(0, 0, this.summonMonsterSpriteTextureRegion,
					app.getVbom(), 0.6f * app.getCamera().getWidth(), app, stage);
			this.beschwoererMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt FaustMonster
	 * @param anzahl
	 */
	private void generateFaustMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			// Built with 0 as the fifth argument, like the fuchs, zungen, blob, explosion,
			// propeller and vogel monsters.
			Monster monster = new FaustMonster(0, 0, this.faustMonsterTextureRegion,
					app.getVbom(), 0, app, stage);
			this.faustMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt ZungenMonster
	 * @param anzahl
	 */
	private void generateZungenMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			Monster monster = new ZungenMonster(0, 0, this.zungenMonsterTextureRegion,
					app.getVbom(), 0, app, stage);
			this.zungenMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt BlobMonster
	 * @param anzahl
	 */
	private void generateBlobMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			Monster monster = new Blob(0, 0, this.blobTextureRegion,
					app.getVbom(), 0, app, stage);
			this.blobMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt explosionsMonster
	 * @param anzahl
	 */
	private void generateExplosionsMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			// The explosion region is inserted before stage, giving this constructor one more
			// parameter than the others.
			Monster monster = new ExplosionsMonster(0, 0, this.explosionsMonsterTextureRegion,
					app.getVbom(), 0, app, explosionTextureRegion, stage);
			this.explosionsMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt WitchMonster
	 * @param anzahl
	 */
	private void generateWitchMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			// Half the camera width, the same value used for Raupen and RelaxoGengar.
			Monster monster = new Witch(0, 0, this.witchTextureRegion,
					app.getVbom(), 0.5f * app.getCamera().getWidth(), app, stage);
			this.witchMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt RelaxoGengarMonster
	 * @param anzahl
	 */
	private void generateRelaxoGengarMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			Monster monster = new RelaxoGengar(0, 0, this.relaxoGengarTextureRegion,
					app.getVbom(), 0.5f * app.getCamera().getWidth(), app, stage);
			this.relaxoGengarMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt FuchsMonsters
	 * @param anzahl
	 */
	private void generateFoxMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			Monster monster = new FuchsMonster(0, 0, this.fuchsMonsterTextureRegion,
					app.getVbom(), 0, app, stage);
			this.foxMonsterList.add(monster);
		}
	}

	/**
	 * Erzeugt DickBauchMonster
	 * @param anzahl
	 */
	private void generateDickBauchMonster(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			// 0.35 of the camera width: 280 for a width of 800.
			Monster monster = new DickBauchMonster(0, 0, this.dickBauchMonsterTextureRegion,
					app.getVbom(), 0.35f * app.getCamera().getWidth(), app, stage);
			this.dickBauchMonsterList.add(monster);
		}
	}
}
