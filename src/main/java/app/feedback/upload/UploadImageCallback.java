/*
 * Handles a successful feedback-image upload by appending the locally chosen image path to the
 * activity's list, then refreshing the grid, the shown image count and the loading state.
 */
package app.feedback.upload;

import com.cyritro.edu.entity.UploadImageEntity;
import com.cyritro.edu.feature.mine.activity.FeedBackActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadImageCallback extends Lambda implements Function1 {

    public final FeedBackActivity activity;

    public final String imagePath;

    public UploadImageCallback(FeedBackActivity feedBackActivity, String imagePath) {
        super(1);
        this.activity = feedBackActivity;
        this.imagePath = imagePath;
    }

    // Appends the uploaded image to the list and refreshes the screen.
    @Override
    public Object invoke(Object obj) {
        // The returned entity is cast but otherwise unused; only the path captured at construction
        // is stored.
        UploadImageEntity uploadImageEntity = (UploadImageEntity) obj;
        FeedBackActivity feedBackActivity = this.activity;
        List<String> list = feedBackActivity.imagePaths;
        // Inserting at index size appends the path, and it must happen before notifyDataSetChanged
        // and the size read so that both see the new image.
        list.add(list.size(), this.imagePath);
        feedBackActivity.adapter.notifyDataSetChanged();
        FeedBackActivity currentActivity = this.activity;
        currentActivity.showImageCount(currentActivity.imagePaths.size());
        this.activity.hideLoading();
        return Unit.INSTANCE;
    }
}
