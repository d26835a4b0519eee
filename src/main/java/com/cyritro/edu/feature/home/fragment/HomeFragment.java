/*
 * Builds the home screen as a RecyclerView whose adapter holds five section views: banner,
 * partners, solution, case and bottom. These views are created in setupView and then filled from a
 * HomePageEntity fetched through HomePagePresenter. Loading is guarded by the prepared flag, which
 * createPresenter sets, and by homePageEntity, which bindData stores when a non-null response
 * arrives. As a result, loadHomePageIfNeeded (called from setupView and the visibility hint) keeps
 * fetching only until the first success. onHiddenChanged instead requests again whenever the
 * fragment is shown. Each fetch also requests base info, which the shared callbacks save to
 * config. bindData is static and skips any section view that is still null.
 */
package com.cyritro.edu.feature.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.Banner;
import com.cyritro.edu.entity.BannerBean;
import com.cyritro.edu.entity.BottomCard;
import com.cyritro.edu.entity.Card;
import com.cyritro.edu.entity.CardContainer;
import com.cyritro.edu.entity.Footer;
import com.cyritro.edu.entity.HomePageEntity;
import com.cyritro.edu.feature.base.activity.BaseFragment;
import com.cyritro.edu.feature.home.adapter.HomePageAdapter;
import com.cyritro.edu.feature.home.adapter.HomepageBottomChildAdapter;
import com.cyritro.edu.feature.home.adapter.HomepagePartnersAdapter;
import com.cyritro.edu.feature.home.adapter.HomepageSolutionAdapter;
import com.cyritro.edu.feature.home.presenter.HomePagePresenter;

