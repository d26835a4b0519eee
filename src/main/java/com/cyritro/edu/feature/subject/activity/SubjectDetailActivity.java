package com.cyritro.edu.feature.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.entity.TabEntity;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.base.adapter.ViewPagerAdapter;
import com.cyritro.edu.feature.home.presenter.SubjectDetailPresenter;
import com.cyritro.edu.feature.subject.fragment.IntroduceFragment;
import com.cyritro.edu.feature.subject.fragment.SubjectCatalogFragment;
import com.cyritro.edu.widget.CustomerViewPager;
import com.cyritro.edu.widget.multilevellist.adapter.SubjectCatalogAdapter;
import com.flyco.tablayout.CommonTabLayout;

import app.subject.detail.SubjectLoadedAction;
import app.subject.detail.SubjectMessageAction;
import app.subject.detail.SubjectPlayAction;
import app.subject.detail.LastLookAction;
import app.ui.tree.node.LeafNode;
import app.ui.tree.node.PlainParentNode;
import app.ui.tree.node.RootNode;
import app.ui.tree.node.SubParentNode;
import app.ui.tree.node.TreeNode;

import app.common.ext.ui.ToastUtil;
import image.request.ImageLoader2;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SubjectDetailClickListener;

/**
 * Course detail screen with catalog and introduction tabs. It reloads its data on every resume.
 */
public final class SubjectDetailActivity extends BaseTitleActivity {
    public HashMap findViewCache;
    public SubjectCatalogFragment catalogFragment = new SubjectCatalogFragment();
    public IntroduceFragment introduceFragment = new IntroduceFragment();
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntities;
    /**
     * Replaced in initData. It becomes null if the intent lacks "subId".
     */
    public String subId = "";

