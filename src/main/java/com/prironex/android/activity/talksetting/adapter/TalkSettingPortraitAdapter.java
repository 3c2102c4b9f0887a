/*
 * Binds a list of AIVirtualHuman entries into selectable cards with one highlighted index, and
 * makes a tapped entry the app's current virtual human. A tap goes through selectAi. That method
 * first looks for the entry by name in the list cached in DataCenter. A match, or the names Lora
 * or Emma, is applied at once. Otherwise download fetches the talking video and then the standby
 * video on background threads, reporting combined progress from 0 to 100, and the entry is applied
 * in onFinish. Applying an entry notifies the TTS listeners, stores the entry and the list in
 * DataCenter and as JSON in SPManager, and calls the item-event listener.
 */
package com.prironex.android.activity.talksetting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.talksetting.TalkSettingActivity;
import com.prironex.android.listener.OnChooseAiListener;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.tts.AudioService;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TalkSettingPortraitAdapter extends RecyclerView.Adapter<TalkSettingPortraitAdapter.HolderLesson> {
    /**
     * Receives every inflated item view from the HolderLesson constructor; entries are only ever
     * added here.
     */
    private final List<View> viewList = new ArrayList<>();
    private final TalkSettingActivity activity;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Set by release(); the download loop checks it before each chunk is written and, once true,
     * returns without calling either progress callback.
     */
    private boolean isRelease = false;
    private final Gson gson;
    private final AudioService audioService;
    /**
     * Index of the highlighted card, or -1 when none is highlighted. selectAi moves it before a
     * download finishes, and a failed download moves it back.
     */
    private int selectPosition = -1;
    /**
     * Stays null until setPortraitBeans is called; getItemCount returns 0 while it is null.
     */
    private List<AIVirtualHuman> portraitBeans;

    /**
     * Compared with the SCENARIO_SIMULATION_MOCK_TEST enum name: in that scenario a tap first asks
     * the activity for confirmation before selecting.
     */
    private String scenario;

    /**
     * Caches the child views of one item_talk_setting_portrait card so that binding does not
     * repeat the findViewById lookups.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        ImageView talk_setting_portrait;
        TextView talk_setting_name;
        TextView talk_setting_description;
        RelativeLayout talk_setting_container;
        ImageView talk_setting_check;
        ProgressBar portrait_progress;
        ImageView imgPlay;

        public HolderLesson(View itemView) {
            super(itemView);
            viewList.add(itemView);
            talk_setting_portrait = itemView.findViewById(R.id.talk_setting_portrait);
            talk_setting_name = itemView.findViewById(R.id.talk_setting_name);
            talk_setting_container = itemView.findViewById(R.id.talk_setting_container);
            talk_setting_check = itemView.findViewById(R.id.talk_setting_check);
            portrait_progress = itemView.findViewById(R.id.portrait_progress);
            talk_setting_description = itemView.findViewById(R.id.talk_setting_description);
            imgPlay = itemView.findViewById(R.id.img_play);
        }
    }

    public TalkSettingPortraitAdapter(Context context) {
        // The cast throws ClassCastException unless the adapter is created from a
        // TalkSettingActivity. The activity is later used for resources, dialogs, toasts and
        // runOnUiThread.
        activity = (TalkSettingActivity) context;
        gson = new Gson();
        audioService = AudioService.getInstance();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public List<AIVirtualHuman> getData(){
        return portraitBeans;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    /**
     * Replaces the data and the selection together, then redraws every row; position must index
     * into the new list, or be -1 for no selection.
     */
    public void setPortraitBeans(List<AIVirtualHuman> portraitBeans, int position) {
        this.portraitBeans = portraitBeans;
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Registers the single listener that receives both onPlay and onClick from taps and finished
     * selections; a later call replaces the earlier one.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_talk_setting_portrait, parent, false));
    }

    /**
     * Clips the view to a rounded rectangle with the m12 corner radius. The outline reads the
     * view's width and height each time it is computed, so it follows later layout changes.
     */
    public void setRoundRect(View view){
        try {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), activity.getResources().getDimension(R.dimen.m12));
                }
            });
            view.setClipToOutline(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, @SuppressLint("RecyclerView") int position) {
        // A null entry returns before any view is touched, so a recycled holder keeps whatever the
        // previous row showed.
        AIVirtualHuman bean = portraitBeans.get(position);

        if (bean == null) {
            return;
        }

        try {
            setRoundRect(holder.talk_setting_container);
        }catch (Exception e){}

        // The selected card shows the check mark and one border drawable; every other card hides
        // the check and gets the other border drawable.
        if (position == selectPosition) {
            holder.talk_setting_check.setVisibility(View.VISIBLE);
            holder.talk_setting_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_border_2_12));
        } else {
            holder.talk_setting_container.setBackground(null);
            holder.talk_setting_check.setVisibility(View.GONE);
            holder.talk_setting_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_dedede_border_2_12));
        }

        // Name and description are set only when non-empty; an empty value leaves the text the
        // recycled view already had.
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.talk_setting_name.setText(bean.getName());
        }

        if(!TextUtils.isEmpty(bean.getDescription())){
            holder.talk_setting_description.setText(bean.getDescription());
        }

        L.i("ai 是否处于播放状态：" + bean.isPlay() + ", position = " + position);

        // The play or stop icon only mirrors bean.isPlay(); nothing in this adapter changes that
        // flag.
        if(bean.isPlay()) {
            holder.imgPlay.setImageResource(R.mipmap.icon_talking_setting_ai_stop);
        }else {
            holder.imgPlay.setImageResource(R.mipmap.icon_talk_setting_ai_play);
        }

        // The body image is loaded with Glide and corners rounded by the same m12 radius as the
        // outline. No load starts when the avatar is null.
        if (bean.getAvatar() != null) {
            Glide.with(activity)
                    .load(bean.getAvatar().getBodyUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) activity.getResources().getDimension(R.dimen.m12))))
                    .into(holder.talk_setting_portrait);
        }

        // The play button has no fast-click or selection guard; it forwards every tap, with its
        // bound position, to onPlay.
        holder.imgPlay.setOnClickListener(view -> {
            if (mOnRecyclerViewItemEvent != null) {
                mOnRecyclerViewItemEvent.onPlay(position, bean);
            }
        });

        holder.talk_setting_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guards run in order: a rapid repeat tap, the card that is already selected,
                // an entry with no name (selectAi calls getName().equals), and an entry whose
                // videos are still downloading.
                if (ClickUtil.FastClick()) {
                    return;
                }
                if(selectPosition == position){
                    return;
                }
                if (TextUtils.isEmpty(bean.getName())) {
                    return;
                }
                // 下载中不响应点击
                if (bean.isDownloading()) {
                    return;
                }
                // In the mock-test scenario, selection happens only if the activity's chooser
                // invokes onSelectListener. In every other scenario, including a null scenario, it
                // happens at once.
                if(scenario != null && scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
                    activity.showChooseAi(new OnChooseAiListener() {
                        @Override
                        public void onSelectListener() {
                            selectAi(bean,holder,position);
                        }
                    });
                }else{
                    selectAi(bean,holder,position);
                }
            }
        });
    }

    /**
     * Decides whether the tapped entry's videos already exist locally. If they do, the entry is
     * applied immediately; if not, selectAi downloads both videos first and applies the entry in
     * onFinish.
     */
    private void selectAi(AIVirtualHuman bean, HolderLesson holder, int position){
        ListAllAIVirtualHumansResponse listAllAIVirtualHumansResponse = DataCenter.getInstance().getListAllAIVirtualHumansResponse();
        // With no cached list, one is built holding only the current AiVirtualHuman and stored
        // back, so the name comparison below has something to search. If that current value is
        // null, the list holds a null entry and the loop below stops with a toast.
        if (listAllAIVirtualHumansResponse == null) {
            listAllAIVirtualHumansResponse = new ListAllAIVirtualHumansResponse();
            List<AIVirtualHuman> list = new ArrayList<>();
            list.add(DataCenter.getInstance().getAiVirtualHuman());
            listAllAIVirtualHumansResponse.setAiVirtualHumans(list);
            DataCenter.getInstance().setListAllAIVirtualHumansResponse(listAllAIVirtualHumansResponse);
        }

        L.i("缓存的人物："+listAllAIVirtualHumansResponse);

        boolean download = false;
        if (listAllAIVirtualHumansResponse.getAiVirtualHumans() != null) {
            for (AIVirtualHuman bean1 : listAllAIVirtualHumansResponse.getAiVirtualHumans()) {
                // A null entry anywhere in the cached list aborts the whole selection with a
                // toast, even if a later entry would have matched.
                if (bean1 == null) {
                    ToastUtils.showShort(activity,"虚拟人形象尚未准备好，请检查网络设置");
                    return;
                }
                L.i("点击的人物名："+bean.getName());
                L.i("遍历的人物名："+bean1.getName());
                // A name match counts as already downloaded: the cached entry's states, which hold
                // the local video paths, are copied onto the tapped entry.
                if (bean.getName().equals(bean1.getName())) {
                    bean.setStates(bean1.getStates());
                    download = true;
                }
            }
        }
        L.i("是否下载："+download);
        L.i("");

        // These two names are always treated as present: local paths of the form name_talk.mp4 and
        // name_stand.mp4 are set without any download. bean.getStates() must be non-null here.
        if ((bean.getName().equals("Lora") || (bean.getName().equals("Emma")))) {
            bean.getStates().setLocalSpeakUrl(bean.getName()+"_talk.mp4");
            bean.getStates().setLocalStandByUrl(bean.getName()+"_stand.mp4");
            download = true;
        }

        if (!download) {
            // The earlier selection is remembered so that a failure can restore it. Marking the
            // entry as downloading makes further taps on it return early until the download
            // finishes or fails.
            int lastSelect = selectPosition;
            selectPosition = position;
            bean.setDownloading(true);
            activity.showLoadingDialog();
            download(position, new downloadProgress() {
                @Override
                public void onProgress(int progress) {
                    L.i("20240623","progress:"+progress);
                    // -1 is the failure signal from download. This branch runs on the download
                    // thread, before the UI work that is posted next.
                    if (progress == -1) {
                        bean.setDownloading(false);
                        ToastUtils.showShort(activity,"虚拟人物形象下载失败");
                        activity.disMissLoadingDialog();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The highlight is restored only if this card is still the selection.
                            // If the user picked another card meanwhile, that choice stands.
                            if (progress == -1 && selectPosition == position) {
                                selectPosition = lastSelect;
                                notifyDataSetChanged();
                            }
                            // The bar receives every value, including -1 on failure.
                            holder.portrait_progress.setProgress(progress);
                        }
                    });
                }

                @Override
                public void onFinish() {
                    L.i("下载回调完成");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The entry is read again by position, so if setPortraitBeans replaced
                            // the list during the download, the entry now at that index is the one
                            // applied.
                            AIVirtualHuman downloadedHuman = portraitBeans.get(position);
                            downloadedHuman.setDownloading(false);

                            ListAllAIVirtualHumansResponse aiVirtualHumansResponse = DataCenter.getInstance().getListAllAIVirtualHumansResponse();
                            // Appending the finished entry to the cached list lets a later tap
                            // find it by name and skip the download.
                            if (aiVirtualHumansResponse != null && aiVirtualHumansResponse.getAiVirtualHumans() != null) {
                                aiVirtualHumansResponse.getAiVirtualHumans().add(downloadedHuman);
                            }

                            String aiListJson = gson.toJson(aiVirtualHumansResponse);
                            String aiJson   = gson.toJson(downloadedHuman);

                            try {
                                // A listener that throws is reported to CrashReport and does not
                                // stop the remaining steps; any listeners not yet called in the
                                // loop are skipped.
                                if (DataCenter.getInstance().getTtsListeners() != null && !DataCenter.getInstance().getTtsListeners().isEmpty()) {
                                    for (OnTTSStateListener ttsListener : DataCenter.getInstance().getTtsListeners()) {
                                        ttsListener.portraitChange();
                                    }
                                }
                            }catch (Exception e){
                                CrashReport.postCatchedException(e);
                            }

                            DataCenter.getInstance().setAiVirtualHuman(downloadedHuman);
                            DataCenter.getInstance().setListAllAIVirtualHumansResponse(aiVirtualHumansResponse);
                            SPManager.INSTANCE.setStoreAiHuman(aiJson);
                            SPManager.INSTANCE.setStoreAiHumanList(aiListJson);
                            // This path reports onPlay only, while the immediate path reports both
                            // onPlay and onClick.
                            if (mOnRecyclerViewItemEvent != null) {
                                mOnRecyclerViewItemEvent.onPlay(position, downloadedHuman);
                            }

                            // The redraw happens only when the finished card is still selected.
                            if(selectPosition == position){
                                notifyDataSetChanged();
                            }
                            activity.disMissLoadingDialog();
                        }
                    });

                }
            });
        }else{
            // Immediate path: the entry's local video paths are already known, so it is applied at
            // once and the list is redrawn.
            selectPosition = position;
            String aiListJson = gson.toJson(listAllAIVirtualHumansResponse);
            String aiJson   = gson.toJson(bean);

            try {
                if (DataCenter.getInstance().getTtsListeners() != null && !DataCenter.getInstance().getTtsListeners().isEmpty()) {
                    for (OnTTSStateListener ttsListener : DataCenter.getInstance().getTtsListeners()) {
                        ttsListener.portraitChange();
                    }
                }
            }catch (Exception e){
                CrashReport.postCatchedException(e);
            }

            DataCenter.getInstance().setAiVirtualHuman(bean);
            DataCenter.getInstance().setListAllAIVirtualHumansResponse(listAllAIVirtualHumansResponse);
            SPManager.INSTANCE.setStoreAiHuman(aiJson);
            SPManager.INSTANCE.setStoreAiHumanList(aiListJson);
            if (mOnRecyclerViewItemEvent != null) {
                mOnRecyclerViewItemEvent.onPlay(position, bean);
                mOnRecyclerViewItemEvent.onClick(bean);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Contract for download: onProgress receives 0 to 100 across both videos, or -1 on failure,
     * and onFinish is called once after the standby video is saved.
     */
    interface downloadProgress {
        void onProgress(int progress);

        void onFinish();
    }

    /**
     * 依次下载虚拟人的说话视频和待机视频
     */
    private void download(int position, downloadProgress downloadProgress) {

        // The video to fetch is chosen from state. With no local speak path, the talking video
        // (type 0) is fetched. Once that path is set, the idle video (type 1) is fetched. This is
        // how the recursive call below moves on to the second file. A null entry or null states
        // returns without any callback.
        AIVirtualHuman bean = portraitBeans.get(position);

        if(bean == null  || bean.getStates() == null){
            return;
        }

        int type;
        // The URL sits in a one-element array so the anonymous Runnable can replace it while
        // following redirects.
        String[] videoUrl = {""};

        if (TextUtils.isEmpty(bean.getStates().getLocalSpeakUrl())) {
            type = 0;
            videoUrl[0] = bean.getStates().getTalkingUrl();
        } else {
            type = 1;
            videoUrl[0] = bean.getStates().getIdleUrl();
        }

        // 下载目录
        String mSavePath = activity.getFilesDir().getPath();
        // The app's internal files directory is created if it is missing; the videos are written
        // directly into it.
        File file = new File(mSavePath);
        if (!file.exists()) {
            file.mkdir();
        }

        String mDownLoadFilePath;
        if (type == 0) {
            mDownLoadFilePath = mSavePath + "/" + bean.getName() +"_talk.mp4" ; //下载路径
        } else {
            mDownLoadFilePath = mSavePath + "/" + bean.getName() +"_stand.mp4" ; //下载路径
        }

        // An existing file is deleted first, so every download writes a complete new copy.
        File videoFile = new File(mDownLoadFilePath);
        if (videoFile.exists()) {
            videoFile.delete();
        }

        int finalType = type;
        // Each call runs on its own new thread, so both callbacks fire off the UI thread; UI
        // changes inside them must be posted with runOnUiThread, as selectAi does.
        Runnable downloadRunnable = new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                InputStream is = null;
                HttpURLConnection conn = null;
                try {
                    // 创建URL对象
                    URL url = new URL(videoUrl[0]);
                    // 打开连接
                    conn = (HttpURLConnection) url.openConnection();

                    // 设置连接超时时间
                    conn.setConnectTimeout(10000);
                    // 设置读取超时时间
                    conn.setReadTimeout(10000);

                    // 设置不自动跟随重定向
                    conn.setInstanceFollowRedirects(false);

                    // 处理重定向
                    int redirectCount = 0;
                    // Only 302 responses are followed, up to five hops, each using the Location
                    // header. The new connections keep the default redirect-following setting, and
                    // any other status falls through to the read below.
                    while (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP && redirectCount < 5) {
                        String location = conn.getHeaderField("Location");
                        conn.disconnect();
                        videoUrl[0] = location;
                        conn = (HttpURLConnection) new URL(location).openConnection();
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        redirectCount++;
                    }

                    // 获取文件大小
                    int fileSize = conn.getContentLength();
                    // 创建文件输出流
                    fos = new FileOutputStream(videoFile);
                    // 读取缓冲区
                    byte[] buffer = new byte[8192];
                    int downloadSize = 0;
                    int len;
                    // 获取输入流
                    is = conn.getInputStream();
                    // 循环读取数据
                    while ((len = is.read(buffer)) > 0) {
                        L.i("当前页面的release 状态为："+isRelease);
                        // Stopping here leaves a partly written file and calls neither callback;
                        // the finally block still closes the streams and the connection.
                        if(isRelease){
                            return;
                        }
                        downloadSize += len;
                        // Progress is reported only when the server sends a content length. For
                        // example, 3,000,000 of 6,000,000 bytes gives 50, reported as 25 for the
                        // talking video and 75 for the standby video.
                        if (fileSize > 0) {
                            int progress = (int) (((float) downloadSize / fileSize) * 100);
                            // 说话视频占前50%进度，待机视频占后50%
                            if (finalType == 0) {
                                downloadProgress.onProgress(progress / 2);
                            } else {
                                downloadProgress.onProgress(progress / 2 + 50);
                            }
                        }
                        fos.write(buffer, 0, len);
                    }
                    // 刷新输出流
                    fos.flush();
                    // 关闭输出流
                    fos.close();
                    // 关闭输入流
                    is.close();

                    // The stored local path is only the file name. Setting the speak path before
                    // recursing makes the next call choose type 1 and start another thread for the
                    // standby video.
                    if (finalType == 0) { // 继续下载待机视频
                        bean.getStates().setLocalSpeakUrl(bean.getName() +"_talk.mp4");
                        download(position, downloadProgress);
                    } else {
                        bean.getStates().setLocalStandByUrl(bean.getName() +"_stand.mp4");
                        // 下载完成回调
                        downloadProgress.onFinish();
                    }
                } catch (Exception e) {
                    L.i("20240623","Exception:"+e.getMessage());
                    // Any exception, including one thrown by getInputStream for an error status,
                    // reports -1; once the talking video has been saved, its local speak path
                    // stays set.
                    downloadProgress.onProgress(-1);
                } finally {
                    // Closing again here covers early returns and exceptions; closing a stream
                    // that is already closed has no effect.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception ignored) {
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
        new Thread(downloadRunnable).start();

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no row is bound before data arrives.
        return portraitBeans == null || portraitBeans.isEmpty() ? 0 : portraitBeans.size();
    }

    /**
     * Sets the flag only: a running download loop stops at its next chunk, and no rows are
     * redrawn.
     */
    public void release(){
        isRelease = true;
    }

    /**
     * onClick fires only when a downloaded entry is applied immediately; onPlay fires from the
     * play button and after either way of applying an entry.
     */
    public interface OnRecyclerViewItemEvent {
        void onClick(AIVirtualHuman bean);

        void onPlay(int position, AIVirtualHuman bean);
    }
}
