/*
 * The task centre (taskcenter/getTaskCenterInfo): credits, this week's sign-ins (day1..day7, "1"
 * signed) and the daily and newcomer tasks.
 */
package com.zallarix.app.entity;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of the task centre: the getters hand back the received balance, sign-in map and
 * both task lists unchanged, and each is null when nothing set it. TaskInfoModel carries one
 * task's name, reward credits, requirement text and completion flag, all as strings, so callers
 * parse or compare them themselves.
 */
public class TaskCenterInfoModel {
    private String integralBalance;
    /**
     * Values are text, so a signed day is found by comparing with "1", not by reading a boolean.
     */
    private Map<String, String> weeklySignVo;
    private List<TaskInfoModel> everydayTask;
    private List<TaskInfoModel> newcomerRewards;

    public String getIntegralBalance() {
        return integralBalance;
    }

    public Map<String, String> getWeeklySignVo() {
        return weeklySignVo;
    }

    public List<TaskInfoModel> getEverydayTask() {
        return everydayTask;
    }

    public List<TaskInfoModel> getNewcomerRewards() {
        return newcomerRewards;
    }

    public static class TaskInfoModel {
        private String taskName;
        private String addIntegral;
        private String reachCondition;
        private String isComplete;

        public String getTaskName() {
            return taskName;
        }

        public String getAddIntegral() {
            return addIntegral;
        }

        public String getReachCondition() {
            return reachCondition;
        }

        public String getIsComplete() {
            return isComplete;
        }
    }
}
