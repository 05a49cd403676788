/*
 * Builds the achievements data once, in the constructor: a subclass supplies the empty
 * AchievementsVO, each item element of the assets XML becomes an AchievementInfo added to it, and
 * the filled VO becomes the proxy's data that getAchievements returns.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.XMLParser;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.AchievementsVO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The game's achievements ("achievements_proxy"), read from an assets XML file in the form of
 * events.xml: one item per achievement with its id, name and drawable resource name.
 */
public abstract class AchievementsProxy extends CommonBaseProxy {

	private static final String KEY_ITEM = "item";
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_IMAGE_RESOURCE_NAME = "image_resource_name";

	private static final String ACHIEVEMENTS_FILE = "achievements/achievements_list.xml";

	public AchievementsProxy(String proxyName, Activity activity) {
		// The public constructor reads the default file; subclasses such as
		// ChallengeAchievementsProxy pass their own path to the protected constructor.
		this(proxyName, activity, ACHIEVEMENTS_FILE);
	}

	protected AchievementsProxy(String proxyName, Activity activity, String achievementsFile) {
		super(proxyName);
		// createAchievementsVO is called from the constructor, so a subclass override runs before
		// the subclass's own fields are set and must not rely on them.
		AchievementsVO achievements = createAchievementsVO();
		XMLParser xmlParser = new XMLParser();
		Document doc = xmlParser.getDomElementFromAssets(activity.getResources(), achievementsFile);
		NodeList nodes = doc.getElementsByTagName(KEY_ITEM);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			// A non-numeric id makes parseInt throw NumberFormatException, and the proxy is not
			// built.
			int id = Integer.parseInt(xmlParser.getValue(e, KEY_ID));
			String name = xmlParser.getValue(e, KEY_NAME);
			int imageResource = ResourceUtil.getDrawable(activity.getApplicationContext(), xmlParser.getValue(e, KEY_IMAGE_RESOURCE_NAME));
			achievements.addAchievement(new AchievementInfo(id, name, imageResource));
		}
		setData(achievements);
	}

	public abstract AchievementsVO createAchievementsVO();

	public AchievementsVO getAchievements() {
		return (AchievementsVO) getData();
	}
}
