/*
 * Supplies the bilingual inscriptions, each an English line and its Chinese counterpart, that
 * share content can show, as extension functions on the ShareData companion so callers write
 * ShareData.randomInscribe(). getAllInscribes builds the fixed list of 37 ShareInscribe pairs, and
 * randomInscribe draws one entry from it. In the English text, an explicit "\n" marks where a line
 * breaks, while every Chinese text is a single line. No state is kept between calls, and the two
 * functions can be called in any order.
 */
package com.prironex.android.dialog.share

/**
 * Returns one inscription chosen uniformly at random, so each of the 37 entries comes up with
 * probability 1/37 on every call, and two consecutive calls may return the same pair.
 */
fun ShareData.Companion.randomInscribe(): ShareInscribe {
    // Kotlin's random() on a collection uses the default Random source and would throw
    // NoSuchElementException on an empty list; the list built below is never empty, so this call
    // cannot throw here.
    return getAllInscribes().random()
}

/**
 * Builds a new list on every call rather than caching it, so callers may freely hold or discard
 * the result; the order of the entries is fixed, but nothing else here depends on that order.
 */
fun ShareData.Companion.getAllInscribes(): List<ShareInscribe> {
    // The first constructor argument of each ShareInscribe is the English text and the second is
    // the Chinese text. Long English lines are split with "\n" plus string concatenation, for
    // example "Words shape thoughts,\nthoughts shape destiny.", so the displayed text wraps at
    // that exact point regardless of the view width.
    return listOf(
        ShareInscribe(
            "The river flows because it moves.",
            "流水不息，方能奔流不止。"
        ),
        ShareInscribe(
            "Words shape thoughts,\n" +
                    "thoughts shape destiny.",
            "言塑思，思塑命。"
        ),
        ShareInscribe(
            "A silent mind speaks the clearest words.",
            "静心之语，最为清澈。"
        ),
        ShareInscribe(
            "Growth begins where comfort ends.",
            "成长始于舒适之外。"
        ),
        ShareInscribe(
            "Like the moon,\n" +
                    "reflect and shine.",
            "如月映光，照亮自己。"
        ),
        ShareInscribe(
            "Speak as if planting seeds.",
            "说话如播种，终有收获。"
        ),
        ShareInscribe(
            "Every sound echoes in eternity.",
            "每一声语，皆回响永恒。"
        ),
        ShareInscribe(
            "To listen is to understand;\n" +
                    "to speak is to become.",
            "聆听是理解，言语是成就。"
        ),
        ShareInscribe(
            "Patience is the breath of mastery.",
            "耐心是精通的呼吸。"
        ),
        ShareInscribe(
            "The mind speaks before the mouth moves.",
            "口未动，心先语。"
        ),
        ShareInscribe(
            "A single word can open a thousand doors.",
            "一言可开千扇门。"
        ),
        ShareInscribe(
            "Mistakes are footprints on the path of wisdom.",
            "错误是智慧之路的脚印。"
        ),
        ShareInscribe(
            "To speak is to touch the unseen.",
            "言语触及无形之界。"
        ),
        ShareInscribe(
            "Fluency is the dance of thought and breath.",
            "流畅是思维与呼吸的舞蹈。"
        ),
        ShareInscribe(
            "The wind whispers,\n" +
                    "but the wise listen.",
            "风低语，智者聆听。"
        ),
        ShareInscribe(
            "Be like bamboo—bend,\n" +
                    "but never break.",
            "如竹般弯而不折。"
        ),
        ShareInscribe(
            "A journey of words\n" +
                    "is a journey within.",
            "言语之旅，亦是内心之旅。"
        ),
        ShareInscribe(
            "Silence holds wisdom;\n" +
                    "speech sets it free.",
            "沉默藏智慧，言语释光芒。"
        ),
        ShareInscribe(
            "The tongue shapes reality\n" +
                    "as the river shapes stone.",
            "舌塑现实，如河雕石。"
        ),
        ShareInscribe(
            "Each word spoken\n" +
                    "is a bridge to another mind.",
            "言语是通往他心的桥梁。"
        ),
        ShareInscribe(
            "To master speech\n" +
                    "is to master thought.",
            "掌控言语，即掌控思想。"
        ),
        ShareInscribe(
            "Words are lanterns\n" +
                    "in the fog of understanding.",
            "言语是理解迷雾中的灯笼。"
        ),
        ShareInscribe(
            "Echoes of wisdom begin\n" +
                    "as whispers of practice.",
            "智慧的回响，始于练习的低语。"
        ),
        ShareInscribe(
            "Language is breath\n" +
                    "given shape by thought.",
            "语言是思维赋形的呼吸。"
        ),
        ShareInscribe(
            "True fluency is\n" +
                    "the silence between words.",
            "真正的流畅，藏于言语之间的沉默。"
        ),
        ShareInscribe(
            "One who listens deeply,\n" +
                    "speaks with clarity.",
            "深听者，言自清。"
        ),
        ShareInscribe(
            "To fear mistakes is to fear growth.",
            "惧错者，惧成长。"
        ),
        ShareInscribe(
            "Let words flow as freely as the wind.",
            "让语言如风般自由流动。"
        ),
        ShareInscribe(
            "A single conversation can\n" +
                    "reshape a lifetime.",
            "一场对话，足以重塑一生。"
        ),
        ShareInscribe(
            "The ocean of language is\n" +
                    "learned one drop at a time.",
            "语言之海，一滴一滴学起。"
        ),
        ShareInscribe(
            "Mastery is found in repetition,\n" +
                    "like waves upon the shore.",
            "精通在于重复，如海浪拍岸。"
        ),
        ShareInscribe(
            "To speak is to give\n" +
                    "shape to the invisible.",
            "言语赋形于无形之物。"
        ),
        ShareInscribe(
            "Like ink on paper,\n" +
                    "words leave lasting marks.",
            "言如墨纸，痕迹长存。"
        ),
        ShareInscribe(
            "Every unspoken word\n" +
                    "is a lesson unlearned.",
            "未言之语，未学之课。"
        ),
        ShareInscribe(
            "Speak not to impress,\n" +
                    "but to express.",
            "言语非为炫耀，而为表达。"
        ),
        ShareInscribe(
            "The more you speak,\n" +
                    "the lighter your thoughts become.",
            "言语愈多，思维愈轻盈。"
        ),
        ShareInscribe(
            "Words are echoes of\n" +
                    "the mind’s deepest truths.",
            "语言是心灵最深处的回响。"
        )
    )
}
