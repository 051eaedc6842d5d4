/*
 * Models one grid occupant with a row and column, a type code, a set of behaviour flags and a
 * linked sprite. Each object holds up to four direct neighbour links set from outside, and
 * sumUpNeighbourhood copies the non-null ones into the list that getNeighbours returns. The
 * edge-point methods walk those links to the last object in a direction and read that object's
 * sprite bounds, so sprites must be registered before they are called. Equality and hashing depend
 * only on row and column.
 */
package com.caldaro.nightmaredefender;

import java.util.LinkedList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

public class BlockingObject {

	private int column;
    private int row;
    
    /**
     * Protected so subclasses can set it directly; starts at 0 and is unrelated to
     * stateOfBlockingType.
     */
    protected int internalState = 0;
    private int age = 0;
    
    /**
     * Main sprite, set by registerSprite; it is null until then, and init and the edge-point
     * methods dereference it.
     */
    private BlockingSprite entity;

    /**
     * Direct neighbour links, null meaning none in that direction; changing them does not update
     * nachbarListe until sumUpNeighbourhood runs.
     */
    private BlockingObject nothernNeighbour;
    private BlockingObject easternNeighbour;
    private BlockingObject southernNeighbour;
    private BlockingObject westernNeighbour;
    
    /**
     * Extra sprites added through addAttendandSprite, kept apart from entity; getAttendandSprites
     * hands out this same list, so callers can change it.
     */
    private LinkedList<BlockingSprite> dazugehoerigeSprites = new LinkedList<BlockingSprite>();
    
    /**
     * Behaviour flags, all false by default; they are package-private, so subclasses such as Fence
     * set them directly.
     */
    boolean nonBlockingForPlayer = false;
    boolean carryable = false;
    boolean isCarried = false;
    boolean nonBlockingForEnemy = false;
    boolean destroyable = false;
    boolean upgradeable = false;
    boolean removeable = false;
    boolean harvestable = false;
    boolean mineable = false;
    boolean useable = false;
    boolean climbable = false;
    boolean relevantForProjectileCollision = false;
    
    private int stateOfBlockingType;
    private int blockingType;
    
    /**
     * Cache of the non-null neighbour links, rebuilt by sumUpNeighbourhood and emptied by
     * clearNeighbours.
     */
    private LinkedList<BlockingObject> nachbarListe;
    
    public BlockingObject(int blockingType) {
    	this.blockingType = blockingType;
    	
    	nachbarListe = new LinkedList<BlockingObject>();
    	
    }
    
    public void addAttendandSprite(BlockingSprite sprite) {
    	dazugehoerigeSprites.add(sprite);
    }
    
    public LinkedList<BlockingSprite> getAttendandSprites() {
    	return dazugehoerigeSprites;
    }

    public int getInternalState() {
		return internalState;
	}

	public void setInternalState(int internalState) {
		this.internalState = internalState;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public boolean isRelevantForProjectileCollision() {
		return relevantForProjectileCollision;
	}

	public void setRelevantForProjectileCollision(
			boolean relevantForProjectileCollision) {
		this.relevantForProjectileCollision = relevantForProjectileCollision;
	}

	public boolean isClimbable() {
		return climbable;
	}

	public void setClimbable(boolean climbable) {
		this.climbable = climbable;
	}

	public boolean isUseable() {
		return useable;
	}

	public void setUseable(boolean useable) {
		this.useable = useable;
	}

	public boolean isMineable() {
		return mineable;
	}

	public void setMineable(boolean mineable) {
		this.mineable = mineable;
	}

	public boolean isDestroyable() {
		return destroyable;
	}

	public void setDestroyable(boolean destroyable) {
		this.destroyable = destroyable;
	}

	public boolean isUpgradeable() {
		return upgradeable;
	}

	public void setUpgradeable(boolean upgradeable) {
		this.upgradeable = upgradeable;
	}

	public boolean isRemoveable() {
		return removeable;
	}

	public void setRemoveable(boolean removeable) {
		this.removeable = removeable;
	}

	public boolean isHarvestable() {
		return harvestable;
	}

	public void setHarvestable(boolean harvestable) {
		this.harvestable = harvestable;
	}

	public boolean isNonBlockingForEnemy() {
		return nonBlockingForEnemy;
	}

	public void setNonBlockingForEnemy(boolean nonBlockingForEnemy) {
		this.nonBlockingForEnemy = nonBlockingForEnemy;
	}

	public boolean isCarried() {
		return isCarried;
	}

	public void setCarried(boolean isCarried) {
		this.isCarried = isCarried;
	}

	public boolean isCarryable() {
		return carryable;
	}

	public void setCarryable(boolean carryable) {
		this.carryable = carryable;
	}

	public boolean isNonBlockingForPlayer() {
		return nonBlockingForPlayer;
	}

	/**
	 * Sets the nonBlockingForPlayer flag that isNonBlockingForPlayer reads.
	 */
	public void setNonBlockingForHuman(boolean nonBlockingForPlayer) {
		this.nonBlockingForPlayer = nonBlockingForPlayer;
	}

	public int getRow() {
		return row;
	}
	
	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}
	
