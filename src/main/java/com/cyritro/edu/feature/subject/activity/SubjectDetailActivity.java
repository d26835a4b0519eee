/*
 * Shows one course. The header holds its name, cover and study progress, a 目录 tab holds the
 * outline tree, a 简介 tab holds the description, and a button starts or continues study. initData
 * reads subId, and onResume asks SubjectDetailPresenter for the detail on each resume. bindDetail
 * pushes the entity into the activity's views and into the two fragment instances the activity
 * owns. startStudy asks the presenter for the video duration of the course and the last viewed
 * outline, and the screen finishes when StudyFaceCameraActivity posts "study_face_back".
 */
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
import android.widget.TextView;
import android.widget.Toast;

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
import image.request.ImageLoader;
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

public final class SubjectDetailActivity extends BaseTitleActivity {
    public HashMap findViewCache;
    /**
     * Both fragments are created with the activity and kept, because bindDetail writes straight
     * into these same instances instead of finding them through the FragmentManager.
     */
    public SubjectCatalogFragment catalogFragment = new SubjectCatalogFragment();
    public IntroduceFragment introduceFragment = new IntroduceFragment();
    /**
     * Pages are in the order catalog, then introduction, which matches the tab titles added in
     * initBackButton, so a tab position is also a page index.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntities;
    /**
     * Starts as "" and is replaced in initData by the "subId" extra, which gives null when the
     * extra is missing.
     */
    public String subId = "";

