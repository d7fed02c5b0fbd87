package com.prileno.daygo.onbo.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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
import com.prileno.daygo.onbo.base.BaseActivity;
import com.prileno.daygo.onbo.entity.RecordEvent;
import com.prileno.daygo.onbo.view.RecordDialog;

import com.hjq.permissions.XXPermissions;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频投屏
 */
public final class AudioTPActivity extends AdActivity {
    private BaseQuickAdapter<MediaModel, BaseViewHolder> listAdapter;
    //文件是否初始化
    private boolean loaded;

    private HashMap viewCache;

    // 供同包的适配器与监听器访问私有成员
    public static final BaseActivity accessActivity(AudioTPActivity activity) {
        return activity.mActivity;
    }

    public static final BaseQuickAdapter accessListAdapter(AudioTPActivity activity) {
        return activity.listAdapter;
    }

    public static final Context accessContext(AudioTPActivity activity) {
        return activity.mContext;
    }

    public static final boolean accessLoaded(AudioTPActivity activity) {
        return activity.loaded;
    }

    public static final void accessLoadAudioList(AudioTPActivity activity) {
        activity.loadAudioList();
    }

    public static final void accessSetLoaded(AudioTPActivity activity, boolean loaded) {
        activity.loaded = loaded;
    }

    public static final void accessStartTpActivity(AudioTPActivity activity, MediaModel audio) {
        activity.startTpActivity(audio);
    }

    /**
     * Builds the adapter and attaches it to recycler_view. The layout manager uses mContext, so
     * this has to run after the activity context is available.
     */
    private final void initRecyclerView() {
        // 创建音频列表的适配器
        listAdapter = new AudioTPActivity$initAdapter$1(this, com.iudji.nwuui.ejj.R.layout.item_audio);

        // 设置RecyclerView
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        recyclerView.setAdapter(listAdapter);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows never change the RecyclerView's own size, so adding or removing items does not
        // force the list to measure itself again.
        recyclerView.setHasFixedSize(true);
    }

    // 打开投屏页面
    private final void startTpActivity(MediaModel audio) {
        // Opens TPActivity with the chosen model under "MODEL" and the value 3 under "TYPE". The
        // receiving screen reads these keys, so they must keep these exact spellings.
        org.jetbrains.anko.d.a.c(this, TPActivity.class, new Pair[]{TuplesKt.to("MODEL", audio), TuplesKt.to("TYPE", 3)});
    }

    //将录音后音频文件名称，时长、路径封装成对象
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void doEventMessage(RecordEvent event) {
        // Runs on the main thread because it changes the adapter and scrolls the list.
        Intrinsics.checkNotNullParameter(event, "event");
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
        // The recording is given position 0, and the scroll below goes to the same position so the
        // new entry is in view.
        listAdapter.addData(0, audio);
        ((RecyclerView) findViewCached(R.id.recycler_view)).scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return com.iudji.nwuui.ejj.R.layout.activity_audio_tp;
    }

    /**
     * Looks a view up once and then serves it from viewCache. A missing id is stored as null,
     * which reads the same as no entry, so that id is looked up again on every call.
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

    /**
     * If storage access is already granted, the list loads at once. Otherwise the empty view
     * offers a button that asks for access first.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.qtb)).setTitle("音频投屏");
        ((QMUITopBarLayout) findViewCached(R.id.qtb)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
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
                                public void onDenied() {
                                }

                                // After access is granted, the empty view switches to a loading
                                // state, a RefreshEvent is posted, and then the list is loaded.
                                public void onGranted() {
                                    ((QMUIEmptyView) findViewCached(R.id.qev)).show(true, "正在加载...", null, null, null);
                                    EventBus.getDefault().post(new RefreshEvent());
                                    loadAudioList();
                                }
                            }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                        }
                    });
        }

        // The record button asks for microphone and storage access together, and the dialog opens
        // only after both are granted.
        initRecyclerView();
        EventBus.getDefault().register(this);
        ((ImageView) findViewCached(R.id.iv_record)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intrinsics.checkNotNullExpressionValue(mActivity, "activity");
                PermissionUtils.requestPermission(mActivity, "录音并保存", new PermissionUtils.PermissionListener() {
                    public void onDenied() {
                        PermissionUtils.PermissionListener.DefaultImpls.onDenied(this);
                    }

                    public void onGranted() {
                        // Loads the file list first when it was never loaded, so an existing list
                        // is not fetched a second time.
                        if(!loaded) {
                            loadAudioList();
                        }
                        //录音
                        XPopup.Builder builder = new XPopup.Builder(mContext);
                        builder.c(true);
                        builder.b(false);
                        final RecordDialog dialog = new RecordDialog(mContext);
                        builder.a(dialog);
                        dialog.E();
                    }
                }, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        });
    }

    //获取系统本地所有音频文件
    private final void loadAudioList() {
        ((QMUIEmptyView) findViewCached(R.id.qev)).hide();
        // Wraps the loader's single-argument callback. The 1 passed to the base class is the
        // argument count, and invoke casts that one argument to the list type.
        final class AudioLoadCallback extends Lambda implements Function1 {
            AudioLoadCallback() {
                super(1);
            }

            public final void onLoaded(ArrayList<MediaModel> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // loaded becomes true only once results arrive, so a load that is still running
                // still counts as not loaded.
                loaded = true;
                listAdapter.setList(it);
            }

            @Override
            public Object invoke(Object result) {
                onLoaded((ArrayList) result);
                return Unit.INSTANCE;
            }
        }

        // Starts the audio scan for mActivity and passes the list to AudioLoadCallback when it
        // finishes.
        MediaUtils.loadAudio(mActivity, new AudioLoadCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
