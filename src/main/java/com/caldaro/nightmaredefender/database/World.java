package com.caldaro.nightmaredefender.database;

/**
 * Plain holder for one world's values. solved is stored as an int rather than a boolean.
 */
public class World {

	// private variables
	int worldId;
       int solved;
	String worldName;
    String autor;

	// Empty constructor
	public World(){

	}
	// constructor
	public World(int worldId, int solved, String worldName,String autor){
		this.worldId = worldId;
		this.solved = solved;
		this.worldName = worldName;
        this.autor = autor;

	}


	// getting ID
	public int getWorldId(){
		return this.worldId;
	}

	// setting id
	public void setWorldId(int id){
		this.worldId = id;
	}

	// getting solved state
	public int getSolved(){
		return this.solved;
	}

	// setting solved state
	public void setSolved(int solved){
		this.solved = solved;
	}

	// getting world name
	public String getWorldName(){
		return this.worldName;
	}

	// setting world name
	public void setWorldName(String worldName){
		this.worldName = worldName;
	}

    // getting author
    public String getAutor(){
        return this.autor;
    }

    // setting author
    public void setAutor(String autor){
        this.autor = autor;
    }
}