import app.home.widget.BannerView;
import app.home.widget.BottomViewClickListener;
import app.home.widget.DefaultItemClickListener;
import app.home.widget.EmptyItemClickListener;
import app.home.widget.HomepageBottomView;
import app.home.widget.HomepageCaseView;
import app.home.widget.PartnersClickListener;
import app.home.widget.PartnersView;
import app.home.widget.SolutionClickListener;
import app.home.widget.SolutionView;
import app.home.widget.ViewWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeFragment extends BaseFragment {
    /**
     * Created in setupView and set on the rv_home_page RecyclerView; it holds the five section
     * wrappers, not the page data itself.
     */
    public HomePageAdapter adapter;
    /**
     * Set only when the presenter is created. Until then loadHomePageIfNeeded returns at once, so an early
     * visibility hint loads nothing.
     */
    public boolean prepared;
    /**
     * The section views are created in setupView from requireContext(). bindData checks each one
     * for null, so a bind before setupView only stores the entity and fills no section.
     */
    public BannerView bannerView;
    public PartnersView partnerView;
    public SolutionView solutionView;
    public HomepageCaseView caseView;
    public HomepageBottomView bottomView;

    /**
     * Non-null after the first successful bind. loadHomePageIfNeeded treats it as "already loaded" and stops
     * requesting.
     */
    public HomePageEntity homePageEntity;

    // Cache of views looked up from the fragment's root view, keyed by view id
    public HashMap<Integer, View> viewCache;

    @Override
    public LifecycleObserver createPresenter() {
        // Marks the fragment ready for loadHomePageIfNeeded; nothing else in this class sets this flag.
        prepared = true;
        return new HomePagePresenter();
    }

    /**
     * Inflates without attaching to the container; the container is used only for layout params.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create View
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Without clearing, a recreated view would
        // get the old RecyclerView back from the cache in setupView.
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {

        bannerView = new BannerView(requireContext(), null, 2);
        partnerView = new PartnersView(requireContext());
        solutionView = new SolutionView(requireContext());
        caseView = new HomepageCaseView(requireContext());
        bottomView = new HomepageBottomView(requireContext());

        // 组合数据
        ViewWrapper bannerWrapper = new ViewWrapper("banner", bannerView);
        ViewWrapper partnerWrapper = new ViewWrapper("partner", partnerView);
        ViewWrapper solutionWrapper = new ViewWrapper("solution", solutionView);
        ViewWrapper caseWrapper = new ViewWrapper("case", caseView);
        ViewWrapper bottomWrapper = new ViewWrapper("bottom", bottomView);
        // Wrappers reach the adapter in this list order, each tagged with a fixed name.
        ArrayList<ViewWrapper> viewWrappers = new ArrayList<>();
        viewWrappers.add(bannerWrapper);
        viewWrappers.add(partnerWrapper);
        viewWrappers.add(solutionWrapper);
        viewWrappers.add(caseWrapper);
        viewWrappers.add(bottomWrapper);
        // 设置适配器
        adapter = new HomePageAdapter();
        adapter.replaceData(viewWrappers);
        int rvHomePageId = R.id.rv_home_page;
        // Created lazily because release only clears the cache and never nulls it.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Checks the cache first, then falls back to findViewById on getView(). When getView()
        // returns null, nothing is cached for this id.
        View rvHomePage = viewCache.get(rvHomePageId);
        if (rvHomePage == null) {
            View root = getView();
            if (root != null) {
                rvHomePage = root.findViewById(rvHomePageId);
                viewCache.put(rvHomePageId, rvHomePage);
            }
        }
        ((RecyclerView) rvHomePage).setAdapter(adapter);
        // A recreated view gets the entity bound before this load, which stops once one is bound.
        bindData(this, homePageEntity);
        loadHomePageIfNeeded();
    }


    @Override
    public void releaseViews() {
        // Clears the same cache as onDestroyView; the next lookup in setupView fills it again from
        // the current root.
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again it reloads unconditionally, unlike loadHomePageIfNeeded,
        // which stops once an entity is bound.
        if (!hidden) {
            // The indicator is hidden in both callbacks, so it goes away whether the page request
            // succeeds or fails.
            showLoading("加载中...");
            HomePagePresenter presenter = (HomePagePresenter) getPresenter();
            if (presenter != null) {
                presenter.loadHomePage(
                        new Function1<HomePageEntity, Unit>() {
                            @Override
                            public Unit invoke(HomePageEntity entity) {
                                // Unlike the guarded path, this replaces an already bound
                                // homePageEntity with the fresh one and rebinds every section.
                                bindData(HomeFragment.this, entity);
                                HomeFragment.this.hideLoading();
                                return Unit.INSTANCE;
                            }
                        },
                        new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String it) {
                                HomeFragment.this.hideLoading();
                                return Unit.INSTANCE;
                            }
                        }
                );
            }
            HomePagePresenter infoPresenter = (HomePagePresenter) getPresenter();
            if (infoPresenter != null) {
                // Base info is requested whether or not the page request above succeeds; its
                // errors are discarded by ErrorHiddenIgnorer.
                infoPresenter.loadBaseInfo(BaseInfoHiddenConsumer.instance, ErrorHiddenIgnorer.instance);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint does nothing here; no pending load is cancelled.
        if (isVisibleToUser) {
            loadHomePageIfNeeded();
        }
    }

    /**
     * Fetches the page only once the presenter exists and no entity is bound yet. homePageEntity
     * is set only by bindData on a non-null result, so a failed request leaves it null. The next
     * call, from setupView or a visibility hint, then tries again.
     */
    public final void loadHomePageIfNeeded() {
        if (!prepared) return;
        if (homePageEntity != null) return;
        showLoading("加载中...");
        HomePagePresenter presenter = (HomePagePresenter) getPresenter();
        if (presenter != null) {
            presenter.loadHomePage(
                    new Function1<HomePageEntity, Unit>() {
                        @Override
                        public Unit invoke(HomePageEntity entity) {
                            bindData(HomeFragment.this, entity);
                            HomeFragment.this.hideLoading();
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String it) {
                            HomeFragment.this.hideLoading();
                            return Unit.INSTANCE;
                        }
                    }
            );
        }
        HomePagePresenter infoPresenter = (HomePagePresenter) getPresenter();
        if (infoPresenter != null) {
            // Shares the guards above, so base info also stops being requested once a page entity
            // is bound.
            infoPresenter.loadBaseInfo(BaseInfoVisibleConsumer.instance, ErrorVisibleIgnorer.instance);
        }
    }

    /**
     * Static, so the fragment is passed in explicitly. It stores the entity first, then fills the
     * banner, the partners and solution cards, the case view and the bottom view in that order. A
     * null entity returns at once and keeps the previously bound state.
     */
    public static final void bindData(final HomeFragment homeFragment,
                                      HomePageEntity homePageEntity) {
        if (homePageEntity == null) return;
        homeFragment.homePageEntity = homePageEntity;
        List<BannerBean> list = new ArrayList<>();
        // 填充banner数据
        if (homePageEntity.getBanner() == null || homePageEntity.getBanner().isEmpty()) {
            list.add(new BannerBean("0", "", "", ""));
        } else {
            for (Banner background : homePageEntity.getBanner()) {
                String url = background == null ? null : background.getImg();
                String linkUrl = background == null ? null : background.getLink();
                list.add(new BannerBean(
                        "0",
                        url, linkUrl,
                        ""));
            }
        }
        BannerView bannerView = homeFragment.bannerView;
        if (bannerView != null)
            bannerView.setData(list);

        //填充品牌数据
        homePageEntity.getCard_container();
        // Both card sections are filled only when there are exactly two containers: index 0 goes
        // to partners and index 1 to solution. With one or three containers, neither view is
        // touched and any earlier cards stay shown.
        if (homePageEntity.getCard_container() != null &&
                homePageEntity.getCard_container().size() == 2) {
            PartnersView partnersView = homeFragment.partnerView;
            if (partnersView != null) {
                CardContainer container = homePageEntity.getCard_container().get(0);
                HomePagePresenter presenter = (HomePagePresenter) homeFragment.getPresenter();
                TextView titleView = (TextView) partnersView.findCachedView(R.id.tv_model_title);
                // A null container sets the title to null and passes a null card list to the
                // adapter below.
                titleView.setText(container != null ? container.getTitle() : null);
                ((Button) partnersView.findCachedView(R.id.btn_bottom_btn_layout))
                        .setOnClickListener(new PartnersClickListener(partnersView, presenter));
                List<Card> cardList = container != null ? container.getCard_list() : null;
                // Each bind stores the cards on the view and builds a new adapter, so rebinding
                // replaces the list rather than appending to it.
                partnersView.cards = cardList;
                partnersView.adapter = new HomepagePartnersAdapter(partnersView.context, cardList);
                partnersView.recyclerView.setAdapter(partnersView.adapter);
                // Partner items get DefaultItemClickListener, while solution items below get
                // EmptyItemClickListener.
                partnersView.adapter.setOnItemClickListener(DefaultItemClickListener.INSTANCE);
            }
            SolutionView solutionView = homeFragment.solutionView;
            if (solutionView != null) {
                CardContainer container = homePageEntity.getCard_container().get(1);
                HomePagePresenter presenter = (HomePagePresenter) homeFragment.getPresenter();
                TextView titleView = (TextView) solutionView.findCachedView(R.id.tv_model_title);
                titleView.setText(container != null ? container.getTitle() : null);
                ((Button) solutionView.findCachedView(R.id.btn_bottom_btn_layout))
                        .setOnClickListener(new SolutionClickListener(solutionView, presenter));
                List<Card> cardList = container != null ? container.getCard_list() : null;
                solutionView.cards = cardList;
                solutionView.adapter = new HomepageSolutionAdapter(solutionView.context, cardList);
                solutionView.recyclerView.setAdapter(solutionView.adapter);
                solutionView.adapter.setOnItemClickListener(EmptyItemClickListener.INSTANCE);
            }
        }
        //填充案例数据
        HomepageCaseView caseView = homeFragment.caseView;
        if (caseView != null) {
            // The slide list is passed as is, with no null check here.
            caseView.setData(homePageEntity.getSlide_list());
        }
        //填充Bottom数据
        HomepageBottomView bottomView = homeFragment.bottomView;
        if (bottomView != null) {
            // A null bottom card still rebinds the section: the adapter gets a null button list
            // and both titles are set to null.
            BottomCard bottomCard = homePageEntity.getBottom_card();
            HomePagePresenter presenter = (HomePagePresenter) homeFragment.getPresenter();
            bottomView.bottomCard = bottomCard;
            bottomView.adapter = new HomepageBottomChildAdapter(bottomView.context,
                    bottomCard != null ? bottomCard.getButton_list() : null);
            RecyclerView bottomList = (RecyclerView) bottomView.findCachedView(R.id.rv_bottom_layout);
            bottomList.setAdapter(bottomView.adapter);
            ((Button) bottomView.findCachedView(R.id.btn_bottom_btn_layout))
                    .setOnClickListener(new BottomViewClickListener(bottomView, presenter));
            TextView titleView = (TextView) bottomView.findCachedView(R.id.tv_bottom_model_title);
            // Reads the card through bottomView.bottomCard, which was assigned the same value just
            // above.
            titleView.setText(bottomView.bottomCard != null ? bottomView.bottomCard.getTitle() : null);
            TextView footTitleView = (TextView) bottomView.findCachedView(R.id.tv_foot_title);
            // Stays null unless both the bottom card and its footer are present, in which case the
            // footer text is cleared.
            String footTitle = null;
            if (bottomView.bottomCard != null) {
                Footer footer = bottomView.bottomCard.getFooter();
                if (footer != null) {
                    footTitle = footer.getTitle();
                }
            }
            footTitleView.setText(footTitle);
        }

    }
}
