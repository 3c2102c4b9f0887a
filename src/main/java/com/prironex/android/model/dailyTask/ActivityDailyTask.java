/*
 * Models one task with three nested enums for its kind, difficulty and status, plus a nested Stat
 * for its count progress. Every field is set independently through accessors, and nothing checks
 * that status agrees with stat. Enum-typed fields hold only declared constants or null.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

/**
 * A daily or beginner task with its progress; tasks are routed by difficulty, then by type.
 */
public class ActivityDailyTask implements Serializable {
    private String id;
    private String title;
    private String iconUrl;
    private TaskType type;
    private Difficulty difficulty;
    private Status status;
    /**
     * Null until set, so any progress display must check it first.
     */
    private Stat stat;

    /**
     * Declared in progress order; ordinal() is 0, 1, 2 in that order, so reordering constants
     * changes their ordinals.
     */
    public enum Status {
        DAILY_TASK_STATUS_IN_PROGRESS,
        DAILY_TASK_STATUS_CAN_COMPLETE,
        DAILY_TASK_STATUS_COMPLETED
    }

    /**
     * DEFAULT is first, so its ordinal is 0 and it sorts before EASY in natural enum order.
     */
    public enum Difficulty {
        DEFAULT,
        EASY,
        NORMAL,
        HARD
    }

    /**
     * Each constant's name() is exactly its identifier, so renaming one changes the name any
     * by-name mapping relies on.
     */
    public enum TaskType {
        DAILY_TASK_TYPE_COMPLETE_NEW_USER_GUIDE,
        DAILY_TASK_TYPE_COMPOSITE_EASY,
        DAILY_TASK_TYPE_COMPLETE_IELTS_MOCK_TEST,
        DAILY_TASK_TYPE_COMPLETE_IELTS_MOCK_TEST_IN_CHALLENGE_MODE
    }

    /**
     * How far the task is: completedCount of totalCount.
     */
    public static class Stat implements Serializable {
        private int completedCount;
        private int totalCount;

        public int getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }
}
