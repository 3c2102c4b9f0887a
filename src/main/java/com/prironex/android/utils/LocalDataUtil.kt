/*
 * Holds fixed local data for the app: two preset virtual humans parsed from inline JSON and
 * patched with bundled video names, voice settings, menu and tip lists, and random picks of
 * greetings and invite images. Every list getter builds a new list on each call, so callers may
 * change the result without affecting later calls. The virtual human objects are created once,
 * when the object is first touched, in declaration order, which is why the shared Gson instance
 * sits above them. The image helpers all work from one private name list, so random picks and
 * avatar lookups stay in agreement.
 */
package com.prironex.android.utils

import com.google.gson.Gson
import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.model.InviteGreetingBean
import com.prironex.android.model.LocalVoiceData
import com.prironex.android.model.MenuItem
import com.prironex.android.model.ReleaseRecommendTxtItem
import com.prironex.android.model.conversationBg.AIVirtualHuman
import com.prironex.android.model.homemenu.Subtopic
import java.io.IOException
import kotlin.random.Random

object LocalDataUtil {

    /**
     * Raw JSON for the Lora preset, kept public so other code can read the same text; trimIndent
     * only strips the common leading indent and does not change the parsed values.
     */
    @JvmStatic
    val localLoraAIVirtualHumanJson = """{
    "avatar" : {
      "bodyUrl" : "https://cdn.speakapp.example/ai_virtual_human/Lora/body.png",
      "avatarUrl" : "https://cdn.speakapp.example/ai_virtual_human/Lora/avatar.png"
    },
    "states" : {
      "idleUrl" : "https://cdn.speakapp.example/ai_virtual_human/Lora/stand.mp4",
      "talkingUrl" : "https://cdn.speakapp.example/ai_virtual_human/Lora/talk.mp4"
    },
    "id" : "1",
    "englishPronunciation" : "ENGLISH_PRONUNCIATION_AMERICAN",
    "voice" : "eva",
    "description" : "外向且富有同情心",
    "sex" : "USER_SEX_FEMALE",
    "name" : "Lora",
    "digitalVoice" : {
      "voice" : "ai_wendi_20250322",
      "provider" : "minimax"
    }
}    """.trimIndent()

    /**
     * Must stay declared before the two virtual human properties: object properties initialize top
     * to bottom, and moving this below them would leave it null when fromJson runs on first
     * access.
     */
    private val gson = Gson()

    // Bundled video files used instead of the remote ones
    @JvmStatic
    val localLoraAIVirtualHuman: AIVirtualHuman = gson.fromJson(localLoraAIVirtualHumanJson, AIVirtualHuman::class.java).apply {
        // If the parsed JSON had no states object, the safe call skips the patch, leaving the
        // local file names unset while the remote URLs still come from the JSON.
        states?.let {
            it.localSpeakUrl = "Lora_talk.mp4"
            it.localStandByUrl = "Lora_stand.mp4"
        }
    }

    /**
     * Built the same way as the Lora preset, but from inline JSON with no public string copy; its
     * digitalVoice id matches getLocalEmmaVoiceData.
     */
    @JvmStatic
    val localEmmaAIVirtualHuman: AIVirtualHuman = gson.fromJson("""{
  "avatar" : {
    "bodyUrl" : "https://cdn.speakapp.example/ai_virtual_human/Emma/body.png",
    "avatarUrl" : "https://cdn.speakapp.example/ai_virtual_human/Emma/avatar.png"
  },
  "states" : {
    "idleUrl" : "https://cdn.speakapp.example/ai_virtual_human/Emma/stand.mp4",
    "talkingUrl" : "https://cdn.speakapp.example/ai_virtual_human/Emma/talk.mp4"
  },
  "id" : "24",
  "englishPronunciation" : "ENGLISH_PRONUNCIATION_BRITISH",
  "voice" : "",
  "description" : "文学气质英伦少女",
  "sex" : "USER_SEX_FEMALE",
  "name" : "Emma",
  "digitalVoice" : {
    "voice" : "English_compelling_lady1",
    "provider" : "minimax"
  }
}  """,  AIVirtualHuman::class.java).apply {
        // Same patch as for Lora, pointing the speaking and standby states at the bundled Emma
        // videos.
        this.states?.let {
            it.localSpeakUrl = "Emma_talk.mp4"
            it.localStandByUrl = "Emma_stand.mp4"
        }
    }

