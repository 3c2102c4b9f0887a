/*
 * Holds app-wide session state in one lazily created singleton: the login token, VIP expiry,
 * current user, conversations, display flags and lists of listeners that screens add and remove.
 * Several getters read through to SPManager storage instead of the in-memory field, so those
 * values outlive the process while plain fields do not. This covers the authorization token, VIP
 * expiry, hide-text and open-voice flags, and the chosen AI virtual human. reset() swaps in a
 * fresh instance and drops all in-memory state, but stored values return on the next read. VIP
 * checks compare the expiry, in seconds, with the current clock.
 */
package com.prironex.android.model;

import android.text.TextUtils;

import com.prironex.android.config.config;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.PlanFetcher;
import com.prironex.android.listener.PlanRefresh;
import com.prironex.android.listener.UserRefresh;
import com.prironex.android.listener.bindWechatListener;
import com.prironex.android.listener.couponListener;
import com.prironex.android.listener.linkRefresh;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.newYearActivityListener;
import com.prironex.android.listener.showFreeListener;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.utils.GsonUtil;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.TimeUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataCenter {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance; reset() also writes this field.
     */
    private static volatile DataCenter dataCenter;
    private AIVirtualHuman aiVirtualHuman;
    private ListAllAIVirtualHumansResponse listAllAIVirtualHumansResponse;
    public PlanFetcher planFetcher = null;
    public int totalCheckInDays = 0;
    public int totalPunchInDays = 0;
    public int totalWinningStreakDays = 0;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Read from SPManager once, when the instance is built; this field is not re-read, so a later
     * change to the stored preference shows up only after reset() makes a new instance.
     */
    public boolean isScoreAudioAnimationEffectEnabled = SPManager.isScoreAudioAnimationEffectEnabled();
    /**
     * Kept free of equal duplicates by addTTs; getTtsListeners hands out this same live list.
     */
    private List<OnTTSStateListener> OnTTSStateListeners = new ArrayList<>();

    private boolean isInPay = false;
    public int vipExpireTimestamp;
    private String registerId;
    private int tokenExpiredAt;
    private String token;

    /**
     * These flags live only in memory and are false again whenever reset() builds a new instance.
     */
    private boolean isVip = false;
    private boolean isFontBig = false;
    private boolean isHideText = false;
    private boolean isSpeedUp = false;
    private boolean isSpeedUpFirst = false;
    private boolean isEnsure = false;

    private boolean isFirst = false;

    private UserRefresh userRefresh;
    private boolean openVoice;
    private List<linkRefresh> linkRefreshList = new ArrayList<>();


    private bindWechatListener bindWechatListener;
    private newYearActivityListener newYearActivityListener;

    /**
     * Stays null until the first setDataRefresh, so getDataRefresh can return null before any
     * listener is added.
     */
    private List<minDataRefresh> dataRefreshs;
    private String sceneSimulationMockTestId;
    private showFreeListener showFreeListener;
    //是否有新版本
    private boolean hasNewVersion;
    /**
     * Created lazily like dataRefreshs, so getPlanRefreshes returns null until setPlanRefreshes
     * first adds an entry.
     */
    private List<PlanRefresh> planRefreshes;
    private ConversationBgFile conversationBgFile;

    private boolean isShowInspire;
    private boolean isShowPolish;
    private boolean isShowPronounce;
    private boolean isShowAccent;
    private couponListener couponListener;
    /**
     * These start true and stay in memory only, so they are true again after reset().
     */
    private boolean showLink = true;
    private boolean first_show_ai = true;
    private boolean first_show_limit = true;
    private boolean showOneYuan =true;

    private UserDetail user;
    private List<ConversationV2> conversations;
    private String Authorization;
    //声音类型
    private String voice;
    //语速
    private String speed;

    private DataCenter() {
    }

    public bindWechatListener getBindWechatListener() {
        return bindWechatListener;
    }

    public void setBindWechatListener(com.prironex.android.listener.bindWechatListener bindWechatListener) {
        this.bindWechatListener = bindWechatListener;
    }

    public newYearActivityListener getNewYearActivityListener() {
        return newYearActivityListener;
    }

    public void setNewYearActivityListener(com.prironex.android.listener.newYearActivityListener newYearActivityListener) {
        this.newYearActivityListener = newYearActivityListener;
    }

    public List<OnTTSStateListener> getTtsListeners() {
        return OnTTSStateListeners;
    }

    /**
     * Adds only when no equal listener is already present, so registering the same listener twice
     * still leaves one entry.
     */
    public void addTTs(OnTTSStateListener OnTTSStateListener) {
        if (!OnTTSStateListeners.contains(OnTTSStateListener)) {
            OnTTSStateListeners.add(OnTTSStateListener);
        }
    }

    public void removeTTs(OnTTSStateListener OnTTSStateListener) {
        if (OnTTSStateListeners.contains(OnTTSStateListener)) {
            OnTTSStateListeners.remove(OnTTSStateListener);
        }
    }

    /**
     * Fills the cache once. Stored JSON from SPManager takes priority, and the LocalDataUtil
     * default is used when that string is empty. Once the field is non-null, later calls return it
     * without reading storage again.
     */
    public AIVirtualHuman getAiVirtualHuman() {
        if(aiVirtualHuman==null){
            String storeAiHuman = SPManager.INSTANCE.getStoreAiHuman();
            if(!TextUtils.isEmpty(storeAiHuman)){
                aiVirtualHuman =  GsonUtil.INSTANCE.parseJsonToModel(storeAiHuman,AIVirtualHuman.class);
            }else{
               aiVirtualHuman =  LocalDataUtil.getLocalLoraAIVirtualHuman();
            };
        }
        return aiVirtualHuman;
    }

    /**
     * Persists the JSON before caching, so the next process start restores the same choice through
     * getAiVirtualHuman.
     */
    public void setAiVirtualHuman(AIVirtualHuman aiVirtualHuman) {
        SPManager.INSTANCE.setStoreAiHuman(GsonUtil.INSTANCE.objectToJson(aiVirtualHuman));
        this.aiVirtualHuman = aiVirtualHuman;
    }

    /**
     * Re-parses the stored JSON on every call and overwrites the field, so the result always
     * reflects what SPManager holds, not what was last assigned in memory.
     */
    public ListAllAIVirtualHumansResponse getListAllAIVirtualHumansResponse() {
        listAllAIVirtualHumansResponse = GsonUtil.INSTANCE.parseJsonToModel(SPManager.INSTANCE.getStoreAiHumanList(),ListAllAIVirtualHumansResponse.class);
        return listAllAIVirtualHumansResponse;
    }

    public void setListAllAIVirtualHumansResponse(ListAllAIVirtualHumansResponse listAllAIVirtualHumansResponse) {
        this.listAllAIVirtualHumansResponse = listAllAIVirtualHumansResponse;
        //存储处理
        SPManager.INSTANCE.setStoreAiHumanList(GsonUtil.INSTANCE.objectToJson(listAllAIVirtualHumansResponse));
    }

    public ConversationBgFile getConversationBgFile() {
        return conversationBgFile;
    }

    public void setConversationBgFile(ConversationBgFile conversationBgFile) {
        this.conversationBgFile = conversationBgFile;
    }


    /**
     * Replaces the singleton with a new instance; references fetched earlier still point at the
     * old one, and SPManager-backed values survive.
     */
    public static void reset() {
        dataCenter = new DataCenter();
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public int getTokenExpiredAt() {
        return tokenExpiredAt;
    }

    public void setTokenExpiredAt(int tokenExpiredAt) {
        this.tokenExpiredAt = tokenExpiredAt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSceneSimulationMockTestId() {
        return sceneSimulationMockTestId;
    }

    public void setSceneSimulationMockTestId(String sceneSimulationMockTestId) {
        this.sceneSimulationMockTestId = sceneSimulationMockTestId;
    }

    public showFreeListener getShowFreeListener() {
        return showFreeListener;
    }

    public void setShowFreeListener(showFreeListener showFreeListener) {
        this.showFreeListener = showFreeListener;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isShowAccent() {
        return isShowAccent;
    }

    public void setShowAccent(boolean showAccent) {
        isShowAccent = showAccent;
    }

    public boolean isShowInspire() {
        return isShowInspire;
    }

    public void setShowInspire(boolean showInspire) {
        isShowInspire = showInspire;
    }

    public boolean isShowPolish() {
        return isShowPolish;
    }

    public void setShowPolish(boolean showPolish) {
        isShowPolish = showPolish;
    }

    public boolean isShowPronounce() {
        return isShowPronounce;
    }

    public void setShowPronounce(boolean showPronounce) {
        isShowPronounce = showPronounce;
    }

    /**
     * The first unsynchronized check skips locking once the instance exists; the second check
     * inside the lock stops two racing threads from each constructing one.
     */
    public static DataCenter getInstance() {
        if (dataCenter == null) {
            synchronized (DataCenter.class) {
                if (dataCenter == null) {
                    dataCenter = new DataCenter();
                }
            }
        }
        return dataCenter;
    }

    public UserDetail getUser() {
        return user;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }

    /**
     * Creates an empty list on demand so callers can add without a null check; this also happens
     * after setConversations(null).
     */
    public List<ConversationV2> getConversations() {
        if (conversations == null) {
            conversations = new ArrayList<>();

        }
        return conversations;
    }

    public void setConversations(List<ConversationV2> conversations) {
        this.conversations = conversations;
    }

    /**
     * Every user counts as VIP while config.TestVip is set. Otherwise the current time is taken in
     * whole seconds and compared with the expiry. With expiry 1000 and now at 1000.9 s, 1000 >
     * 1000 is false, so the user is still VIP. At 1001 s the user is no longer VIP.
     */
    public boolean isVip() {
        if (config.TestVip) {
            return true;
        }
        if (System.currentTimeMillis() / 1000 > getVipExpireTimestamp()) {
            return false;
        } else {
            return true;
        }
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * The expiry is an int, so this is true only when it equals Integer.MAX_VALUE.
     */
    public boolean isLongVip() {
        if (getVipExpireTimestamp() >= Integer.MAX_VALUE) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Returns true when membership has already ended (now >= expiry) or ends before the date six
     * months from today. For example, an expiry five months away gives true and one seven months
     * away gives false. Any exception also gives true, including date text that LocalDate.parse
     * cannot read as ISO yyyy-MM-dd.
     */
    public boolean isInHalfYear() {
        try {
            if (System.currentTimeMillis() / 1000 >= getVipExpireTimestamp()) {
                return true;
            }
            LocalDate currentDate = LocalDate.now();
            LocalDate deadline = currentDate.plusMonths(6);
            // The 1000L makes the seconds-to-millis product a long; an int product would overflow
            // for present-day second counts.
            String dateToString2 = TimeUtils.getDateToString2(getVipExpireTimestamp() * 1000L);
            LocalDate expireDate = LocalDate.parse(dateToString2);
            return expireDate.isBefore(deadline);
        } catch (Exception e) {
            e.getMessage();
            return true;
        }

    }

    /**
     * True only when the user's register timestamp, read as milliseconds, formats to the same
     * yyyy-MM-dd as now in the default time zone; false when no user is set.
     */
    public boolean isToday() {
        if (user == null) {
            return false;
        }
        long currentTimes = System.currentTimeMillis();
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");

        String toDaysDateTime = fm.format(new Date(currentTimes));
        String formatUserDate = fm.format(new Date(user.getRegisterTimestamp()));


        return formatUserDate.equals(toDaysDateTime);
    }

    /**
     * The token stored in SPManager wins; the in-memory Authorization field is used only when
     * storage is empty.
     */
    public String getAuthorization() {
        if(!TextUtils.isEmpty(SPManager.INSTANCE.getToken())){
            return  SPManager.INSTANCE.getToken();
        }
        return Authorization;
    }

    /**
     * Writes both storage and the field so getAuthorization returns the same value whichever
     * branch it takes.
     */
    public void setAuthorization(String authorization) {
        SPManager.INSTANCE.setToken(authorization);
        Authorization = authorization;
    }

    public boolean isFontBig() {
        return isFontBig;
    }

    public void setFontBig(boolean fontBig) {
        isFontBig = fontBig;
    }

    /**
     * Backed only by SPManager, so the value persists across restarts and across reset().
     */
    public boolean isHideText() {

        return SPManager.INSTANCE.getHide();
    }

    public void setHideText(boolean hideText) {
        SPManager.INSTANCE.setHide(hideText);
    }

    public boolean isEnsure() {
        return isEnsure;
    }

    public void setEnsure(boolean ensure) {
        isEnsure = ensure;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public List<minDataRefresh> getDataRefresh() {
        return dataRefreshs;
    }

    /**
     * Appends rather than replaces, with no duplicate check, so adding the same listener twice
     * puts it in the list twice.
     */
    public void setDataRefresh(minDataRefresh dataRefresh) {
        if (dataRefreshs == null) {
            dataRefreshs = new ArrayList<>();
        }
        dataRefreshs.add(dataRefresh);
    }

    public void removeDataRefresh(minDataRefresh dataRefresh) {
        if (dataRefreshs == null) {
            return;
        }
        dataRefreshs.remove(dataRefresh);
    }

    public List<PlanRefresh> getPlanRefreshes() {
        return planRefreshes;
    }

    /**
     * Appends in the same way as setDataRefresh and creates the list on first use.
     */
    public void setPlanRefreshes(PlanRefresh planRefresh) {
        if (planRefreshes == null) {
            planRefreshes = new ArrayList<>();
        }
        planRefreshes.add(planRefresh);
    }

    public List<linkRefresh> getLinkRefreshList() {
        return linkRefreshList;
    }

    /**
     * Replaces the whole list; passing null makes getLinkRefreshList return null.
     */
    public void setLinkRefreshList(List<linkRefresh> linkRefreshList) {
        this.linkRefreshList = linkRefreshList;
    }

    public void removePlanRefresh(PlanRefresh planRefresh) {
        if (planRefreshes == null) {
            return;
        }
        planRefreshes.remove(planRefresh);
    }

    /**
     * A positive stored expiry from SPManager overrides the in-memory field. Since
     * setVipExpireTimestamp writes only the field, its value is used only while storage holds zero
     * or less.
     */
    public int getVipExpireTimestamp() {
        if(SPManager.INSTANCE.getVipExpireTime() >0){
            return SPManager.INSTANCE.getVipExpireTime();
        }
        return vipExpireTimestamp;
    }

    public void setVipExpireTimestamp(int vipExpireTimestamp) {
        this.vipExpireTimestamp = vipExpireTimestamp;
    }

    public UserRefresh getUserRefresh() {
        return userRefresh;
    }

    public void setUserRefresh(UserRefresh userRefresh) {
        this.userRefresh = userRefresh;
    }

    //确定是否在活动期间
    public boolean isInActivity() {
        // Both bounds are inclusive epoch milliseconds checked against the device clock, so
        // changing the device time changes the answer.
        long currentTimeMillis = System.currentTimeMillis();
        // 活动开始时间
        long activityStartTime = 1703070000000L; // 单位：毫秒
        // 活动结束时间
        long activityEndTime = 1704470399000L;   // 单位：毫秒

        return currentTimeMillis >= activityStartTime && currentTimeMillis <= activityEndTime;
    }

    public boolean isInPay() {
        return isInPay;
    }

    public void setInPay(boolean inPay) {
        isInPay = inPay;
    }

    public void setCouponListener(com.prironex.android.listener.couponListener couponListener) {
        this.couponListener = couponListener;
    }

    public couponListener getCouponListener() {
        return couponListener;
    }

    /**
     * Reloads the field from SPManager on each call, so the stored value wins over anything
     * assigned only in memory.
     */
    public boolean isOpenVoice() {
        openVoice = SPManager.INSTANCE.getOpenVoice();
        return openVoice;
    }

    public void setOpenVoice(boolean openVoice) {
        SPManager.INSTANCE.setOpenVoice(openVoice);
        this.openVoice = openVoice;
    }

    public boolean isSpeedUp() {
        return isSpeedUp;
    }

    public void setSpeedUp(boolean speedUp) {
        isSpeedUp = speedUp;
    }

    public boolean isSpeedUpFirst() {
        return isSpeedUpFirst;
    }

    public void setSpeedUpFirst(boolean speedUpFirst) {
        isSpeedUpFirst = speedUpFirst;
    }

    public boolean isShowLink() {
        return showLink;
    }

    public void setShowLink(boolean showLink) {
        this.showLink = showLink;
    }

    public boolean isShowOneYuan() {
        return showOneYuan;
    }

    public void setShowOneYuan(boolean showOneYuan) {
        this.showOneYuan = showOneYuan;
    }

    public boolean isFirst_show_ai() {
        return first_show_ai;
    }

    public void setFirst_show_ai(boolean first_show_ai) {
        this.first_show_ai = first_show_ai;
    }

    public boolean isFirst_show_limit() {
        return first_show_limit;
    }

    public void setFirst_show_limit(boolean first_show_limit) {
        this.first_show_limit = first_show_limit;
    }
}
