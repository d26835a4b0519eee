/*
 * Click handler that builds the submit-info dialog from the solution view's context and the home
 * page presenter and shows it.
 */
package app.home.widget;

import android.content.Context;
import android.view.View;

import app.dialog.SubmitInfoDialog;

import com.cyritro.edu.feature.home.presenter.HomePagePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SolutionClickListener implements View.OnClickListener {
    public final HomePagePresenter presenter;
    public final SolutionView solutionView;

    public SolutionClickListener(SolutionView solutionView, HomePagePresenter homePagePresenter) {
        this.solutionView = solutionView;
        this.presenter = homePagePresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throws a NullPointerException when the solution view's context field is null.
        Context context = this.solutionView.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        new SubmitInfoDialog(context, this.presenter).show();
    }
}