    /**
     * Returns eight entries, each pairing a mipmap icon with a label, in the order they are added
     * here, on a list created fresh for each call.
     */
    fun getMineMenuList(): ArrayList<MenuItem> {
        return ArrayList<MenuItem>().apply {
            add(MenuItem(R.mipmap.mine_welfare, "\u514d\u8d39\u9886\u4f1a\u5458"))
            add(MenuItem(R.mipmap.mine_report, "\u5b66\u4e60\u62a5\u544a"))
            add(MenuItem(R.mipmap.mine_coupon, "\u798f\u5229\u5151\u6362"))
            add(MenuItem(R.mipmap.mine_suggestion, "\u5b66\u4e60\u7fa4"))
            add(MenuItem(R.mipmap.icon_create_user, "\u521b\u4f5c\u8005\u6570\u636e"))
            add(MenuItem(R.mipmap.mine_guide, "\u4f7f\u7528\u624b\u518c"))
            add(MenuItem(R.mipmap.mine_cooperation, "\u4f01\u4e1a\u91c7\u8d2d"))
            add(MenuItem(R.mipmap.mine_old_study_plan, "\u65e7\u7248\u5b66\u4e60\u8ba1\u5212"))
        }
    }

    /**
     * Creates a new voice setting object on every call from two fixed strings, voice id first and
     * provider second.
     */
    fun getLocalLoraVoiceData(): LocalVoiceData {
        return LocalVoiceData("ai_wendi", "minimax")
    }

    /**
     * Uses the same voice id as the digitalVoice block of the Emma JSON, so changing one without
     * the other makes them disagree.
     */
    fun getLocalEmmaVoiceData(): LocalVoiceData = LocalVoiceData("English_compelling_lady1", "minimax")

