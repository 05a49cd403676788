/*
 * Mutable holder for one event. The four-argument constructor fills the type, name, image and
 * coming-soon flag, and the descriptions and time left are filled later through setters. The
 * no-argument constructor leaves all fields at their defaults of 0, null or false.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * An event of the events dialog: its type, name and image from the assets, and its descriptions
 * and time left (s) from the server.
 */
public class EventInfo extends BaseVO {

	private int eventType;
	private String name;
	private int imageResourseId;
	private boolean isComingSoon;
	/**
	 * Both descriptions stay null after either constructor until their setters are called.
	 */
	private String eventTypeDescription;
	private String eventDesription;
	/**
	 * Neither constructor sets this, so it is 0 until setTimeLeft is called.
	 */
	private long timeLeft;

	public EventInfo() {
	}

	public EventInfo(int type, String name, int imageResourceId, boolean isComingSoon) {
		this.eventType = type;
		this.name = name;
		this.imageResourseId = imageResourceId;
		this.isComingSoon = isComingSoon;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public String getName() {
		return name;
	}

	public int getImageResourseId() {
		return imageResourseId;
	}

	public void setImageResourseId(int imageResourseId) {
		this.imageResourseId = imageResourseId;
	}

	public boolean isComingSoon() {
		return isComingSoon;
	}

	public void setIsComingSoon(boolean isComingSoon) {
		this.isComingSoon = isComingSoon;
	}

	public String getEventTypeDescription() {
		return eventTypeDescription;
	}

	public void setEventTypeDescription(String eventTypeDescription) {
		this.eventTypeDescription = eventTypeDescription;
	}

	public String getEventDesription() {
		return eventDesription;
	}

	public void setEventDesription(String eventDesription) {
		this.eventDesription = eventDesription;
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}
}
