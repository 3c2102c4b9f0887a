package com.prironex.android.viewmodel.scenecourse

/**
 * 答题页面退出确认模板列表
 */
val exitConfirmTemplates = listOf(
    AnswerQuestionExitConfirmInfo(
        title = "别放弃，你快要成功了！",
        description = "坚持就是胜利！你已经走了这么远，再努力一点点就能看到成果了！",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "AI外教正眼巴巴地看着你(ToT)",
        description = "你的AI外教发现你要离开了，TA很希望能和你一起完成今天的学习目标。要让TA失望吗？",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "就差一点点了！",
        description = "再花2分钟就能完成本单元，这么棒的进度，真的要放弃吗？",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "高效学习的秘诀是?!",
        description = "据说一口气学完的同学，学习效率比中途退出的人高出3倍！不如一鼓作气冲刺最佳效果？",
        confirmTitle = "继续冲刺"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "你的学习之火还在燃烧🔥",
        description = "学习的势头正旺，不如趁热打铁，再练一会？",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "离目标只差一步！",
        description = "再多坚持一点点，未来的你会感谢此刻的努力！",
        confirmTitle = "坚持到底"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "你的学习节奏超棒的！",
        description = "系统监测到你的学习节奏绝佳！再坚持一下，突破自我或许就在下一题！",
        confirmTitle = "坚持到底"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "据说最后几题最关键！",
        description = "科学研究发现，练习收尾阶段是记忆强化的黄金时间。据说坚持到最后的人，记忆效果提升200%！",
        confirmTitle = "继续加油"
    )
)

/**
 * 获取随机的答题页面退出确认信息
 */
val SceneCourseAnswerQuestionViewModel.randomExitConfirmInfo: AnswerQuestionExitConfirmInfo
    get() = exitConfirmTemplates.random()
