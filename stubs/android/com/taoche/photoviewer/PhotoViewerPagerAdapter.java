// Stand-in for the photo viewer fork's PhotoViewerPagerAdapter (com.taoche.photoviewer), which is
// not served here: one page per given fragment.
package com.taoche.photoviewer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PhotoViewerPagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;

    public PhotoViewerPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