	public void setColumn(int column) {
		this.column = column;
	}
	
	/**
	 * Returns stateOfBlockingType, which only setStateOfBlockingType changes.
	 */
	public int getState() {
		return stateOfBlockingType;
	}
	
	public void setStateOfBlockingType(int stateOfBlockingType) {
		this.stateOfBlockingType = stateOfBlockingType;
	}
	
	public int getBlockingType() {
		return blockingType;
	}
	
	/**
	 * Prints each cached neighbour's row and column to standard output, then returns the internal
	 * list itself; it reflects the links as of the last sumUpNeighbourhood call.
	 */
	public LinkedList<BlockingObject> getNeighbours() {
		for(BlockingObject o : nachbarListe) {
			System.out.println("Row: " + o.getRow() + " Column: " + o.getColumn());
		}
		
		return nachbarListe;
	}
	
	/**
	 * Clears the cached list and all four links, so a later sumUpNeighbourhood yields an empty
	 * list unless links are set again first.
	 */
	public void clearNeighbours() {
		nachbarListe.clear();
		nothernNeighbour = null;
		easternNeighbour = null;
		southernNeighbour = null;
		westernNeighbour = null;
	}
	
	public void setBlockingType(int blockingType) {
		this.blockingType = blockingType;
	}
	
	/**
	 * Links both ways: stores the sprite and points the sprite back at this object. A null
	 * argument throws on the back-link call.
	 */
	public void registerSprite(BlockingSprite entity) {
		this.entity = entity;
		entity.registerObjectThisSpriteRefersTo(this);
	}
	
	public BlockingSprite getEntity() {
		return entity;
	}
	
	/**
	 * Rebuilds the list in north, east, south, west order, skipping missing links; with only east
	 * and west set it becomes [east, west].
	 */
	public void sumUpNeighbourhood() {
		nachbarListe.clear();
		if(nothernNeighbour!=null) {
			nachbarListe.add(nothernNeighbour);
		}
		if(easternNeighbour!=null) {
			nachbarListe.add(easternNeighbour);
		}
		if(southernNeighbour!=null) {
			nachbarListe.add(southernNeighbour);
		}
		if(westernNeighbour!=null) {
			nachbarListe.add(westernNeighbour);
		}
	}
	
	public void setNorthernNeighbour(BlockingObject object) {
		nothernNeighbour = object;
	}
	
	public void setEasternNeighbour(BlockingObject object) {
		easternNeighbour = object;
	}
	
	public void setSouthernNeighbour(BlockingObject object) {
		southernNeighbour = object;
	}
	
	public void setWesternNeighbour(BlockingObject object) {
		westernNeighbour = object;
	}
	
	public BlockingObject getNorthernNeighbour() {
		return nothernNeighbour;
	}
	
	public BlockingObject getEasternNeighbour() {
		return easternNeighbour;
	}
	
	public BlockingObject getSouthernNeighbour() {
		return southernNeighbour;
	}
	
	public BlockingObject getWesternNeighbour() {
		return westernNeighbour;
	}
	
