/*
 * Groups four URL strings for a virtual human: idle and talking, plus the two local video ones the
 * comment below describes.
 */
package com.prironex.android.model.conversationBg;

import java.io.Serializable;

public class AIVirtualHumanStates implements Serializable {
    /**
     * LocalStandByUrl:idle本地视频（用于用户未说话，虚拟人待机状态）。
     * LocalSpeakUrl：talking本地视频（用于用户说话，虚拟人等待说话状态）。
     */

    private String idleUrl;
    private String talkingUrl;
    private String LocalStandByUrl;
    private String LocalSpeakUrl;

    public String getIdleUrl() {
        return idleUrl;
    }

    public void setIdleUrl(String idleUrl) {
        this.idleUrl = idleUrl;
    }

    public String getTalkingUrl() {
        return talkingUrl;
    }

    public void setTalkingUrl(String talkingUrl) {
        this.talkingUrl = talkingUrl;
    }

    public String getLocalStandByUrl() {
        return LocalStandByUrl;
    }

    /**
     * The field names start with a capital letter, so the parameter differs in case and the
     * assignment needs no this qualifier.
     */
    public void setLocalStandByUrl(String localStandByUrl) {
        LocalStandByUrl = localStandByUrl;
    }

    public String getLocalSpeakUrl() {
        return LocalSpeakUrl;
    }

    public void setLocalSpeakUrl(String localSpeakUrl) {
        LocalSpeakUrl = localSpeakUrl;
    }
    /**
     * Prints all four fields in quotes; an unset field prints as null inside them, so setting only
     * idleUrl to a gives idleUrl='a', talkingUrl='null' and so on.
     */
    @Override
    public String toString() {
        return "AIVirtualHumanStates{" +
                "idleUrl='" + idleUrl + '\'' +
                ", talkingUrl='" + talkingUrl + '\'' +
                ", LocalStandByUrl='" + LocalStandByUrl + '\'' +
                ", LocalSpeakUrl='" + LocalSpeakUrl + '\'' +
                '}';
    }

}