    /**
     * Returns twenty-one preset recommendation texts; every entry gets false as its second
     * argument, so all of them start with the same flag value.
     */
    fun getRecommendListTip(): ArrayList<ReleaseRecommendTxtItem> {
        return ArrayList<ReleaseRecommendTxtItem>().apply {
            add(ReleaseRecommendTxtItem("\u5feb\u6765\u548c\u6211\u4e00\u8d77\u5b66\u8be5\u8bfe\uff0c\u6536\u83b7\u6ee1\u6ee1\uff01", false))
            add(ReleaseRecommendTxtItem("\u8be5\u8282\u8bfe\u5e2e\u52a9\u771f\u7684\u5f88\u5927\uff0c\u63a8\u8350\u4f60\u8bd5\u8bd5\uff01", false))
            add(ReleaseRecommendTxtItem("\u4eb2\u81ea\u5b66\u8fc7\u8be5\u8bfe\u53d1\u73b0\u6548\u679c\u4e0d\u9519\uff0c\u5feb\u6765\u4e00\u8d77\u5b66\uff5e", false))
            add(ReleaseRecommendTxtItem("\u8fd9\u8282\u8bfe\u6cf0\u88e4\u8fa3\uff01\u4e0d\u5f97\u4e0d\u5b66\uff01", false))
            add(ReleaseRecommendTxtItem("\u4f60\u51c6\u5907\u597d\u4e86\u5417\uff1f\u6211\u4eec\u4e00\u8d77\u5b66\u4e60\u8be5\u8bfe\uff01", false))
            add(ReleaseRecommendTxtItem("\u8fd9\u662f\u6211\u7684\u81ea\u5b9a\u4e49\u60c5\u666f\u8bfe\uff0c\u63a8\u8350\u4f60\u8bd5\u8bd5\uff01", false))
            add(ReleaseRecommendTxtItem("\u76f8\u89c1\u6068\u665a\u7684\u4e00\u8282\u8bfe\uff0c\u5feb\u6765\u8bd5\u8bd5\uff01", false))
            add(ReleaseRecommendTxtItem("\u7528\u8fd9\u8282\u8bfe\u7ec3\u53e3\u8bed\uff0c\u7b80\u76f4\u662f\u4f5c\u5f0a\uff01", false))
            add(ReleaseRecommendTxtItem("\u8fd9\u8282\u8bfe\u8ba9\u6211\u53e3\u8bed\u50cf\u5f00\u6302\u4e86\u4e00\u822c\u63d0\u5347\uff01", false))
            add(ReleaseRecommendTxtItem("\u8fde\u6211\u90fd\u5728\u5b66\u8be5\u8bfe\uff0c\u4f60\u4e3a\u5565\u4e0d\u8bd5\u8bd5\u5462\uff1f", false))
            add(ReleaseRecommendTxtItem("\u5f3a\u70c8\u5efa\u8bae\u6bcf\u4e00\u4e2a\u60f3\u5feb\u901f\u63d0\u5347\u53e3\u8bed\u7684\u5b9d\u5b9d\u5b66\u4e60\u8be5\u8bfe\uff01", false))
            add(ReleaseRecommendTxtItem("\u5bb6\u4eba\u4eec\uff01\u6211\u53c8\u6765\u63a8\u8350\u81ea\u5b9a\u4e49\u8bfe\u5566\uff0c\u8fd9\u6b21\u5305\u597d\u5b66\u7684\uff01", false))
            add(ReleaseRecommendTxtItem("\u7ec3\u4e60\u505c\u4e0d\u4e86\u4e00\u70b9\uff01\u8fd9\u8282\u8bfe\u5f88\u4e0a\u5934\uff0c\u5feb\u6765\u5b66\uff01", false))
            add(ReleaseRecommendTxtItem("\u5bb6\u4eba\u4eec\u5e2e\u6211\u5b66\u5b66\u8be5\u8bfe\uff0c\u770b\u770b\u662f\u4e0d\u662f\u771f\u7684\u597d\uff1f", false))
            add(ReleaseRecommendTxtItem("\u8d70\u8fc7\u8def\u8fc7\u4e0d\u8981\u9519\u8fc7\u554a~\u8be5\u8bfe\u5343\u4e07\u8981\u5b66\uff01", false))
            add(ReleaseRecommendTxtItem("\u5b66\u5b8c\u8be5\u8bfe\u540c\u4e8b\u90fd\u89c9\u5f97\u6211\u53e3\u8bed\u5f00\u6302\u5566\uff01", false))
            add(ReleaseRecommendTxtItem("\u5feb\u5230\u7897\u91cc\u6765\uff01\u5927\u5bb6\u4e00\u8d77\u5b9e\u73b0\u53e3\u8bed\u81ea\u7531\uff01", false))
            add(ReleaseRecommendTxtItem("\u6211\u7684\u51fa\u54c1\uff0c\u5fc5\u5c5e\u7cbe\u54c1\uff01\u6b22\u8fce\u56f4\u89c2\uff0c\u6b22\u8fce\u5c1d\u8bd5\uff01", false))
            add(ReleaseRecommendTxtItem("\u6211\u613f\u5c06\u8be5\u8bfe\u79f0\u4e4b\u4e3a\u4e8c\u5341\u4e00\u4e16\u7eaa\u5fc5\u5b66\u7684\u4e00\u8bfe...", false))
            add(ReleaseRecommendTxtItem("\u548c\u6211\u6709\u76f8\u540c\u9700\u6c42\u7684\u5b9d\u5b9d\u770b\u8fc7\u6765\uff01", false))
            add(ReleaseRecommendTxtItem("\u4e66\u5c71\u6709\u8def\u52e4\u4e3a\u5f84\uff0c\u5b66\u6d77\u65e0\u6daf\u82e6\u4f5c\u821f\uff01", false))
        }
    }

