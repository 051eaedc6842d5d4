/*
 * A plain data holder for a shop entry: a name and five int fields, each with a getter and a
 * setter.
 */
package com.caldaro.nightmaredefender.ztest;

public class ShopObject {

	String name;
	int number;
	int lives;
	int hardmode;
	int reverseMode;
	int reverseHardMode;
	
	/**
	 * Stores the arguments as given, with no range checks. The fields are package-private, so
	 * other classes in the same package can also change them without using the setters.
	 */
	public ShopObject(String name, int number, int lives,
	 int hardmode, int reverseMode, int reverseHardMode) {
		this.name = name;
		this.number = number;
		this.lives = lives;
		this.hardmode = hardmode;
		this.reverseMode = reverseMode;
		this.reverseHardMode = reverseHardMode;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getLives() {
		return lives;
	}

	public void setLives(int lives) {
		this.lives = lives;
	}

	public int getHardmode() {
		return hardmode;
	}

	public void setHardmode(int hardmode) {
		this.hardmode = hardmode;
	}

	public int getReverseMode() {
		return reverseMode;
	}

	public void setReverseMode(int reverseMode) {
		this.reverseMode = reverseMode;
	}

	public int getReverseHardMode() {
		return reverseHardMode;
	}

	public void setReverseHardMode(int reverseHardMode) {
		this.reverseHardMode = reverseHardMode;
	}
	
	
	
}