    /**
     * The extra key must match the one read in initData.
     */
    public static final void start(Context context, String str) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("subId", str);
        context.startActivity(intent);
    }

    /**
     * A null entity shows a message and closes the screen before any view is touched.
     */
    public static final void bindDetail(SubjectDetailActivity activity, SubjectDetailEntity subjectDetailEntity) {
        if (subjectDetailEntity == null) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "数据异常，请稍后再试！", 1);
            activity.finish();
            return;
        }
        TextView tv_subject_name = (TextView) activity.findCachedView(R.id.tv_subject_name);
        SubjectDetailEntity.CourseBean course = subjectDetailEntity.getCourse();
        String str = "";
        String name;
        // A missing course or name shows an empty title.
        if (course == null || (name = course.getName()) == null) {
            name = str;
        }
        tv_subject_name.setText(name);
        String look_outlines = subjectDetailEntity.getLook_outlines();
        // Progress percent is looked*100 / all in integer division. For example, 7 of 20 gives
        // 700/20 = 35. A missing all_outlines divides by 1, and a missing look_outlines gives 0.
        Integer valueOf = look_outlines != null ? Integer.valueOf(Integer.parseInt(look_outlines) * 100) : null;
        String all_outlines = subjectDetailEntity.getAll_outlines();
        Integer valueOf2 = all_outlines != null ? Integer.valueOf(Integer.parseInt(all_outlines)) : null;
        int intValue = (valueOf != null ? valueOf.intValue() : 0) / (valueOf2 != null && valueOf2.intValue() != 0 ? valueOf2.intValue() : 1);
        TextView tv_subject_study_situation = (TextView) activity.findCachedView(R.id.tv_subject_study_situation);
        Object[] objArr = {subjectDetailEntity.getAll_outlines(), Integer.valueOf(intValue)};
        // "%" is appended after formatting so it is not read as a format specifier. Example:
        // "共20节课  已学35%".
        String format = String.format("共%s节课  已学%s", Arrays.copyOf(objArr, objArr.length));
        tv_subject_study_situation.setText(format + "%");
        ImageLoader2 instance = ImageLoader2.getInstance();
        SubjectDetailEntity.CourseBean course2 = subjectDetailEntity.getCourse();
        instance.loadWithPlaceholder(course2 != null ? course2.getCover() : null, (ImageView) activity.findCachedView(R.id.iv_subject_img), R.mipmap.ic_course_bg, R.mipmap.ic_course_broken);
        IntroduceFragment introduceFragment2 = activity.introduceFragment;
        SubjectDetailEntity.CourseBean course3 = subjectDetailEntity.getCourse();
        // A missing or empty description falls back to "暂无简介".
        String introduce = "暂无简介";
        String description;
        if (course3 == null || (description = course3.getDescription()) == null) {
            description = "暂无简介";
        }
        if (!TextUtils.isEmpty(description)) {
            introduce = description;
        }
        // 通过简介页的视图缓存查找简介文本
        if (introduceFragment2.findViewCache == null) {
            introduceFragment2.findViewCache = new HashMap<>();
        }
        // Needs the introduction fragment's view to exist. Without it the lookup stays null and
        // setText below fails.
        View introduceView = (View) introduceFragment2.findViewCache.get(R.id.tv_introduce);
        if (introduceView == null) {
            View introduceRoot = introduceFragment2.getView();
            if (introduceRoot != null) {
                introduceView = introduceRoot.findViewById(R.id.tv_introduce);
                introduceFragment2.findViewCache.put(R.id.tv_introduce, introduceView);
            }
        }
        TextView tv_introduce = (TextView) introduceView;
        tv_introduce.setText(introduce);
        SubjectCatalogFragment subjectCatalogFragment = activity.catalogFragment;
        List<SubjectDetailEntity.OutlinesBean> outlines2 = subjectDetailEntity.getOutlines();
        // Unnamed top node. It is handed to the catalog even when outlines is null, which leaves
        // an empty tree.
        PlainParentNode plainParentNode = new PlainParentNode("");
        if (subjectDetailEntity.getOutlines() != null) {
            subjectCatalogFragment.detailEntity = subjectDetailEntity;
            PlainParentNode plainParentNode2 = plainParentNode;
            TreeNode treeNode = null;
            List<SubjectDetailEntity.OutlinesBean> outlines3 = subjectDetailEntity.getOutlines();
            // Each outline becomes a RootNode. Only "folder" outlines with non-empty children get
            // entries under it.
            for (SubjectDetailEntity.OutlinesBean outlinesBean : outlines3) {
                String title = outlinesBean.getTitle();
                RootNode rootNode = new RootNode(title);
                plainParentNode2.children.add(rootNode);
                if ("folder".equals(outlinesBean.getFile_type()) && outlinesBean.getChildren() != null) {
                    List<SubjectDetailEntity.OutlinesBean.ChildrenBean> children = outlinesBean.getChildren();
                    if (!children.isEmpty()) {
                        for (SubjectDetailEntity.OutlinesBean.ChildrenBean childrenBean : outlinesBean.getChildren()) {
                            // A "file" child becomes a type 2 leaf directly under the root. Folder
                            // children with no children, and other types, are skipped.
                            if (!"folder".equals(childrenBean.getFile_type()) || childrenBean.getChildren() == null) {
                                if ("file".equals(childrenBean.getFile_type())) {
                                    String title2 = childrenBean.getTitle();
                                    LeafNode leafNode = new LeafNode(title2, rootNode);
                                    // A non-empty allow_time gets "开课" appended. An empty one
                                    // stays "".
                                    leafNode.extra = TextUtils.isEmpty(childrenBean.getAllow_time()) ? "" : childrenBean.getAllow_time() + "开课";
                                    leafNode.level = 2;
                                    leafNode.subtitle = "";
                                    leafNode.label = childrenBean.getVideo_url();
                                    leafNode.playState = childrenBean.getPlay_state();
                                    leafNode.outlineId = childrenBean.getId();
                                    SubjectDetailEntity.CourseBean course4 = subjectDetailEntity.getCourse();
                                    Integer interval_face;
                                    // The face interval comes from the course and is 0 when the
                                    // course or value is missing.
                                    leafNode.intervalFace = (course4 == null || (interval_face = course4.getInterval_face()) == null) ? 0 : interval_face.intValue();
                                    leafNode.description = "";
                                    leafNode.causeId = childrenBean.getCourse_id();
                                    rootNode.children.add(leafNode);
                                    // The leaf whose id equals last_look is remembered. If ids
                                    // repeat, the last match wins.
                                    if (Objects.equals(subjectDetailEntity.getLast_look(), leafNode.outlineId)) {
                                        treeNode = leafNode;
                                    }
                                }
                            } else if (!childrenBean.getChildren().isEmpty()) {
                                String title3 = childrenBean.getTitle();
                                SubParentNode subParentNode = new SubParentNode(title3, rootNode);
                                // Every grandchild becomes a type 3 leaf regardless of its
                                // file_type.
                                for (SubjectDetailEntity.OutlinesBean.ChildrenBean childrenBean2 : childrenBean.getChildren()) {
                                    String title4 = childrenBean2.getTitle();
                                    LeafNode leafNode2 = new LeafNode(title4, subParentNode);
                                    // Third-level leaves take allow_time from their parent folder.
                                    leafNode2.extra = TextUtils.isEmpty(childrenBean.getAllow_time()) ? "" : childrenBean.getAllow_time() + "开课";
                                    leafNode2.subtitle = "";
                                    leafNode2.description = "";
                                    leafNode2.outlineId = childrenBean2.getId();
                                    leafNode2.causeId = childrenBean2.getCourse_id();
                                    leafNode2.label = childrenBean2.getVideo_url();
                                    leafNode2.playState = childrenBean2.getPlay_state();
                                    SubjectDetailEntity.CourseBean course5 = subjectDetailEntity.getCourse();
                                    Integer interval_face2;
                                    leafNode2.intervalFace = (course5 == null || (interval_face2 = course5.getInterval_face()) == null) ? 0 : interval_face2.intValue();
                                    leafNode2.level = 3;
                                    subParentNode.children.add(leafNode2);
                                    if (Objects.equals(subjectDetailEntity.getLast_look(), leafNode2.outlineId)) {
                                        treeNode = leafNode2;
                                    }
                                }
                                rootNode.children.add(subParentNode);
                            }
                        }
                    }
                }
            }
            // Only the last-viewed leaf is expanded here; its parents are left as they are.
            if (treeNode != null) {
                treeNode.setExpanded(true);
            }
        }
        subjectCatalogFragment.nodeHelper = plainParentNode;
        // The catalog fragment must be attached, or requireContext throws IllegalStateException.
        Context requireContext = subjectCatalogFragment.requireContext();
        // The adapter is rebuilt on every bind with the current unlock flag.
        subjectCatalogFragment.catalogAdapter = new SubjectCatalogAdapter(requireContext, subjectCatalogFragment.nodeHelper, subjectDetailEntity.isUnlock());
        subjectCatalogFragment.catalogAdapter.setClickListener(subjectCatalogFragment);
        // 通过目录页的视图缓存查找目录列表
        if (subjectCatalogFragment.findViewCache == null) {
            subjectCatalogFragment.findViewCache = new HashMap<>();
        }
        // Same lookup as the introduction; the catalog fragment's view must already exist.
        View catalogView = (View) subjectCatalogFragment.findViewCache.get(R.id.rv_subject_catalog);
        if (catalogView == null) {
            View catalogRoot = subjectCatalogFragment.getView();
            if (catalogRoot != null) {
                catalogView = catalogRoot.findViewById(R.id.rv_subject_catalog);
                subjectCatalogFragment.findViewCache.put(R.id.rv_subject_catalog, catalogView);
            }
        }
        RecyclerView recyclerView2 = (RecyclerView) catalogView;
        recyclerView2.setAdapter(subjectCatalogFragment.catalogAdapter);
        // With no last_look the tip reads "not started" and the arrow is hidden. Click listeners
        // are only set in the other branch.
        if (TextUtils.isEmpty(subjectDetailEntity.getLast_look())) {
            TextView tv_subject_state_tips = (TextView) activity.findCachedView(R.id.tv_subject_state_tips);
            tv_subject_state_tips.setText("未参加课程");
            ImageView iv_subject_state_tips = (ImageView) activity.findCachedView(R.id.iv_subject_state_tips);
            iv_subject_state_tips.setVisibility(8);
            ((TextView) activity.findCachedView(R.id.tv_subject_state_tips)).setTextColor(ContextCompat.getColor(activity, R.color.color_code_disabled));
            Button btn_study = (Button) activity.findCachedView(R.id.btn_study);
            btn_study.setText("开始学习");
        } else {
            TextView tv_subject_state_tips2 = (TextView) activity.findCachedView(R.id.tv_subject_state_tips);
            tv_subject_state_tips2.setText("继续学习  " + subjectDetailEntity.getLast_look_name());
            ImageView iv_subject_state_tips2 = (ImageView) activity.findCachedView(R.id.iv_subject_state_tips);
            // 0 is View.VISIBLE.
            iv_subject_state_tips2.setVisibility(0);
            ((TextView) activity.findCachedView(R.id.tv_subject_state_tips)).setTextColor(ContextCompat.getColor(activity, R.color.color_code_normal));
            ((LinearLayout) activity.findCachedView(R.id.lin_subject_state_tips)).setOnClickListener(new SubjectDetailClickListener(0, activity, subjectDetailEntity));
            Button btn_study2 = (Button) activity.findCachedView(R.id.btn_study);
            btn_study2.setText("继续学习");
            ((Button) activity.findCachedView(R.id.btn_study)).setOnClickListener(new SubjectDetailClickListener(1, activity, subjectDetailEntity));
        }
    }

    /**
     * A null entity is ignored. A missing course id or last_look is sent as "".
     */
    public static final void startStudy(SubjectDetailActivity activity, SubjectDetailEntity entity) {
        if (entity != null) {
            activity.showLoading();
            SubjectDetailPresenter presenter = (SubjectDetailPresenter) activity.getPresenter();
            SubjectDetailEntity.CourseBean course = entity.getCourse();
            String str = "";
            String courseId;
            if (course == null || (courseId = course.getId()) == null) {
                courseId = "";
            }
            String last_look = entity.getLast_look();
            presenter.loadVideoDuration(courseId, last_look != null ? last_look : str, new SubjectPlayAction(activity, entity),
                    new LastLookAction(activity, entity));
        }
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new SubjectDetailPresenter();
    }

    /**
     * Only the string posted by the face camera screen closes this screen; other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFaceInterrupted(String str) {
        if ("study_face_back".equals(str)) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateLayout(R.layout.activity_subject_detail);
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        ((SubjectDetailPresenter) getPresenter()).loadSubjectDetail(this.subId, new SubjectLoadedAction(this), new SubjectMessageAction(this));
    }

    @Override
    public void initData() {
        this.subId = getIntent().getStringExtra("subId");
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        View app_bar = findCachedView(R.id.app_bar);
        // 8 is View.GONE.
        app_bar.setVisibility(8);
        ((LinearLayout) findCachedView(R.id.lin_back_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubjectDetailActivity.this.finish();
            }
        });
        // The null checks below always pass, since the list is assigned just above.
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        this.tabEntities = arrayList;
        if (arrayList != null) {
            arrayList.clear();
        }
        ArrayList<CustomTabEntity> arrayList2 = this.tabEntities;
        if (arrayList2 != null) {
            // Tab order must match the order of fragments below, because the selected tab index is
            // used as the pager page.
            arrayList2.add(new TabEntity("目录"));
        }
        ArrayList<CustomTabEntity> arrayList3 = this.tabEntities;
        if (arrayList3 != null) {
            arrayList3.add(new TabEntity("简介"));
        }
        this.fragments.add(this.catalogFragment);
        this.fragments.add(this.introduceFragment);
        CustomerViewPager vp_subject_detail = (CustomerViewPager) findCachedView(R.id.vp_subject_detail);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        vp_subject_detail.setAdapter(new ViewPagerAdapter(supportFragmentManager, this.fragments));
        CommonTabLayout commonTabLayout = (CommonTabLayout) findCachedView(R.id.subject_detail_tab_layout);
        if (commonTabLayout != null) {
            commonTabLayout.setTabData(this.tabEntities);
        }
        CommonTabLayout commonTabLayout2 = (CommonTabLayout) findCachedView(R.id.subject_detail_tab_layout);
        if (commonTabLayout2 != null) {
            commonTabLayout2.setCurrentTab(0);
        }
        // 切换标签时同步翻页
        ((CommonTabLayout) findCachedView(R.id.subject_detail_tab_layout)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
            }

            @Override
            public void onTabSelect(int i) {
                CustomerViewPager pager = (CustomerViewPager) findCachedView(R.id.vp_subject_detail);
                pager.setCurrentItem(i);
            }
        });
    }

    /**
     * A null lookup result is stored, but a null from the map is treated as a miss, so the next
     * call searches again.
     */
    @Override
    public View findCachedView(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
