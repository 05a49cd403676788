package com.melvizo.bingo.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.net.URL;

/**
 * A winner of the round: the 1-based place, the first name and the picture URL (null when there is
 * no picture).
 */
public class WinnerVO extends BaseVO {

	private final int winner;
	private final String firstName;
	private URL imageUrl;

	public WinnerVO(int winner, String firstName, URL imageUrl) {
		this.winner = winner;
		this.firstName = firstName;
		this.imageUrl = imageUrl;
	}

	public int getWinner() {
		return winner;
	}

	public String getFirstName() {
		return firstName;
	}

	public URL getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(URL imageUrl) {
		this.imageUrl = imageUrl;
	}
}
