package com.caldaro.nightmaredefender.guard;

import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Contract for guards that act on game start, walk along paths, take damage and can fight a rival
 * guard.
 */
public interface IGuard {
	
	
	/**
	 * Actions a guard has to do, when user starts the game. (Move out, increase stat...)
	 */
	public void startActing();
	
	/**
	 * Stops the actions a guard may made while running.
	 */
	public void stopGuardActions();
	
	/**
	 * Builds the path for walking from the current to the new position.
	 */
	public Path getWalkingPath(float currentX, float currentY, float newX, float newY);
	
	/**
	 * Moves the guard along the given path; the flag chooses whether the walk counts as an
	 * automatic reset.
	 */
	public void walk(Path path, boolean isAutomaticReset);
	
	public float getWidth();
	
	public float getHeight();
	
	public AnimatedSprite getSprite();
	
	/**
	 * Damages this guard.
	 */
	public void hit(int damage);

	
	/**
	 * Whether this guard is dead.
	 */
	public boolean isDead();


	/**
	 * Use to set the rivalGuardReference.
	 * @param pRivaleGuard Set to the rivale Guard.
	 */
	public void setRivaleGuardReference(IGuard pRivaleGuard);

	public void setGuardVSGuardMode(boolean setTrue);

	public boolean isDoingDamage();

	/**
	 * Lets a single attack deal its damage only once; reset through setDamageInCurrentAttackDealt.
	 */
	public boolean isDamageAlreadyDealtInCurrentAttack();

	public void setDamageInCurrentAttackDealt(boolean pDamageInCurrentAttackDealt);

	public int getDamage();
	
}
