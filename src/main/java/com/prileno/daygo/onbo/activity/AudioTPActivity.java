/*
 * Lists the device's audio files, lets the user record new clips, rename or remove rows, and open
 * a clicked clip in TPActivity. init shows the list when storage access is already granted;
 * otherwise it shows an empty view whose button asks for that access. loadAudioList fills
 * listAdapter through MediaUtils.loadAudio and sets loaded. Recordings reach doEventMessage as
 * RecordEvent on the main thread and are inserted at the top, which needs listAdapter built first
 * and the EventBus registration made in init and dropped in onDestroy. Row listeners reach the
 * activity and its adapter through AudioAdapter.activity.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.model.MediaModel;
import com.melrivel.pickmedialib.utils.MediaUtils;
import com.melrivel.pickmedialib.utils.permission.PermissionUtils;
import com.prileno.daygo.onbo.R;
import com.prileno.daygo.onbo.data.RefreshEvent;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.entity.RecordEvent;
import com.prileno.daygo.onbo.view.RecordDialog;
import com.prileno.daygo.onbo.view.RenameDialog;

import com.hjq.permissions.XXPermissions;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 音频投屏
 */
public final class AudioTPActivity extends AdActivity {
    /**
     * Built in initRecyclerView. loadAudioList replaces its whole list, doEventMessage inserts one
     * item at index 0, and row listeners remove or replace single items.
     */
    private BaseQuickAdapter<MediaModel, BaseViewHolder> listAdapter;
    //文件是否初始化
    private boolean loaded;

    /**
     * Maps each view id to the view found for it, and is created on the first findViewCached call.
     */
    private HashMap viewCache;

