// Stand-in for the photo viewer fork's PhotoViewerFragment (com.taoche.photoviewer), which is not
// served here: one full-screen page that shows its picture through PhotoViewer's
// ShowImageViewInterface; a tap on the picture calls closeListener. No open/close animation, so
// the sizes given to setData are not used.
package com.taoche.photoviewer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.taoche.photoviewer.photoview.PhotoView;

public class PhotoViewerFragment extends Fragment {

    public interface OnCloseListener {
        void onClose();
    }

    public OnCloseListener closeListener;
    public String url;

    public void setData(int[] imgSize, int[] exitLocation, String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        PhotoView photoView = new PhotoView(inflater.getContext());
        root.addView(photoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (PhotoViewer.INSTANCE.showImageViewInterface != null && url != null) {
            PhotoViewer.INSTANCE.showImageViewInterface.show(photoView, url);
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        return root;
    }
}
