/*
 * Defines an animated sprite used as a shot, carrying an id, a damage value, a pool flag and a
 * flag for whether it may still deal damage. It checks hits against a monster by comparing
 * axis-aligned bounding boxes built from both objects' positions and sizes. Owners such as
 * ShootManager take it from a list when inUse is false, mark it busy while it flies, and release
 * it afterwards. The stored from/to coordinates and rotation angle are plain data for callers and
 * do not move or turn the sprite themselves.
 */
package com.caldaro.nightmaredefender.z.shooting;

import android.graphics.Rect;

import com.caldaro.nightmaredefender.z.monster.Monster;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Projectile extends AnimatedSprite {
	
	public static final int ID_BALL = 1;
	public static final int ID_ARROW = 2;
	
	/**
	 * Pool marker: a projectile whose flag is false may be handed out again by the owning list.
	 */
	private boolean inUse = false;
	Rect collisionRectangle;
	/**
	 * Set true when the projectile is fired and cleared when its path ends, so one shot does not
	 * keep hitting.
	 */
	private boolean damageDoingAble = false;
	protected int id;
	private int damage;
	public int fromX;
	public int fromY;
	public int toX;
	public int toY;
	public int currentX;
	
	/**
	 * Kept separately from the sprite's own rotation; setRotationWinkel only records the angle and
	 * does not turn the sprite.
	 */
	private float rotation = 0;
	
	private float recoilPower = 5.0f;

	public Projectile(int id, float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.id = id;
		this.damage = 1;
		
	}

	/**
	 * Disables damage and parks the sprite at (-100, -100), outside the visible area.
	 */
	public void onPathFinished() {
		setDamageDoingAble(false);
		setPosition(-100, -100);

	}

	public void setFromToInformation(final int pFromX, final int pFromY,
			final int pToX, final int pToY) {
		this.fromX = pFromX;
		this.fromY = pFromY;
		this.toX = pToX;
		this.toY = pToY;
		// The progress counter restarts at 0 for each new from/to pair.
		this.currentX = 0;
	}

	/**
	 * Despite their names, the w and h values are the right and bottom edge coordinates, which is
	 * what intersects expects.
	 */
	public boolean collides(Monster monster) {
		boolean collision = false;
		int obj1x = (int) monster.getCalculatedX(); 
		int obj1w = (int)( monster.getCalculatedX() + monster.getCalculatedWidth()); 
		int obj1y = (int) monster.getCalculatedY(); 
		int obj1h = (int) (monster.getCalculatedY() + monster.getCalculatedHeight()); 
		int obj2x = (int) getX(); 
		int obj2w = (int) (getX() + getWidth());
		int obj2y =(int) getY(); 
		int obj2h = (int) (getY() + getHeight()); 
		
		collision = intersects(obj1x, obj1w, obj1y, obj1h, obj2x, obj2w, obj2y, obj2h);
	
		
		
		return collision;
	}

	/**
	 * Strict comparisons mean boxes that only touch do not count: boxes spanning x 0..10 and
	 * 10..20 give 10 < 10, which is false, so no hit.
	 */
	public static boolean intersects(int obj1x, int obj1w, int obj1y, int obj1h,
			int obj2x, int obj2w, int obj2y, int obj2h) {
		return (obj1x < obj2w && obj2x < obj1w && obj1y < obj2h && obj2y < obj1h);
	}
	
	/*
	 * Getter and Setter
	 */


	public boolean isDamageDoingAble() {
		return damageDoingAble;
	}


	public synchronized void setDamageDoingAble(boolean damageDoingAble) {
		this.damageDoingAble = damageDoingAble;
	}

	public float getRecoilPower() {
		return recoilPower;
	}

	public void setRecoilPower(float recoilPower) {
		this.recoilPower = recoilPower;
	}
	
	public int getDamage() {
		return damage;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	public void setRotationWinkel(float rot) {
		this.rotation = rot;
	}
	public float getRotationWinkel() {
		return this.rotation;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public int getId() {
		return id;
	}

	
	

}