    /**
     * Opens the screen for one subject; the id travels as the "subId" extra that initData reads
     * back.
     */
    public static final void start(Context context, String subId) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("subId", subId);
        context.startActivity(intent);
    }

    public static final void bindDetail(SubjectDetailActivity activity, SubjectDetailEntity subjectDetailEntity) {
        if (subjectDetailEntity == null) {
            // A null entity shows a toast and closes the screen instead of binding anything.
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "数据异常，请稍后再试！", Toast.LENGTH_LONG);
            activity.finish();
            return;
        }
        TextView tv_subject_name = (TextView) activity.findCachedView(R.id.tv_subject_name);
        SubjectDetailEntity.CourseBean course = subjectDetailEntity.getCourse();
        String name;
        if (course == null || (name = course.getName()) == null) {
            name = "";
        }
        tv_subject_name.setText(name);
        String look_outlines = subjectDetailEntity.getLook_outlines();
        // Progress percent is looked*100 / all in integer division. For example, 7 of 20 gives
        // 700/20 = 35. A missing all_outlines divides by 1, and a missing look_outlines gives 0.
        Integer looked = look_outlines != null ? Integer.valueOf(Integer.parseInt(look_outlines) * 100) : null;
        String all_outlines = subjectDetailEntity.getAll_outlines();
        // A non-numeric count makes Integer.parseInt throw NumberFormatException, and an
        // all_outlines of "0" also divides by 1.
        Integer all = all_outlines != null ? Integer.valueOf(Integer.parseInt(all_outlines)) : null;
        int percent = (looked != null ? looked.intValue() : 0) / (all != null && all.intValue() != 0 ? all.intValue() : 1);
        TextView tv_subject_study_situation = (TextView) activity.findCachedView(R.id.tv_subject_study_situation);
        Object[] formatArgs = {subjectDetailEntity.getAll_outlines(), Integer.valueOf(percent)};
        // The format prints the raw all_outlines string, so a missing count prints "null". The
        // percent sign is added afterwards because a bare % inside the format string would be read
        // as a conversion. With "20" and 35 the text reads 共20节课  已学35%.
        String situation = String.format("共%s节课  已学%s", Arrays.copyOf(formatArgs, formatArgs.length));
        tv_subject_study_situation.setText(situation + "%");
        ImageLoader imageLoader = ImageLoader.getInstance();
        SubjectDetailEntity.CourseBean coverCourse = subjectDetailEntity.getCourse();
        // When the course is missing, a null cover goes to the loader along with the two mipmap
        // images.
        imageLoader.loadWithPlaceholder(coverCourse != null ? coverCourse.getCover() : null, (ImageView) activity.findCachedView(R.id.iv_subject_img), R.mipmap.ic_course_bg, R.mipmap.ic_course_broken);
        IntroduceFragment introducePage = activity.introduceFragment;
        SubjectDetailEntity.CourseBean introduceCourse = subjectDetailEntity.getCourse();
        String introduce = "暂无简介";
        String description;
        if (introduceCourse == null || (description = introduceCourse.getDescription()) == null) {
            description = "暂无简介";
        }
        // A null description and an empty one both end as 暂无简介, since empty text fails the isEmpty
        // check and the default stays.
        if (!TextUtils.isEmpty(description)) {
            introduce = description;
        }
        // 通过简介页的视图缓存查找简介文本
        if (introducePage.findViewCache == null) {
            introducePage.findViewCache = new HashMap<>();
        }
        // Uses the same caching as findCachedView, but over the fragment's own map and root view.
        // If the fragment has no view yet, nothing is stored and the next bind searches again.
        View introduceView = (View) introducePage.findViewCache.get(R.id.tv_introduce);
        if (introduceView == null) {
            View introduceRoot = introducePage.getView();
            if (introduceRoot != null) {
                introduceView = introduceRoot.findViewById(R.id.tv_introduce);
                introducePage.findViewCache.put(R.id.tv_introduce, introduceView);
            }
        }
        TextView tv_introduce = (TextView) introduceView;
        tv_introduce.setText(introduce);
        SubjectCatalogFragment subjectCatalogFragment = activity.catalogFragment;
        // Root of the catalog tree, with an empty title. Each outline becomes a RootNode under it,
        // even when the outline has no children.
        PlainParentNode plainParentNode = new PlainParentNode("");
        if (subjectDetailEntity.getOutlines() != null) {
            // The fragment only gets detailEntity when outlines exist, but catalogRoot below is
            // set either way, so a null list gives an empty tree.
            subjectCatalogFragment.detailEntity = subjectDetailEntity;
            TreeNode lastLookNode = null;
            List<SubjectDetailEntity.OutlinesBean> outlines = subjectDetailEntity.getOutlines();
            for (SubjectDetailEntity.OutlinesBean outlinesBean : outlines) {
                String title = outlinesBean.getTitle();
                RootNode rootNode = new RootNode(title);
                plainParentNode.children.add(rootNode);
                // Only outlines typed "folder" with a non-null, non-empty child list get children;
                // other outlines stay as bare RootNodes.
                if ("folder".equals(outlinesBean.getFile_type()) && outlinesBean.getChildren() != null) {
                    List<SubjectDetailEntity.OutlinesBean.ChildrenBean> children = outlinesBean.getChildren();
                    if (!children.isEmpty()) {
                        for (SubjectDetailEntity.OutlinesBean.ChildrenBean childrenBean : outlinesBean.getChildren()) {
                            // A child counts as a lesson unless it is a "folder" with a child
                            // list. Children typed "file" become level-2 leaves, while a "folder"
                            // with a null list and any other type are skipped.
                            if (!"folder".equals(childrenBean.getFile_type()) || childrenBean.getChildren() == null) {
                                if ("file".equals(childrenBean.getFile_type())) {
                                    String leafTitle = childrenBean.getTitle();
                                    LeafNode leafNode = new LeafNode(leafTitle, rootNode);
                                    // The extra text is the child's allow_time followed by 开课, or
                                    // "" when allow_time is null or empty.
                                    leafNode.extra = TextUtils.isEmpty(childrenBean.getAllow_time()) ? "" : childrenBean.getAllow_time() + "开课";
                                    leafNode.level = 2;
                                    leafNode.subtitle = "";
                                    leafNode.label = childrenBean.getVideo_url();
                                    leafNode.playState = childrenBean.getPlay_state();
                                    leafNode.outlineId = childrenBean.getId();
                                    SubjectDetailEntity.CourseBean leafCourse = subjectDetailEntity.getCourse();
                                    Integer interval_face;
                                    // intervalFace comes from the course, so each leaf in one bind
                                    // gets the same value, or 0 when the course or its
                                    // interval_face is missing.
                                    leafNode.intervalFace = (leafCourse == null || (interval_face = leafCourse.getInterval_face()) == null) ? 0 : interval_face.intValue();
                                    leafNode.description = "";
                                    leafNode.causeId = childrenBean.getCourse_id();
                                    rootNode.children.add(leafNode);
                                    // Comparing last_look with the leaf's id picks the node to
                                    // expand; when several leaves match, the last one visited
                                    // wins.
                                    if (Objects.equals(subjectDetailEntity.getLast_look(), leafNode.outlineId)) {
                                        lastLookNode = leafNode;
                                    }
                                }
                            } else if (!childrenBean.getChildren().isEmpty()) {
                                String folderTitle = childrenBean.getTitle();
                                SubParentNode subParentNode = new SubParentNode(folderTitle, rootNode);
                                for (SubjectDetailEntity.OutlinesBean.ChildrenBean lesson : childrenBean.getChildren()) {
                                    String lessonTitle = lesson.getTitle();
                                    LeafNode lessonNode = new LeafNode(lessonTitle, subParentNode);
                                    // Lessons here take allow_time from their enclosing folder,
                                    // not from themselves, so all lessons of one folder share the
                                    // same 开课 text.
                                    lessonNode.extra = TextUtils.isEmpty(childrenBean.getAllow_time()) ? "" : childrenBean.getAllow_time() + "开课";
                                    lessonNode.subtitle = "";
                                    lessonNode.description = "";
                                    lessonNode.outlineId = lesson.getId();
                                    lessonNode.causeId = lesson.getCourse_id();
                                    lessonNode.label = lesson.getVideo_url();
                                    lessonNode.playState = lesson.getPlay_state();
                                    SubjectDetailEntity.CourseBean lessonCourse = subjectDetailEntity.getCourse();
                                    Integer lessonIntervalFace;
                                    lessonNode.intervalFace = (lessonCourse == null || (lessonIntervalFace = lessonCourse.getInterval_face()) == null) ? 0 : lessonIntervalFace.intValue();
                                    lessonNode.level = 3;
                                    subParentNode.children.add(lessonNode);
                                    if (Objects.equals(subjectDetailEntity.getLast_look(), lessonNode.outlineId)) {
                                        lastLookNode = lessonNode;
                                    }
                                }
                                // The group joins its RootNode only after all its lessons are
                                // added.
                                rootNode.children.add(subParentNode);
                            }
                        }
                    }
                }
            }
            if (lastLookNode != null) {
                lastLookNode.setExpanded(true);
            }
        }
        subjectCatalogFragment.catalogRoot = plainParentNode;
        // requireContext throws IllegalStateException when the catalog fragment is not attached,
        // so binding needs the fragment attached.
        Context context = subjectCatalogFragment.requireContext();
        // Each bind builds a new adapter over the new tree and the unlock flag, and the fragment
        // itself receives the clicks.
        subjectCatalogFragment.catalogAdapter = new SubjectCatalogAdapter(context, subjectCatalogFragment.catalogRoot, subjectDetailEntity.isUnlock());
        subjectCatalogFragment.catalogAdapter.setClickListener(subjectCatalogFragment);
        // 通过目录页的视图缓存查找目录列表
        if (subjectCatalogFragment.findViewCache == null) {
            subjectCatalogFragment.findViewCache = new HashMap<>();
        }
        // Uses the same lookup pattern as the introduction text, here for the catalog
        // RecyclerView.
        View catalogView = (View) subjectCatalogFragment.findViewCache.get(R.id.rv_subject_catalog);
        if (catalogView == null) {
            View catalogRoot = subjectCatalogFragment.getView();
            if (catalogRoot != null) {
                catalogView = catalogRoot.findViewById(R.id.rv_subject_catalog);
                subjectCatalogFragment.findViewCache.put(R.id.rv_subject_catalog, catalogView);
            }
        }
        RecyclerView catalogList = (RecyclerView) catalogView;
        catalogList.setAdapter(subjectCatalogFragment.catalogAdapter);
        // A null or empty last_look means no outline has been viewed yet, so the tip reads 未参加课程
        // without its icon and in the disabled colour. This branch sets no click listeners, so
        // listeners set by an earlier bind on the same views stay in place.
        if (TextUtils.isEmpty(subjectDetailEntity.getLast_look())) {
            TextView tv_subject_state_tips = (TextView) activity.findCachedView(R.id.tv_subject_state_tips);
            tv_subject_state_tips.setText("未参加课程");
            ImageView iv_subject_state_tips = (ImageView) activity.findCachedView(R.id.iv_subject_state_tips);
            iv_subject_state_tips.setVisibility(View.GONE);
            ((TextView) activity.findCachedView(R.id.tv_subject_state_tips)).setTextColor(ContextCompat.getColor(activity, R.color.color_code_disabled));
            Button btn_study = (Button) activity.findCachedView(R.id.btn_study);
            btn_study.setText("开始学习");
        } else {
            TextView tv_subject_state_tips = (TextView) activity.findCachedView(R.id.tv_subject_state_tips);
            tv_subject_state_tips.setText("继续学习  " + subjectDetailEntity.getLast_look_name());
            ImageView iv_subject_state_tips = (ImageView) activity.findCachedView(R.id.iv_subject_state_tips);
            iv_subject_state_tips.setVisibility(View.VISIBLE);
            ((TextView) activity.findCachedView(R.id.tv_subject_state_tips)).setTextColor(ContextCompat.getColor(activity, R.color.color_code_normal));
            // Kind 0 goes on the tip row and kind 1 on the study button, and both listeners carry
            // this entity.
            activity.findCachedView(R.id.lin_subject_state_tips).setOnClickListener(new SubjectDetailClickListener(0, activity, subjectDetailEntity));
            Button btn_study = (Button) activity.findCachedView(R.id.btn_study);
            btn_study.setText("继续学习");
            activity.findCachedView(R.id.btn_study).setOnClickListener(new SubjectDetailClickListener(1, activity, subjectDetailEntity));
        }
    }

    public static final void startStudy(SubjectDetailActivity activity, SubjectDetailEntity entity) {
        // A null entity does nothing, not even the loading indicator.
        if (entity != null) {
            activity.showLoading();
            SubjectDetailPresenter presenter = (SubjectDetailPresenter) activity.getPresenter();
            SubjectDetailEntity.CourseBean course = entity.getCourse();
            String courseId;
            if (course == null || (courseId = course.getId()) == null) {
                courseId = "";
            }
            String last_look = entity.getLast_look();
            // A missing course id and a missing last_look both reach the presenter as "".
            presenter.loadVideoDuration(courseId, last_look != null ? last_look : "", new SubjectPlayAction(activity, entity),
                    new LastLookAction(activity, entity));
        }
    }

    @Override
    public boolean usesEventBus() {
        // Returns true; onFaceInterrupted below is this class's EventBus subscriber.
        return true;
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new SubjectDetailPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFaceInterrupted(String event) {
        // Runs on the main thread for any posted String. Only "study_face_back", which
        // StudyFaceCameraActivity posts from its back layout and back key, closes this screen.
        if ("study_face_back".equals(event)) {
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
        // Runs on each resume, including the first, so the detail and progress are reloaded and
        // rebound each time the screen comes back.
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
        // The shared app bar is hidden, and lin_back_layout acts as this screen's back control,
        // which just finishes.
        View app_bar = findCachedView(R.id.app_bar);
        app_bar.setVisibility(View.GONE);
        findCachedView(R.id.lin_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubjectDetailActivity.this.finish();
            }
        });
        // Builds a new tab list on each call, filled with 目录 and then 简介 in the same order as
        // fragments.
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        this.tabEntities = entities;
        if (entities != null) {
            entities.clear();
        }
        ArrayList<CustomTabEntity> catalogTabs = this.tabEntities;
        if (catalogTabs != null) {
            catalogTabs.add(new TabEntity("目录"));
        }
        ArrayList<CustomTabEntity> introduceTabs = this.tabEntities;
        if (introduceTabs != null) {
            introduceTabs.add(new TabEntity("简介"));
        }
        this.fragments.add(this.catalogFragment);
        this.fragments.add(this.introduceFragment);
        CustomerViewPager vp_subject_detail = (CustomerViewPager) findCachedView(R.id.vp_subject_detail);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter pages over fragments, so page 0 is the catalog.
        vp_subject_detail.setAdapter(new ViewPagerAdapter(supportFragmentManager, this.fragments));
        CommonTabLayout tabLayoutForData = (CommonTabLayout) findCachedView(R.id.subject_detail_tab_layout);
        if (tabLayoutForData != null) {
            tabLayoutForData.setTabData(this.tabEntities);
        }
        CommonTabLayout tabLayoutForCurrent = (CommonTabLayout) findCachedView(R.id.subject_detail_tab_layout);
        if (tabLayoutForCurrent != null) {
            // Tab 0, 目录, is selected at start to match page 0.
            tabLayoutForCurrent.setCurrentTab(0);
        }
        // 切换标签时同步翻页
        ((CommonTabLayout) findCachedView(R.id.subject_detail_tab_layout)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
            }

            @Override
            public void onTabSelect(int position) {
                CustomerViewPager pager = (CustomerViewPager) findCachedView(R.id.vp_subject_detail);
                // The tab position is used directly as the page index, which lines up only because
                // tabs and fragments share one order.
                pager.setCurrentItem(position);
            }
        });
    }

    @Override
    public View findCachedView(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        // Ids are boxed as Integer keys, and views come from the activity's findViewById. A
        // missing view is stored as null, which get cannot tell apart from an absent key, so it is
        // looked up again next time.
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