    /**
     * Returns three subtopics whose ids are the strings "1", "2" and "3", in that order, on a
     * fresh list each call.
     */
    fun getMyAiLessonTopic(): ArrayList<Subtopic> {
        return ArrayList<Subtopic>().apply {
            add(Subtopic("1", "\u6211\u521b\u5efa\u7684"))
            add(Subtopic("2", "\u6211\u53d1\u5e03\u7684"))
            add(Subtopic("3", "\u6211\u8d5e\u8fc7\u7684"))
        }
    }

    /**
     * Six entries; each one is the welfareContentTip entry at the same index followed by one
     * shared trailing text, so edits to one list need mirroring in the other to keep the indexes
     * paired.
     */
    fun homeDialogContentTip(): ArrayList<String> {
        return ArrayList<String>().apply {
            add("\u559c\u6b22\u7528\u5c0f\u9e7f\u53e3\u8bed\u7684AI\u5916\u6559\u7ec3\u53e3\u8bed\u5417\uff1f\u4e0d\u59a8\u82b1\u51e0\u79d2\u5206\u4eab\u60a8\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u4f1a\u6709\u795e\u79d8\u5c0f\u793c\u7269\u5662\uff01")
            add("\u7528\u5c0f\u9e7fAI\u5b66\u4e60\u82f1\u8bed\u542c\u529b\u548c\u53e3\u8bed\u6548\u679c\u5982\u4f55\uff1f\u4e0d\u59a8\u82b1\u51e0\u79d2\u5206\u4eab\u60a8\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u4f1a\u6709\u795e\u79d8\u5c0f\u793c\u7269\u5662\uff01")
            add("\u5c0f\u9e7f\u53e3\u8bed\u662f\u5426\u9002\u5408\u96f6\u57fa\u7840\u5b66\u82f1\u8bed\u3001\u7ec3\u53e3\u8bed\uff1f\u4e0d\u59a8\u82b1\u51e0\u79d2\u5206\u4eab\u60a8\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u4f1a\u6709\u795e\u79d8\u5c0f\u793c\u7269\u5662\uff01")
            add("\u7528\u5c0f\u9e7f\u7684AI\u7ec3\u542c\u529b\u548c\u53e3\u8bed\u6548\u679c\u5982\u4f55\uff1f\u4e0d\u59a8\u82b1\u51e0\u79d2\u5206\u4eab\u60a8\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u4f1a\u6709\u795e\u79d8\u5c0f\u793c\u7269\u5662\uff01")
            add("\u901a\u8fc7\u5c0f\u9e7fAI\u7ec3\u53e3\u8bed\uff0c\u60a8\u7684\u82f1\u8bed\u53e3\u8bed\u80fd\u529b\u6709\u63d0\u9ad8\u5417\uff1f\u4e0d\u59a8\u82b1\u51e0\u79d2\u5206\u4eab\u60a8\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u4f1a\u6709\u795e\u79d8\u5c0f\u793c\u7269\u5662\uff01")
            add("\u5c0f\u9e7f\u53e3\u8bedAI\u5916\u6559\u662f\u5426\u6709\u5e2e\u60a8\u66f4\u597d\u5730\u638c\u63e1\u573a\u666f\u82f1\u8bed\uff1f\u4e0d\u59a8\u82b1\u51e0\u79d2\u5206\u4eab\u60a8\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u4f1a\u6709\u795e\u79d8\u5c0f\u793c\u7269\u5662\uff01")
        }
    }

