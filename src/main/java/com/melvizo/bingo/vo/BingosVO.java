/*
 * Mutable holder pairing a count of bingos with a count of players; the constructor sets both, and
 * setters can change either later.
 */
package com.melvizo.bingo.vo;

public class BingosVO {

	private int bingos;
	private int players;
	
	public BingosVO(int bingos, int players){
		this.bingos = bingos;
		this.players = players;
	}

	
	public int getBingos() {
		return bingos;
	}

	public void setBingos(int bingos) {
		this.bingos = bingos;
	}

	public int getPlayers() {
		return players;
	}

	public void setPlayers(int players) {
		this.players = players;
	}
	
}
