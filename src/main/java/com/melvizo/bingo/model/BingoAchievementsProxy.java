/*
 * Gives the shared achievements proxy a Bingo subclass whose factory method builds a plain
 * AchievementsVO.
 */
package com.melvizo.bingo.model;

import android.app.Activity;

import com.melvizo.common.model.AchievementsProxy;
import com.melvizo.common.vo.AchievementsVO;

public class BingoAchievementsProxy extends AchievementsProxy
{

    public BingoAchievementsProxy(String proxyName, Activity activity)
    {
        super(proxyName, activity);
    }

    @Override
    public AchievementsVO createAchievementsVO()
    {
        // Returns a new, empty AchievementsVO on every call.
        return new AchievementsVO();
    }

}
