package com.melvizo.common.view.mediators;

import android.app.Activity;

import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Announces a newly unlocked achievement ("new_achievement_unlocked", with the new achievement
 * dialog's data) in the new achievement dialog. While isShowAchievements says no, they are kept
 * and announced on "resume_saved_event".
 */
public abstract class BaseAchievementsMediator extends CommonBaseNativeMediator
{
	private final List<Object> savedAchievements = new ArrayList<Object>();

	public BaseAchievementsMediator(String name, Activity activity)
	{
		super(name, activity);
	}

	protected abstract boolean isShowAchievements();

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "new_achievement_unlocked", "resume_saved_event" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		if ("new_achievement_unlocked".equals(notification.getName()))
		{
			savedAchievements.add(notification.getBody());
			if (!isShowAchievements())
			{
				return;
			}
		}
		for (Object achievement : savedAchievements)
		{
			sendGameNotification("managed_dialog_new_achievement", new DialogVO(achievement));
		}
		savedAchievements.clear();
	}
}
