/*
 * Shows the user's profile and switches the screen between logged-in and logged-out layouts.
 * Whenever the fragment resumes or becomes visible, loadUserInfo asks PersonalInfoPresenter for
 * fresh user info if the user is logged in. Its callback stores a non-null result with Hawk under
 * "key_user_info" and then calls updateUserView, which reads user info from
 * ConfigUtils.getUserInfo and fills the views. When logged out, updateUserView runs at once and
 * shows the login prompt. Every view lookup goes through getViewById, which caches findViewById
 * results in viewCache until the view is destroyed or released.
 */
package com.cyritro.edu.feature.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.UserInfoModel;
import com.cyritro.edu.feature.base.activity.BaseFragment;
import com.cyritro.edu.feature.mine.presenter.PersonalInfoPresenter;

import app.util.ConfigUtils;
import com.orhanobut.hawk.Hawk;
import image.request.ImageLoader;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MineFragment extends BaseFragment {
    /**
     * Maps view ids to views already found. getViewById creates it on first use, and onDestroyView
     * and releaseViews empty it so views from an old hierarchy are not handed out again.
     */
    public HashMap viewCache;

    /**
     * loadUserInfo casts getPresenter() to PersonalInfoPresenter, so the type returned here has to
     * stay the same.
     */
    @Override
    public LifecycleObserver createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Registers three click targets. The number given to each MineFragmentClickListener selects
     * its action: 0 opens the profile (or login), 1 opens settings, 2 opens login.
     */
    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        ((LinearLayout) this.getViewById(R.id.lin_persional_info_layout))
                .setOnClickListener(new MineFragmentClickListener(0, this));
        ((ImageView) this.getViewById(R.id.iv_setting))
                .setOnClickListener(new MineFragmentClickListener(1, this));
        ((Button) this.getViewById(R.id.btn_mine_login))
                .setOnClickListener(new MineFragmentClickListener(2, this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a tab that becomes visible reloads. onResume also calls loadUserInfo, so both paths
        // end in the same refresh.
        if (isVisibleToUser) {
            this.loadUserInfo();
        }

    }

    /**
     * Returns the cached view for viewId, or finds it in the current root view and caches it. For
     * example, the first call for R.id.iv_setting searches the hierarchy and the second call
     * returns the stored view. When the fragment has no root view yet, it returns null and caches
     * nothing.
     */
    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            // getView() is null before onCreateView and after the view is destroyed, so callers
            // must accept a null result.
            view = this.getView();
            if (view == null) {
                return null;
            } else {
                view = view.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops lookups made after the view is recreated from returning views of the
        // destroyed layout.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void releaseViews() {
        // Does the same clearing as onDestroyView for callers outside the view lifecycle.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Renders the profile area from the current login state. The header view stands in for the
     * whole layout: if getViewById cannot find it, for example before the view exists, the method
     * changes nothing.
     */
    public final void updateUserView() {
        if ((ImageView) this.getViewById(R.id.iv_mine_user_header) != null) {
            if (ConfigUtils.isLoggedIn()) {
                // Logged in does not guarantee user info. Each read therefore checks for null:
                // name, phone and company fall back to "" and the two totals fall back to "0".
                UserInfoModel userInfo = ConfigUtils.getUserInfo();
                // The default avatar is both the placeholder and the error image. A null URL is
                // passed when there is no user info.
                ImageLoader.getInstance().loadWithPlaceholderAndError(userInfo != null ? userInfo.getAvatar() : null,
                        (ImageView) this.getViewById(R.id.iv_mine_user_header),
                        R.mipmap.ic_default_avatar,
                        R.mipmap.ic_default_avatar);
                TextView nameView = (TextView) this.getViewById(R.id.tv_mine_user_name);
                String name = userInfo != null ? userInfo.getName() : null;
                if (name == null) {
                    name = "";
                }
                nameView.setText(name);

                TextView mobileView = (TextView) this.getViewById(R.id.tv_mine_user_mobile);
                String phone = userInfo != null ? userInfo.getPhone() : null;
                if (phone == null) {
                    phone = "";
                }
                mobileView.setText(phone);

                TextView companyView = (TextView) this.getViewById(R.id.tv_mine_user_company);
                String company = userInfo != null ? userInfo.getCompany() : null;
                if (company == null) {
                    company = "";
                }
                companyView.setText(company);

                LinearLayout companyLayout = (LinearLayout) this.getViewById(R.id.lin_mine_user_company);
                // The company, identity and job rows are
                // removed from the layout when their value is null or empty.
                companyLayout.setVisibility(
                        TextUtils.isEmpty(userInfo != null ? userInfo.getCompany() : null) ? View.GONE : View.VISIBLE);
                LinearLayout identityLayout = (LinearLayout) this.getViewById(R.id.lin_mine_user_identity);
                identityLayout.setVisibility(
                        TextUtils.isEmpty(userInfo != null ? userInfo.getIden_num() : null) ? View.GONE : View.VISIBLE);
                LinearLayout jobLayout = (LinearLayout) this.getViewById(R.id.lin_mine_user_job);
                jobLayout.setVisibility(
                        TextUtils.isEmpty(userInfo != null ? userInfo.getJob_name() : null) ? View.GONE : View.VISIBLE);

                // Job, school and identity number are set straight from the model without the ""
                // fallback used for the fields above.
                TextView jobView = (TextView) this.getViewById(R.id.tv_mine_user_job);
                jobView.setText(userInfo != null ? userInfo.getJob_name() : null);
                TextView schoolView = (TextView) this.getViewById(R.id.tv_mine_user_school);
                schoolView.setText(userInfo != null ? userInfo.getSchoolName() : null);
                TextView identityNumView = (TextView) this.getViewById(R.id.tv_mine_user_identity_num);
                identityNumView.setText(userInfo != null ? userInfo.getIden_num() : null);

                TextView classTimeView = (TextView) this.getViewById(R.id.tv_mine_class_time);
                // Example: with no user info, or a null total, the class-time counter shows "0"
                // instead of staying blank.
                String totalTime = userInfo != null ? userInfo.getTotalTime() : null;
                if (totalTime == null) {
                    totalTime = "0";
                }
                classTimeView.setText(totalTime);

                TextView lastTimeView = (TextView) this.getViewById(R.id.tv_mine_last_time);
                String classHour = userInfo != null ? userInfo.getClassHour() : null;
                if (classHour == null) {
                    classHour = "0";
                }
                lastTimeView.setText(classHour);

                // Switches to the logged-in layout. The extra-info, subject and arrow views are
                // shown, both no-login layouts are hidden, and the login layout is shown.
                LinearLayout otherInfoLayout = (LinearLayout) this.getViewById(R.id.lin_user_other_info);
                otherInfoLayout.setVisibility(View.VISIBLE);
                LinearLayout subjectInfoLayout = (LinearLayout) this.getViewById(R.id.lin_subject_info);
                subjectInfoLayout.setVisibility(View.VISIBLE);
                ImageView rightArrow = (ImageView) this.getViewById(R.id.iv_mine_right_arrow);
                rightArrow.setVisibility(View.VISIBLE);
                // The mobile view is made visible again because the logged-out branch hides it.
                // Without this line, logging in after a logout would leave the phone number
                // hidden.
                TextView mobileVisibleView = (TextView) this.getViewById(R.id.tv_mine_user_mobile);
                mobileVisibleView.setVisibility(View.VISIBLE);
                LinearLayout noLoginLayout = (LinearLayout) this.getViewById(R.id.lin_no_login_layout);
                noLoginLayout.setVisibility(View.GONE);
                LinearLayout mineNoLoginLayout = (LinearLayout) this.getViewById(R.id.lin_mine_no_login_layout);
                mineNoLoginLayout.setVisibility(View.GONE);
                LinearLayout mineLoginLayout = (LinearLayout) this.getViewById(R.id.lin_mine_login_layout);
                mineLoginLayout.setVisibility(View.VISIBLE);
            } else {
                // The logged-out branch resets the avatar and empties the text fields so the last
                // user's details do not stay on screen. The name field shows a login prompt.
                LinearLayout mineNoLoginLayout = (LinearLayout) this.getViewById(R.id.lin_mine_no_login_layout);
                mineNoLoginLayout.setVisibility(View.VISIBLE);
                LinearLayout mineLoginLayout = (LinearLayout) this.getViewById(R.id.lin_mine_login_layout);
                mineLoginLayout.setVisibility(View.GONE);
                ((ImageView) this.getViewById(R.id.iv_mine_user_header)).setImageResource(R.mipmap.ic_default_avatar);
                TextView nameView = (TextView) this.getViewById(R.id.tv_mine_user_name);
                nameView.setText("请登录");
                TextView mobileView = (TextView) this.getViewById(R.id.tv_mine_user_mobile);
                mobileView.setText("");
                TextView companyView = (TextView) this.getViewById(R.id.tv_mine_user_company);
                companyView.setText("");
                LinearLayout otherInfoLayout = (LinearLayout) this.getViewById(R.id.lin_user_other_info);
                otherInfoLayout.setVisibility(View.GONE);
                LinearLayout subjectInfoLayout = (LinearLayout) this.getViewById(R.id.lin_subject_info);
                subjectInfoLayout.setVisibility(View.GONE);
                ImageView rightArrow = (ImageView) this.getViewById(R.id.iv_mine_right_arrow);
                rightArrow.setVisibility(View.GONE);
                LinearLayout noLoginLayout = (LinearLayout) this.getViewById(R.id.lin_no_login_layout);
                noLoginLayout.setVisibility(View.VISIBLE);
                TextView mobileHiddenView = (TextView) this.getViewById(R.id.tv_mine_user_mobile);
                mobileHiddenView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Logged in: asks the presenter for user info, and only a non-null result refreshes the view.
     * If getPresenter() returns null, nothing happens and the view keeps its old content. Logged
     * out: refreshes the view directly to show the login prompt.
     */
    public final void loadUserInfo() {
        if (ConfigUtils.isLoggedIn()) {
            PersonalInfoPresenter presenter = (PersonalInfoPresenter) this.getPresenter();
            if (presenter != null) {
                // Stores the fetched user info and refreshes the header
                final class UserInfoCallback extends Lambda<Unit> implements Function1<UserInfoModel, Unit> {
                    @Override
                    public Unit invoke(UserInfoModel it) {
                        // A null result is ignored, so the stored info and the screen keep their
                        // previous values.
                        if (it != null) {
                            // The value is stored before updateUserView runs, so anything that
                            // reads this key during the refresh already sees the new value.
                            Hawk.put("key_user_info", it);
                            MineFragment.this.updateUserView();
                        }
                        return Unit.INSTANCE;
                    }

                    UserInfoCallback() {
                        super(1);
                    }
                }

                // The second callback is EmptyStringCallback, so the string it receives is
                // dropped.
                presenter.loadUserInfo(new UserInfoCallback(), EmptyStringCallback.INSTANCE);
            }
        } else {
            this.updateUserView();
        }

    }

    /**
     * The user info is reloaded on every resume, for example after coming back from the profile,
     * settings or login screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.loadUserInfo();
    }
}
