/*
 * Click handler that opens the submit-info dialog with the partners view's context and hands it
 * the home page presenter.
 */
package app.home.widget;

import android.content.Context;
import android.view.View;

import app.dialog.SubmitInfoDialog;

import com.cyritro.edu.feature.home.presenter.HomePagePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class PartnersClickListener implements View.OnClickListener {
    public final PartnersView partnersView;
    public final HomePagePresenter presenter;

    public PartnersClickListener(PartnersView partnersView, HomePagePresenter homePagePresenter) {
        this.partnersView = partnersView;
        this.presenter = homePagePresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null context on the partners view throws a NullPointerException here instead of
        // opening the dialog.
        Context context = this.partnersView.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        new SubmitInfoDialog(context, this.presenter).show();
    }
}
