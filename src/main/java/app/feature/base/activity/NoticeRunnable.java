package app.feature.base.activity;

import android.app.Activity;

import com.cyritro.edu.entity.AppNoticeEntity;
import com.orhanobut.hawk.Hawk;

import app.dialog.NoticeDismissAction;
import app.dialog.ServiceUpdateDialog;
import app.dialog.UpdateDialogHolder;
import app.global.AppState;

/**
 * Shows the app notice on the UI thread: once per notice version (closing it stores
 * "key_has_dialog_closed_" + version) and never while another notice is showing. Only a closable
 * notice gets the close button.
 */
public final class NoticeRunnable implements Runnable {
    public final Activity activity;
    public final AppNoticeEntity entity;

    public NoticeRunnable(Activity activity, AppNoticeEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (entity == null || AppState.noticeShowing || activity.isFinishing()) {
            return;
        }
        if (Boolean.TRUE.equals(Hawk.get("key_has_dialog_closed_" + entity.getVersion(), false))) {
            return;
        }
        String cancel = Boolean.TRUE.equals(entity.getClosable()) ? "关闭" : "";
        UpdateDialogHolder.updateDialog = new ServiceUpdateDialog(activity, entity.getTitle(),
                entity.getMessage() == null ? "" : entity.getMessage(), cancel, new NoticeDismissAction(entity));
        UpdateDialogHolder.updateDialog.show();
        AppState.noticeShowing = true;
    }
}