	/**
	 * Returns the top y of the sprite of the last object reached by following northern links; with
	 * no northern neighbour that is this object's own sprite.
	 */
	public float getNorthernmostPoint() {
		BlockingObject objectOfNorthernmostPoint = getNorthernmostNeighbour(this);
		Sprite sprite = objectOfNorthernmostPoint.getEntity();
		float returnValue = sprite.getY();
		return returnValue;
	}
	
	/**
	 * Right edge is x plus width: a last eastern sprite at x 64 with width 32 gives 96.
	 */
	public float getEasternmostPoint() {
		BlockingObject objectOfEasternmostPoint = getEasternmostNeighbour(this);
		Sprite sprite = objectOfEasternmostPoint.getEntity();
		float returnValue = sprite.getX() + sprite.getWidth();
		return returnValue;
	}
	
	/**
	 * Bottom edge is y plus height of the last southern object's sprite.
	 */
	public float getSouthernmostPoint() {
		BlockingObject objectOfSouthernmostPoint = getSouthernmostNeighbour(this);
		Sprite sprite = objectOfSouthernmostPoint.getEntity();
		float returnValue = sprite.getY() + sprite.getHeight();
		return returnValue;
	}
	
	public float getWesternmostPoint() {
		BlockingObject objectOfWesternmostPoint = getWesternmostNeighbour(this);
		Sprite sprite = objectOfWesternmostPoint.getEntity();
		float returnValue = sprite.getX();
		return returnValue;
	}
	
	/**
	 * Recurses along northern links until one is null; the chain must end, since a loop of links
	 * would recurse without limit, and each step adds a stack frame.
	 */
	private BlockingObject getNorthernmostNeighbour(BlockingObject object) {
		BlockingObject returnValue;
		if(object.getNorthernNeighbour()!=null) {
			returnValue = getNorthernmostNeighbour(object.getNorthernNeighbour());
		} else {
			returnValue = object;
		}
		return returnValue;
	}
	
	private BlockingObject getEasternmostNeighbour(BlockingObject object) {
		BlockingObject returnValue;
		if(object.getEasternNeighbour()!=null) {
			returnValue = getEasternmostNeighbour(object.getEasternNeighbour());
		} else {
			returnValue = object;
		}
		return returnValue;
	}
	
	private BlockingObject getSouthernmostNeighbour(BlockingObject object) {
		BlockingObject returnValue;
		if(object.getSouthernNeighbour()!=null) {
			returnValue = getSouthernmostNeighbour(object.getSouthernNeighbour());
		} else {
			returnValue = object;
		}
		return returnValue;
	}
	
	private BlockingObject getWesternmostNeighbour(BlockingObject object) {
		BlockingObject returnValue;
		if(object.getWesternNeighbour()!=null) {
			returnValue = getWesternmostNeighbour(object.getWesternNeighbour());
		} else {
			returnValue = object;
		}
		return returnValue;
	}

	/**
	 * Registers an update handler on the sprite whose reset and onUpdate do nothing;
	 * registerSprite must have run first.
	 */
	public void init() {
		entity.registerUpdateHandler(new IUpdateHandler() {
				
				@Override
				public void reset() {
				}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
				}
			});
	}

	/**
	 * Two objects are equal when row and column match, whatever their type, flags or sprite; the
	 * argument is cast without a check, so it must be a BlockingObject.
	 */
	@Override
	public boolean equals(Object object)
    {
        boolean returnValue = false;
        if (((BlockingObject) object).getRow() == this.getRow() && ((BlockingObject) object).getColumn() == this.getColumn())
            returnValue = true;

        return returnValue;
    }
	
	/**
	 * Row times ten plus column: row 2, column 3 gives 23. Equal objects always share a hash,
	 * since both depend only on row and column.
	 */
	@Override
	public int hashCode()
    {
        int returnValue = row * 10;
        returnValue += column;
        return returnValue;
    }
	
	/**
	 * Formats as row, " : ", column, for example "2 : 3".
	 */
	@Override
	public String toString() {
		return "" + getRow() + " : " + getColumn();
	}
	
}