    /**
     * Wires listAdapter into the recycler_view layout view with a vertical LinearLayoutManager.
     * doEventMessage and the load callback both use listAdapter.
     */
    private final void initRecyclerView() {
        // 创建音频列表的适配器
        listAdapter = new AudioAdapter(this, R.layout.item_audio);

        // 设置RecyclerView
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_view);
        // Throws with the name "recycler_view" if the layout lacks the view, instead of failing
        // later on a null adapter call.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that item changes do not alter its own size, so inserts and removals
        // skip a full relayout of the list view itself.
        recyclerView.setHasFixedSize(true);
    }

    // 打开投屏页面
    private final void startTpActivity(MediaModel audio) {
        // Anko turns each pair into an Intent extra, so TPActivity receives the clip under "MODEL"
        // and the int 3 under "TYPE".
        AnkoInternals.internalStartActivity(this, TPActivity.class, new Pair[]{TuplesKt.to("MODEL", audio), TuplesKt.to("TYPE", 3)});
    }

    //将录音后音频文件名称，时长、路径封装成对象
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void doEventMessage(RecordEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Each RecordEvent field is null-checked before it is copied, so an event with a missing
        // name, path or duration throws here and adds no row.
        MediaModel audio = new MediaModel();
        String name = event.name;
        Intrinsics.checkNotNullExpressionValue(name, "event.name");
        audio.setName(name);
        String path = event.path;
        Intrinsics.checkNotNullExpressionValue(path, "event.path");
        audio.setPath(path);
        String duration = event.duration;
        Intrinsics.checkNotNullExpressionValue(duration, "event.duration");
        audio.setDuration(duration);
        // Index 0 puts the newest recording first, and the scroll brings that row into view when
        // the list had been scrolled down.
        listAdapter.addData(0, audio);
        ((RecyclerView) findViewCached(R.id.recycler_view)).scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_tp;
    }

    /**
     * A hit returns the stored view, and a miss calls findViewById and stores the result. A null
     * result is stored too, but get then yields null again, so such an id is looked up anew on
     * each call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.qtb)).setTitle("音频投屏");
        ((QMUITopBarLayout) findViewCached(R.id.qtb)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        // Only storage access gates the initial load. Without it the list stays empty, and the
        // empty view offers a "去授权" button that runs the request below.
        if (XXPermissions.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadAudioList();
        } else {
            ((QMUIEmptyView) findViewCached(R.id.qev)).show(
                    false,
                    "需要存储权限，用于图片，文件的获取和保存，实现功能",
                    "",
                    "去授权",
                    new View.OnClickListener() {
                        public final void onClick(View it) {
                            Intrinsics.checkNotNullExpressionValue(mActivity, "activity");
                            PermissionUtils.requestPermission(mActivity, "获取本地音频", new PermissionUtils.PermissionListener() {
                                // A refusal changes nothing, so the empty view and its button stay
                                // for another try.
                                public void onDenied() {
                                }

                                // Shows a loading state and posts RefreshEvent for other EventBus
                                // subscribers, since this class has no handler for it, then loads
                                // the list.
                                public void onGranted() {
                                    ((QMUIEmptyView) findViewCached(R.id.qev)).show(true, "正在加载...", null, null, null);
                                    EventBus.getDefault().post(new RefreshEvent());
                                    loadAudioList();
                                }
                            }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                        }
                    });
        }

        // Registration comes after initRecyclerView so that listAdapter exists before any
        // RecordEvent can reach doEventMessage.
        initRecyclerView();
        EventBus.getDefault().register(this);
        findViewCached(R.id.iv_record).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intrinsics.checkNotNullExpressionValue(mActivity, "activity");
                PermissionUtils.requestPermission(mActivity, "录音并保存", new PermissionUtils.PermissionListener() {
                    public void onDenied() {
                        // Falls back to the listener interface's default denial behaviour.
                        PermissionUtils.PermissionListener.DefaultImpls.onDenied(this);
                    }

                    public void onGranted() {
                        // Recording also grants storage, so a list not yet loaded because storage
                        // was missing at init is loaded here. Once loaded, it is not fetched
                        // again.
                        if(!loaded) {
                            loadAudioList();
                        }
                        //录音
                        XPopup.Builder builder = new XPopup.Builder(mContext);
                        // Back closes the recording dialog but a touch outside does not, so a
                        // stray tap cannot end it.
                        builder.dismissOnBackPressed(true);
                        builder.dismissOnTouchOutside(false);
                        final RecordDialog dialog = new RecordDialog(mContext);
                        builder.asCustom(dialog);
                        dialog.show();
                    }
                }, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        });
    }

    //获取系统本地所有音频文件
    private final void loadAudioList() {
        ((QMUIEmptyView) findViewCached(R.id.qev)).hide();
        // Kotlin one-argument function object for MediaUtils.loadAudio. invoke casts the result to
        // ArrayList, hands it to onLoaded and returns Unit as Kotlin callers expect.
        final class AudioLoadCallback extends Lambda implements Function1 {
            AudioLoadCallback() {
                super(1);
            }

            public final void onLoaded(ArrayList<MediaModel> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Set before the list is replaced, marking that the record button need not load
                // again.
                loaded = true;
                listAdapter.setList(it);
            }

            @Override
            public Object invoke(Object result) {
                onLoaded((ArrayList) result);
                return Unit.INSTANCE;
            }
        }

        MediaUtils.loadAudio(mActivity, new AudioLoadCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no later RecordEvent is delivered to this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 音频列表的适配器
     */
    static final class AudioAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

        /**
         * Owning activity, whose private members the row listeners use.
         */
        final AudioTPActivity activity;

        /**
         * Null data makes the adapter start with an empty list until setList or addData fills it.
         */
        AudioAdapter(AudioTPActivity activity, int layoutResId) {
            super(layoutResId, null);
            this.activity = activity;
        }

        /**
         * Binds name and duration text, then sets new click listeners on every bind, since a
         * recycled row would otherwise keep listeners aimed at an earlier item.
         */
        @Override
        protected void convert(BaseViewHolder holder, MediaModel item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_time, item.getDuration());
            // The listener keeps the holder rather than a position, so the row's current position
            // is read at click time even after earlier rows were removed or inserted.
            holder.getView(R.id.iv_delete).setOnClickListener(new DeleteClickListener(this, holder));
            holder.getView(R.id.iv_tp).setOnClickListener(new PlayClickListener(this, item));
            holder.getView(R.id.iv_rename).setOnClickListener(new RenameClickListener(this, item, holder));
        }

    }

    /**
     * Removes the clicked row from the adapter. The audio file itself is not touched here.
     */
    static final class DeleteClickListener implements View.OnClickListener {

        final AudioAdapter adapter;
        final BaseViewHolder holder;

        DeleteClickListener(AudioAdapter adapter, BaseViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View it) {
            adapter.removeAt(holder.getAdapterPosition());
        }

    }

    /**
     * Opens the bound clip in TPActivity through the owning activity.
     */
    static final class PlayClickListener implements View.OnClickListener {

        final AudioAdapter adapter;
        final MediaModel audio;

        PlayClickListener(AudioAdapter adapter, MediaModel audio) {
            this.adapter = adapter;
            this.audio = audio;
        }

        @Override
        public final void onClick(View it) {
            adapter.activity.startTpActivity(audio);
        }

    }

    static final class RenameClickListener implements View.OnClickListener {

        final AudioAdapter adapter;
        final MediaModel audio;
        final BaseViewHolder holder;

        RenameClickListener(AudioAdapter adapter, MediaModel audio, BaseViewHolder holder) {
            this.adapter = adapter;
            this.audio = audio;
            this.holder = holder;
        }

        @Override
        public final void onClick(View it) {
            // The part before the last dot becomes the editable name and the rest the kept suffix, so
            // for "my.rec.mp3" the dialog shows "my.rec" and keeps ".mp3".
            String name = StringsKt.substringBeforeLast(this.audio.getName(), ".", this.audio.getName());
            // The suffix is whatever follows name, so a name without a dot, like "memo", gives
            // name "memo" and an empty suffix.
            String suffix = this.audio.getName().substring(name.length());
            // The dialog edits only the base name, and the suffix rides along in RenameCallback to
            // be reattached.
            new RenameDialog(this.adapter.activity.mActivity, name, new RenameCallback(this, suffix)).show();
        }

    }

    /**
     * Receives the confirmed base name from RenameDialog and writes it back to the row's
     * MediaModel.
     */
    static final class RenameCallback implements RenameDialog.OnConfirmListener {

        final RenameClickListener owner;
        final String suffix;

        RenameCallback(RenameClickListener owner, String suffix) {
            this.owner = owner;
            this.suffix = suffix;
        }

        @Override
        public final void onConfirm(String rename) {
            // Entering "memo" for "my.rec.mp3" gives "memo.mp3". Only the model's name changes,
            // and its path is left as it was.
            owner.audio.setName(rename + suffix);
            // Position is read at confirm time, so rows inserted or removed while the dialog was
            // open do not shift the target.
            owner.adapter.setData(owner.holder.getAdapterPosition(), owner.audio);
        }

    }
}