    /**
     * Six entries matching homeDialogContentTip index for index, without its shared trailing text.
     */
    fun welfareContentTip(): ArrayList<String> {
        return ArrayList<String>().apply {
            add("\u559c\u6b22\u7528\u5c0f\u9e7f\u53e3\u8bed\u7684AI\u5916\u6559\u7ec3\u53e3\u8bed\u5417\uff1f")
            add("\u7528\u5c0f\u9e7fAI\u5b66\u4e60\u82f1\u8bed\u542c\u529b\u548c\u53e3\u8bed\u6548\u679c\u5982\u4f55\uff1f")
            add("\u5c0f\u9e7f\u53e3\u8bed\u662f\u5426\u9002\u5408\u96f6\u57fa\u7840\u5b66\u82f1\u8bed\u3001\u7ec3\u53e3\u8bed\uff1f")
            add("\u7528\u5c0f\u9e7f\u7684AI\u7ec3\u542c\u529b\u548c\u53e3\u8bed\u6548\u679c\u5982\u4f55\uff1f")
            add("\u901a\u8fc7\u5c0f\u9e7fAI\u7ec3\u53e3\u8bed\uff0c\u60a8\u7684\u82f1\u8bed\u53e3\u8bed\u80fd\u529b\u6709\u63d0\u9ad8\u5417\uff1f")
            add("\u5c0f\u9e7f\u53e3\u8bedAI\u5916\u6559\u662f\u5426\u6709\u5e2e\u60a8\u66f4\u597d\u5730\u638c\u63e1\u573a\u666f\u82f1\u8bed\uff1f")
        }
    }


    /**
     * Declared for Java callers: opening a missing greetings.json asset throws IOException, which
     * propagates unchanged.
     */
    @Throws(IOException::class)
    fun getRandomContent(): String {
        // Reads the whole asset on the calling thread; use closes the reader even if readText
        // throws.
        val jsonString = MyApplication.getInstance().applicationContext.assets.open("greetings.json")
            .bufferedReader()
            .use { it.readText() }
        // The non-null assertion turns a null parse result into a NullPointerException instead of
        // returning a fallback greeting.
        val jsonModel = GsonUtil.parseJsonToModel(jsonString, InviteGreetingBean::class.java)!!
        // nextInt(size) gives an index from 0 to size - 1, for example 0 to 4 for five greetings;
        // an empty greetings array makes nextInt(0) throw IllegalArgumentException.
        val randomIndex = Random.nextInt(jsonModel.greetings.size)
        return jsonModel.greetings[randomIndex]
    }

    /**
     * Returns one of the eleven file names uniformly at random, extension included, such as
     * "Ella.png"; the list is never empty, so nextInt cannot throw here.
     */
    fun getRandomInviteImg():String{
        val aiHumanNames = getAllAIHumanNames()
        return aiHumanNames[Random.nextInt(aiHumanNames.size)]
    }

    /**
     * Appends the file name from getRandomInviteImg to a fixed remote image folder, giving a full
     * image address.
     */
    fun getRandomAIHumanImgUrl():String{
        return "https://cdn.speakapp.example/image/activity/share-invite-code/ai-virtual-human/"+ getRandomInviteImg()
    }

    /**
     * Expects a bare name without extension and matches case-sensitively: "Lora" becomes the
     * folder path plus "Lora.png", while "lora" or "Emma" is not in the list and falls back to the
     * body image URL of the virtual human currently held by DataCenter.
     */
    fun getAIHumanAvatarUrl(name:String):String{
        return if (getAllAIHumanNames().contains("$name.png")) "https://cdn.speakapp.example/image/activity/share-invite-code/ai-virtual-human/"+ name + ".png" else DataCenter.getInstance().aiVirtualHuman.avatar.bodyUrl
    }

    /**
     * Single source of the file names used by both the random picker and the avatar lookup; adding
     * a name here makes it eligible for both.
     */
    private fun getAllAIHumanNames(): List<String> {
        return listOf(
            "Ace.png",
            "Anna.png",
            "Daniel.png",
            "Ella.png",
            "Emily.png",
            "Ethan.png",
            "Grace.png",
            "Henry.png",
            "Lora.png",
            "Lucas.png",
            "Olivia.png"
        )
    }
}
